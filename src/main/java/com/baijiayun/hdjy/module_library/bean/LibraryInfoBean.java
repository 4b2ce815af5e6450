/*
 * The library record inside LibraryDetailBean: display text, counts, prices, several int flags and
 * the file list. isVip, isBuy and isCollect turn their flags into booleans, while is_setvip and
 * need_address have no helper and are read as raw ints.
 */
package com.baijiayun.hdjy.module_library.bean;

import java.util.ArrayList;

/**
 * 文库详情中的文库信息。标记位为 int，只有 1 表示“是”
 */
public class LibraryInfoBean {

    private int id;
    private String name;
    private String img;
    private String author;
    private int sales_num;
    private int browse_num;
    /**
     * 价格，单位分
     */
    private int price;
    /**
     * Nothing in this class links vip_price to is_vip or is_setvip; choosing which price to show
     * is left to the code that reads them.
     */
    private int vip_price;
    /**
     * Four flags are declared on one line, each with its own getter and setter. An unset field
     * holds 0 and so reads as "no".
     */
    private int is_vip, is_setvip, is_buy, is_collect;
    /**
     * 1：购买时需要填写收货地址
     */
    private int need_address;
    private String appDetailUrl;
    /**
     * An ArrayList of Parcelable LibraryFileBean, the type that Intent.putParcelableArrayListExtra
     * accepts directly.
     */
    private ArrayList<LibraryFileBean> files;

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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getSales_num() {
        return sales_num;
    }

    public void setSales_num(int sales_num) {
        this.sales_num = sales_num;
    }

    public int getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(int browse_num) {
        this.browse_num = browse_num;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getVip_price() {
        return vip_price;
    }

    public void setVip_price(int vip_price) {
        this.vip_price = vip_price;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    /**
     * For example, is_vip 1 gives true, and 0 or 2 give false.
     */
    public boolean isVip() {
        return is_vip == 1;
    }

    public int getIs_setvip() {
        return is_setvip;
    }

    public void setIs_setvip(int is_setvip) {
        this.is_setvip = is_setvip;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public boolean isBuy() {
        return is_buy == 1;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public boolean isCollect() {
        return is_collect == 1;
    }

    public int getNeed_address() {
        return need_address;
    }

    public void setNeed_address(int need_address) {
        this.need_address = need_address;
    }

    public String getAppDetailUrl() {
        return appDetailUrl;
    }

    public void setAppDetailUrl(String appDetailUrl) {
        this.appDetailUrl = appDetailUrl;
    }

    public ArrayList<LibraryFileBean> getFiles() {
        return files;
    }

    public void setFiles(ArrayList<LibraryFileBean> files) {
        this.files = files;
    }
}
