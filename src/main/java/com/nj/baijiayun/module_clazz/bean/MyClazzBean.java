/*
 * Holds one class from the my-classes response: id, title, whether unfinished work remains, start
 * and end, total periods, the head teacher's name and avatar, and the teaching staff. TeachersBean
 * gives each teacher an avatar and a name. Its transient isAssistant flag is never filled from the
 * response; a caller sets it to mark the head teacher inside such a list.
 */
package com.nj.baijiayun.module_clazz.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的班级：班级信息、授课老师，以及班主任（assistant / avatar）
 */
public class MyClazzBean {

    private int cid;
    private String title;
    /**
     * Maps the snake_case key has_unfinished onto the camelCase field.
     */
    @SerializedName("has_unfinished")
    private boolean hasUnfinished;
    private long start;
    private long end;
    /**
     * The annotation repeats the field name, so the key stays total_periods even if the field is
     * renamed.
     */
    @SerializedName("total_periods")
    private int total_periods;
    /**
     * 班主任头像
     */
    private String avatar;
    /**
     * 班主任姓名
     */
    private String assistant;
    /**
     * Null until set or parsed; the head teacher is not part of this list as received.
     */
    private List<TeachersBean> teachers;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHasUnfinished() {
        return hasUnfinished;
    }

    public void setHasUnfinished(boolean hasUnfinished) {
        this.hasUnfinished = hasUnfinished;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public int getTotal_periods() {
        return total_periods;
    }

    public void setTotal_periods(int total_periods) {
        this.total_periods = total_periods;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAssistant() {
        return assistant;
    }

    public void setAssistant(String assistant) {
        this.assistant = assistant;
    }

    public List<TeachersBean> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeachersBean> teachers) {
        this.teachers = teachers;
    }

    /**
     * 老师：头像、姓名；isAssistant 为本地标记（班主任）
     */
    public static class TeachersBean {
        private String avatar;
        /**
         * Pins the key to user_name regardless of the field's name.
         */
        @SerializedName("user_name")
        private String user_name;
        /**
         * transient keeps both Java serialization and Gson's default settings from reading or
         * writing it. A parsed bean therefore has false here until setAssistant is called.
         */
        private transient boolean isAssistant;

        /**
         * No-arg constructor, so field defaults such as isAssistant = false hold for every new
         * instance.
         */
        public TeachersBean() {
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public boolean isAssistant() {
            return isAssistant;
        }

        public void setAssistant(boolean assistant) {
            isAssistant = assistant;
        }
    }
}
