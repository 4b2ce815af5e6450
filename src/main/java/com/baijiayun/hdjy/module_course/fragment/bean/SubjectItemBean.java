/*
 * A course listed under a subject, with its list price, group-buy price and flags. Only the
 * group-buy flag has a boolean helper; is_has_coupon and course_type stay raw ints for callers to
 * compare.
 */
package com.baijiayun.hdjy.module_course.fragment.bean;

/**
 * 知识点（学科）下的一门课程
 */
public class SubjectItemBean {

    private int id;
    private String title;
    private int sales_num;
    /**
     * price and spell_price are plain ints with no unit conversion here. The class does not tie
     * spell_price to is_has_spell, so a nonzero spell_price can sit beside a flag of 0.
     */
    private int price;
    private int spell_price;
    //拼团 1有拼团
    private int is_has_spell;
    //是否有优惠券
    private int is_has_coupon;
    private int course_type;
    private String teacher_name;
    private String course_cover;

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

    public int getSales_num() {
        return sales_num;
    }

    public void setSales_num(int sales_num) {
        this.sales_num = sales_num;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getSpell_price() {
        return spell_price;
    }

    public void setSpell_price(int spell_price) {
        this.spell_price = spell_price;
    }

    public int getIs_has_spell() {
        return is_has_spell;
    }

    public void setIs_has_spell(int is_has_spell) {
        this.is_has_spell = is_has_spell;
    }

    /**
     * Checks for exactly 1, so 0, an unset field or any other code all mean no group buy; for
     * example, is_has_spell = 2 gives false.
     */
    public boolean isHasSpell() {
        return is_has_spell == 1;
    }

    public int getIs_has_coupon() {
        return is_has_coupon;
    }

    public void setIs_has_coupon(int is_has_coupon) {
        this.is_has_coupon = is_has_coupon;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }
}
