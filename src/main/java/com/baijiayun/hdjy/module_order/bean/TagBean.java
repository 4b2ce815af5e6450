/*
 * A tag with an id and a name. getShowContent returns the name, so the text shown through
 * ITagInterface always equals getName().
 */
package com.baijiayun.hdjy.module_order.bean;

import com.nj.baijiayun.module_common.bean.ITagInterface;

/**
 * 评价标签
 */
public class TagBean implements ITagInterface {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getShowContent() {
        return name;
    }
}
