/*
 * Holds one course entry of a learning list as plain fields whose snake_case names follow the keys
 * they are filled from, with getters and setters that store and return values without checks or
 * conversion. Start and end moments, prices and counts are ints, chapter_rate is a float while
 * study_rate is a String, so any formatting or parsing is left to callers. The nested TeachersBean
 * carries each teacher in the teachers list and is handed out through the ITheacherInfo interface.
 */
package com.baijiayun.hdjy.module_main.bean;

import com.nj.baijiayun.module_common.bean.ITheacherInfo;

import java.util.List;

public class MyLearnItemBean {

    private int id;
    private String title;
    private String subtitle;
    private int course_type;
    /**
     * start_time and end_time are reached only through getStart_play/setStart_play and
     * getEnd_play/setEnd_play, not through accessors under their own names.
     */
    private int start_time;
    private int end_time;
    private int sales_base;
    private int price;
    private String course_cover;
    /**
     * start_play_date and end_play_date are separate from start_time and end_time; nothing here
     * copies one pair into the other.
     */
    private int start_play_date;
    private int end_play_date;
    private String created_at;
    private int pay_states;

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    /**
     * Declared after its own accessors, which Java allows; it is still an ordinary instance field
     * defaulting to 0.
     */
    private int shop_id;
    private int order_id;
    /**
     * This single name is independent of the names inside teachers; setting one does not update
     * the other.
     */
    private String teacher_name;
    private int chapter_count;
    private int for_chapter_count;
    /**
     * chapter_rate is kept as a float and study_rate as a String, so a caller showing both must
     * handle each type on its own.
     */
    private float chapter_rate;
    private String study_rate;
    private int is_homework;
    private int periods_num;


    /**
     * Null until setTeachers is called; the getter returns the stored list itself, so changes a
     * caller makes to it show up in this bean.
     */
    private List<TeachersBean> teachers;

    public int getPeriods_num() {
        return periods_num;
    }

    public void setPeriods_num(int periods_num) {
        this.periods_num = periods_num;
    }

    public int getFor_chapter_count() {
        return for_chapter_count;
    }

    public void setFor_chapter_count(int for_chapter_count) {
        this.for_chapter_count = for_chapter_count;
    }

    public float getChapter_rate() {
        return chapter_rate;
    }

    public void setChapter_rate(float chapter_rate) {
        this.chapter_rate = chapter_rate;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public int getSales_base() {
        return sales_base;
    }

    public void setSales_base(int sales_base) {
        this.sales_base = sales_base;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public int getStart_play_date() {
        return start_play_date;
    }

    public void setStart_play_date(int start_play_date) {
        this.start_play_date = start_play_date;
    }

    public int getEnd_play_date() {
        return end_play_date;
    }

    public void setEnd_play_date(int end_play_date) {
        this.end_play_date = end_play_date;
    }

    public int getPay_states() {
        return pay_states;
    }

    public void setPay_states(int pay_states) {
        this.pay_states = pay_states;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public int getChapter_count() {
        return chapter_count;
    }

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public int getIs_homework() {
        return is_homework;
    }

    public void setIs_homework(int is_homework) {
        this.is_homework = is_homework;
    }

    /**
     * Returns start_time, not start_play_date, despite the name.
     */
    public int getStart_play() {
        return start_time;
    }

    public void setStart_play(int start_time) {
        this.start_time = start_time;
    }

    /**
     * Returns end_time, not end_play_date.
     */
    public int getEnd_play() {
        return end_time;
    }

    public void setEnd_play(int end_time) {
        this.end_time = end_time;
    }


    public String getStudy_rate() {
        return study_rate;
    }

    public void setStudy_rate(String study_rate) {
        this.study_rate = study_rate;
    }

    public List<TeachersBean> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeachersBean> teachers) {
        this.teachers = teachers;
    }

    /**
     * Satisfies ITheacherInfo through getTeacher_id, getTeacher_name and getAvatar; teacher_info
     * and type are extra fields outside those overrides. Unlike the int ids of the outer bean,
     * teacher_id is a String here.
     */
    public static class TeachersBean implements ITheacherInfo {

        private String avatar;
        private String teacher_name;
        private String teacher_id;
        private String teacher_info;
        private int type;

        @Override
        public String getTeacher_id() {
            return teacher_id;
        }

        public void setTeacher_id(String teacher_id) {
            this.teacher_id = teacher_id;
        }

        @Override
        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getTeacher_info() {
            return teacher_info;
        }

        public void setTeacher_info(String teacher_info) {
            this.teacher_info = teacher_info;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
