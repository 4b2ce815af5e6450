/*
 * Plain data holder for one coupon entry, returned in a list by the coupon endpoint of
 * HttpApiService. It has a getter and setter per field and no logic of its own. The static TYPE_
 * constants give named int codes. Field names stay in snake_case, so under name-based JSON mapping
 * each name must match its response key exactly.
 */
package com.baijiayun.hdjy.module_user.bean;

import java.util.List;

public class CouponBean {

    /**
     * Named int codes from -1 to 2. Nothing in this class ties the type or states fields to them,
     * so any int can be stored.
     */
    public static final int TYPE_ALL = -1;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_USED = 1;
    public static final int TYPE_EXPIRED = 2;
    /**
     * VALID_PERIOD has the same value, 2, as TYPE_EXPIRED, so a bare int comparison cannot tell
     * which one was meant.
     */
    public static final int VALID_PERIOD = 2;

    private int account;
    /**
     * classfiy_ids is held as one String while classfiy_name below is a List, and this class does
     * nothing to keep the two in step.
     */
    private String classfiy_ids;
    private int coupon_id;
    private int coupon_user_id;
    /**
     * The time-named fields are plain ints, so a response value outside the 32-bit range cannot be
     * stored in them.
     */
    private int created_at;
    private int draw_num;
    private int employ_at;
    private int expire_at;
    private int finish_at;
    private String name;
    private int num;
    private int restrict_num;
    private int states;
    private int type;
    private int valid_day;
    private int valid_end;
    private int valid_start;
    private int valid_type;
    /**
     * This is null when the response omits the key, and the getter hands out this same list
     * instance rather than a copy.
     */
    private List<String> classfiy_name;

    public int getCoupon_user_id() {
        return coupon_user_id;
    }

    public void setCoupon_user_id(int coupon_user_id) {
        this.coupon_user_id = coupon_user_id;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getClassfiy_ids() {
        return classfiy_ids;
    }

    public void setClassfiy_ids(String classfiy_ids) {
        this.classfiy_ids = classfiy_ids;
    }

    public int getAccount() {
        return account;
    }

    public void setAccount(int account) {
        this.account = account;
    }

    public int getValid_type() {
        return valid_type;
    }

    public void setValid_type(int valid_type) {
        this.valid_type = valid_type;
    }

    public int getValid_day() {
        return valid_day;
    }

    public void setValid_day(int valid_day) {
        this.valid_day = valid_day;
    }

    public int getValid_start() {
        return valid_start;
    }

    public void setValid_start(int valid_start) {
        this.valid_start = valid_start;
    }

    public int getValid_end() {
        return valid_end;
    }

    public void setValid_end(int valid_end) {
        this.valid_end = valid_end;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getRestrict_num() {
        return restrict_num;
    }

    public void setRestrict_num(int restrict_num) {
        this.restrict_num = restrict_num;
    }

    public int getDraw_num() {
        return draw_num;
    }

    public void setDraw_num(int draw_num) {
        this.draw_num = draw_num;
    }

    public int getFinish_at() {
        return finish_at;
    }

    public void setFinish_at(int finish_at) {
        this.finish_at = finish_at;
    }

    public int getEmploy_at() {
        return employ_at;
    }

    public void setEmploy_at(int employ_at) {
        this.employ_at = employ_at;
    }

    public int getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(int expire_at) {
        this.expire_at = expire_at;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public List<String> getClassfiy_name() {
        return classfiy_name;
    }

    public void setClassfiy_name(List<String> classfiy_name) {
        this.classfiy_name = classfiy_name;
    }
}
