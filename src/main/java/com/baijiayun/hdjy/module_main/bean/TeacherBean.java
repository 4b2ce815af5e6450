/*
 * One teacher as an int id and a name. The id is an int here, unlike the string teacher_id in
 * IndexBean.TeachersBean.
 */
package com.baijiayun.hdjy.module_main.bean;

/**
 * 讲师列表中的一位讲师
 */
public class TeacherBean {

    private int teacher_id;
    private String name;

    public int getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(int teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
