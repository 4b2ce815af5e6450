/*
 * Describes one book as it arrives in list, home and detail responses: identity, display text,
 * prices, counts and several 0/1 flags stored as int. Most accessors read or write a single field.
 * isVip and isCollection turn the is_vip and is_collect ints into booleans by comparing them with
 * 1. The collection getter and setter are named Is_collection while the field stays is_collect.
 */
package com.baijiayun.hdjy.module_books.bean;

import com.google.gson.annotations.SerializedName;

public class BookInfoBean {

    private int id;
    private String name;
    private String img;
    /**
     * abstract is a Java keyword, so the field is named abstractX, and Gson's SerializedName maps
     * it to the "abstract" key.
     */
    @SerializedName("abstract")
    private String abstractX;
    /**
     * Prices are kept as ints exactly as set; this class does no unit or rounding conversion.
     */
    private int price;
    private int vip_price;
    private String author;
    private int classify_id;
    private int all_count;
    private int grade;
    private int comment_num;
    /**
     * These flags are declared together as ints. The code here treats only the value 1 as true, in
     * isVip and isCollection, so any other value such as 0 or 2 reads as false.
     */
    private int is_buy,is_collect,is_vip,is_has_spell,is_has_coupon,is_setvip;
    private int spell_price;

    private String details;
    private int inventory;
    private String appDetailUrl;

    public String getAppDetailUrl() {
        return appDetailUrl;
    }

    public void setAppDetailUrl(String appDetailUrl) {
        this.appDetailUrl = appDetailUrl;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public int getSpell_price() {
        return spell_price;
    }

    public void setSpell_price(int spell_price) {
        this.spell_price = spell_price;
    }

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAbstractX() {
        return abstractX;
    }

    public void setAbstractX(String abstractX) {
        this.abstractX = abstractX;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getClassify_id() {
        return classify_id;
    }

    public void setClassify_id(int classify_id) {
        this.classify_id = classify_id;
    }

    public int getAll_count() {
        return all_count;
    }

    public void setAll_count(int all_count) {
        this.all_count = all_count;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getVip_price() {
        return vip_price;
    }

    public void setVip_price(int vip_price) {
        this.vip_price = vip_price;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    /**
     * Named Is_collection although the field is is_collect. Callers must use this name, while Gson
     * still maps the field by its own name is_collect.
     */
    public int getIs_collection() {
        return is_collect;
    }

    public void setIs_collection(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    /**
     * True only when is_vip equals 1; for example, 0 and 2 both give false.
     */
    public boolean isVip() {
        return is_vip == 1;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    /**
     * Same rule as isVip, applied to is_collect: only 1 counts as collected.
     */
    public boolean isCollection() {
        return is_collect == 1;
    }

    public int getIs_has_spell() {
        return is_has_spell;
    }

    public void setIs_has_spell(int is_has_spell) {
        this.is_has_spell = is_has_spell;
    }

    public int getIs_has_coupon() {
        return is_has_coupon;
    }

    public void setIs_has_coupon(int is_has_coupon) {
        this.is_has_coupon = is_has_coupon;
    }

    public int getIs_setvip() {
        return is_setvip;
    }

    public void setIs_setvip(int is_setvip) {
        this.is_setvip = is_setvip;
    }
}
