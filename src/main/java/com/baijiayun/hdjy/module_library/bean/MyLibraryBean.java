/*
 * Plain data holder for one shop entry: an int id, a name, an image string and a list of file
 * beans. Each has an unchecked getter and setter, and the object fields stay null until they are
 * set or filled.
 */
package com.baijiayun.hdjy.module_library.bean;

import java.util.ArrayList;

/**
 * 我的文库：已购买的一个文库和它的文件
 */
public class MyLibraryBean {

    private int shop_id;
    private String shop_name;
    private String img;
    /**
     * ArrayList，便于直接放进 Intent
     */
    private ArrayList<LibraryFileBean> files;

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public ArrayList<LibraryFileBean> getFiles() {
        return files;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list show through
     * getFiles.
     */
    public void setFiles(ArrayList<LibraryFileBean> files) {
        this.files = files;
    }
}
