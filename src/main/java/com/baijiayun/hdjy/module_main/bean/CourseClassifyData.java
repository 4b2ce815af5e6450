/*
 * Builds a two-level category tree behind the common Classify interface. Top-level items hold a
 * list of ChildBean leaves, so code walking the tree through Classify can treat both levels alike
 * and descend through getChild until it returns null.
 */
package com.baijiayun.hdjy.module_main.bean;

import com.nj.baijiayun.module_common.bean.Classify;

import java.util.List;

/**
 * 课程分类：[{id, title, child:[{id, title}]}]
 */
public class CourseClassifyData implements Classify {

    private int id;
    private String title;
    private List<ChildBean> child;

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

    /**
     * Raw list: the menu reads it both as List<Classify> and as List<ChildBean>.
     */
    @Override
    public List getChild() {
        // Returns the list given to setChild. It is null when the source had no child key, so
        // check for null as well as for an empty list.
        return child;
    }

    public void setChild(List<ChildBean> child) {
        this.child = child;
    }

    public static class ChildBean implements Classify {
        private int id;
        private String title;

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

        /**
         * 二级分类没有下级
         */
        @Override
        public List<? extends Classify> getChild() {
            // A leaf is marked by null rather than an empty list, so tree walkers must null-check
            // before iterating.
            return null;
        }
    }
}
