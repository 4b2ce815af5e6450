/*
 * Contract for objects that return one string through getShowContent.
 */
package com.nj.baijiayun.module_common.bean;

public interface ITagInterface {
    String getShowContent();
}
