/*
 * A library category used as one tab on the library home page. It is Parcelable so it can travel
 * in a Bundle between components, with id and then title written and read in the same order.
 */
package com.baijiayun.hdjy.module_library.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文库分类，文库首页的一个页签
 */
public class LibraryClassifyBean implements Parcelable {

    private int id;
    private String title;

    public LibraryClassifyBean() {
    }

    /**
     * Must read in the order writeToParcel writes, the int id first and then title; changing one
     * side alone breaks every instance passed this way.
     */
    protected LibraryClassifyBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
    }

    /**
     * Parcelable needs this to rebuild objects; newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<LibraryClassifyBean> CREATOR = new Creator<LibraryClassifyBean>() {
        @Override
        public LibraryClassifyBean createFromParcel(Parcel in) {
            return new LibraryClassifyBean(in);
        }

        @Override
        public LibraryClassifyBean[] newArray(int size) {
            return new LibraryClassifyBean[size];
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
    }
}
