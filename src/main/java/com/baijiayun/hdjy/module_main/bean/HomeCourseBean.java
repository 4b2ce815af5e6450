/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.baijiayun.hdjy.module_main.bean;

public class HomeCourseBean {
}
