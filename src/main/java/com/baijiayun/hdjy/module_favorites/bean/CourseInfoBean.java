/*
 * Holds one favorited course's details and exposes them to CommonItemLayout through its WrapBean
 * interface, so the shared item view can draw a favorite. Most members are plain getters and
 * setters. Several interface methods, however, read fields with other names or derive their value:
 * getClassNum reads periods_num, getDelPrice reads old_price, getSales_num turns sales_num into
 * text and getStoreNum has no field at all. Teachers are kept as nested TeacherBean objects that
 * satisfy ITheacherInfo.
 */
package com.baijiayun.hdjy.module_favorites.bean;

import com.nj.baijiayun.module_common.bean.ITheacherInfo;
import com.nj.baijiayun.module_common.view.CommonItemLayout;

import java.util.List;

public class CourseInfoBean implements CommonItemLayout.WrapBean {


    private String title;
    private String subtitle;
    private String course_cover;
    private int price;
    private int type;
    private int course_basis_id;
    private int course_type;
    private String address;

    /**
     * There are two pairs of play times. These int dates have only their own accessors, while the
     * long start_play and end_play below are what WrapBean reads through getStart_play and
     * getEnd_play.
     */
    private int start_play_date;

    private int end_play_date;

    private int chapter_count;

    private int for_chapter_count;

    private int is_buy;

    private int old_price;
    private int id;

    /**
     * Served twice, by getPeriods_num and by getClassNum.
     */
    private int periods_num;

    private long start_play;

    private long end_play;

    /**
     * sales_num is the count WrapBean sees through getSales_num; sale_nums has only its own getter
     * and setter.
     */
    private int sales_num;

    private int sale_nums;

    private int is_has_spell;

    private int is_has_coupon;

    /**
     * This class has no setter for teachers, and getTeachers hands back the field itself, so a
     * null list stays null and callers share the same list object.
     */
    private List<TeacherBean> teachers;

    public int getOld_price() {
        return old_price;
    }

    public void setOld_price(int old_price) {
        this.old_price = old_price;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public int getCourse_basis_id() {
        return course_basis_id;
    }

    public void setCourse_basis_id(int course_basis_id) {
        this.course_basis_id = course_basis_id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * address has no setter here; the field is returned as is, so it is null unless something
     * fills it.
     */
    @Override
    public String getAddress() {
        return address;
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

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    @Override
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    @Override
    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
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

    public int getChapter_count() {
        return chapter_count;
    }

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public int getFor_chapter_count() {
        return for_chapter_count;
    }

    public void setFor_chapter_count(int for_chapter_count) {
        this.for_chapter_count = for_chapter_count;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public int getPeriods_num() {
        return periods_num;
    }

    public void setPeriods_num(int periods_num) {
        this.periods_num = periods_num;
    }

    @Override
    public long getStart_play() {
        return start_play;
    }

    @Override
    public long getEnd_play() {
        return end_play;
    }

    /**
     * Converts with String.valueOf, so 120 becomes "120" and an unset count gives "0"; the result
     * is never null.
     */
    @Override
    public String getSales_num() {
        return String.valueOf(sales_num);
    }

    /**
     * Same value as getPeriods_num, under the name the interface expects.
     */
    @Override
    public int getClassNum() {
        return periods_num;
    }

    /**
     * The interface's deleted price is old_price; for example old_price 299 and price 199 give
     * getDelPrice 299 and getPrice 199.
     */
    @Override
    public int getDelPrice() {
        return old_price;
    }

    public void setSales_num(int sales_num) {
        this.sales_num = sales_num;
    }

    public int getSale_nums() {
        return sale_nums;
    }

    public void setSale_nums(int sale_nums) {
        this.sale_nums = sale_nums;
    }

    public int getIs_has_spell() {
        return is_has_spell;
    }

    public void setIs_has_spell(int is_has_spell) {
        this.is_has_spell = is_has_spell;
    }

    /**
     * Unlike is_has_spell, the coupon flag is part of WrapBean, so CommonItemLayout can read it.
     */
    @Override
    public int getIs_has_coupon() {
        return is_has_coupon;
    }

    /**
     * The wildcard return type lets the List of TeacherBean be returned as ITheacherInfo items
     * without copying.
     */
    @Override
    public List<? extends ITheacherInfo> getTeachers() {
        return teachers;
    }

    public void setIs_has_coupon(int is_has_coupon) {
        this.is_has_coupon = is_has_coupon;
    }

    /**
     * Returns "" for every instance; no field backs it.
     */
    @Override
    public String getStoreNum() {
        return "";
    }

    /**
     * A teacher entry whose id, name and avatar satisfy ITheacherInfo; teacher_info is extra and
     * has only plain accessors. The fields are package-private, so code in this package can also
     * set them without the setters.
     */
    public static class TeacherBean implements ITheacherInfo {
        String teacher_id;


        String teacher_name;
        String avatar;
        String teacher_info;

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
    }

}
