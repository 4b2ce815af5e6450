/*
 * Contract of three String getters, where even the id is a String.
 */
package com.nj.baijiayun.module_common.bean;

public interface ITheacherInfo {
    String getTeacher_id();
    String getAvatar();
    String getTeacher_name();
}
