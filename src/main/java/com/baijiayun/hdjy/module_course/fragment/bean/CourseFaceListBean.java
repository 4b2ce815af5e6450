/*
 * Holds the face-to-face course list response, which the class comment says arrives without the
 * BaseResult wrapper, so data sits at the top level as a list of DataBean courses, each with its
 * own list of TeachersBean. The classes only store and return values, with no checks or
 * conversion. A field that is never set keeps its Java default, 0 for numbers and null for strings
 * and lists, so callers must null-check data and teachers before iterating.
 */
package com.baijiayun.hdjy.module_course.fragment.bean;

import com.nj.baijiayun.module_common.bean.ITheacherInfo;

import java.util.List;

/**
 * 面授课列表（接口直接返回，不包 BaseResult）：{data:[课程]}
 */
public class CourseFaceListBean {

    /**
     * The only field of the response; getData returns null until setData has run.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One course card. Counts and prices are plain ints stored as received, and start_play and
     * end_play are longs kept without any unit conversion.
     */
    public static class DataBean {
        private int id;
        private String title;
        private String address;
        private int sales_num;
        private int store_num;
        private int periods_num;
        private int old_price;
        private int price;
        private int course_type;
        private long start_play;
        private long end_play;
        /**
         * Coupon flag kept as a raw int. Unlike SubjectItemBean there is no boolean helper here,
         * so callers compare the value themselves.
         */
        private int is_has_coupon;
        /**
         * Typed as TeachersBean, so each entry can be handed to any code that expects an
         * ITheacherInfo.
         */
        private List<TeachersBean> teachers;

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getSales_num() {
            return sales_num;
        }

        public void setSales_num(int sales_num) {
            this.sales_num = sales_num;
        }

        public int getStore_num() {
            return store_num;
        }

        public void setStore_num(int store_num) {
            this.store_num = store_num;
        }

        public int getPeriods_num() {
            return periods_num;
        }

        public void setPeriods_num(int periods_num) {
            this.periods_num = periods_num;
        }

        public int getOld_price() {
            return old_price;
        }

        public void setOld_price(int old_price) {
            this.old_price = old_price;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getCourse_type() {
            return course_type;
        }

        public void setCourse_type(int course_type) {
            this.course_type = course_type;
        }

        public long getStart_play() {
            return start_play;
        }

        public void setStart_play(long start_play) {
            this.start_play = start_play;
        }

        public long getEnd_play() {
            return end_play;
        }

        public void setEnd_play(long end_play) {
            this.end_play = end_play;
        }

        public int getIs_has_coupon() {
            return is_has_coupon;
        }

        public void setIs_has_coupon(int is_has_coupon) {
            this.is_has_coupon = is_has_coupon;
        }

        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        public void setTeachers(List<TeachersBean> teachers) {
            this.teachers = teachers;
        }
    }

    /**
     * 授课老师
     */
    public static class TeachersBean implements ITheacherInfo {
        /**
         * teacher_id is a String here while DataBean ids are ints, so comparing the two needs a
         * conversion first.
         */
        private String teacher_id;
        private String teacher_name;
        private String avatar;

        /**
         * These three overridden getters satisfy ITheacherInfo; the setters are not part of that
         * interface.
         */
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
    }
}
