/*
 * Parcelable category item with id, title and image, so it can travel in Intents and Bundles.
 */
package com.baijiayun.hdjy.module_books.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图书分类：分类页签和首页分类宫格共用
 */
public class BookClassifyBean implements Parcelable {

    private int id;
    private String title;
    private String img;

    /**
     * No-arg constructor for empty instances that are filled through the setters.
     */
    public BookClassifyBean() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them (id, title, img); changing one
     * order without the other scrambles the values.
     */
    protected BookClassifyBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        img = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR to rebuild single instances and arrays.
     */
    public static final Creator<BookClassifyBean> CREATOR = new Creator<BookClassifyBean>() {
        @Override
        public BookClassifyBean createFromParcel(Parcel in) {
            return new BookClassifyBean(in);
        }

        @Override
        public BookClassifyBean[] newArray(int size) {
            return new BookClassifyBean[size];
        }
    };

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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(img);
    }
}
