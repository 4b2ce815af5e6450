/*
 * A teacher category tree node that implements Classify, with id, title and a list of child nodes
 * of the same type.
 */
package com.baijiayun.hdjy.module_teacher.bean;

import com.nj.baijiayun.module_common.bean.Classify;

import java.util.List;

/**
 * 讲师分类：一级分类的 child 为二级分类
 * {"id":1,"title":"语文","child":[{"id":11,"title":"阅读","child":[]}]}
 */
public class TeacherClassifyBean implements Classify {

    private int id;
    private String title;
    /**
     * Recursive: children are the same type. A leaf may have an empty list, or a null one when the
     * key is absent.
     */
    private List<TeacherClassifyBean> child;

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public List<TeacherClassifyBean> getChild() {
        return child;
    }

    public void setChild(List<TeacherClassifyBean> child) {
        this.child = child;
    }
}
