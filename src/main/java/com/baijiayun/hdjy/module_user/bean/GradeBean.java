/*
 * Immutable grade option pairing an id with its name. A picker that shows toString lists the names
 * and hands back the bean with its id.
 */
package com.baijiayun.hdjy.module_user.bean;

/**
 * 年级选项，选择器显示 toString()（年级名）
 */
public class GradeBean {

    private int id;
    private String name;

    public GradeBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
