/*
 * Declares a model class with no fields, methods or interfaces.
 */
package com.baijiayun.hdjy.module_main.mvp.module;

public class MyLearnFaceModel {
}
