/*
 * Parameterless notification; the listener must read any selection state itself.
 */
package com.baijiayun.hdjy.module_course.call;

/*
用户选择课程分类后的回调
 */
public interface SelectClassCall {
    void userSelectOcc();
}
