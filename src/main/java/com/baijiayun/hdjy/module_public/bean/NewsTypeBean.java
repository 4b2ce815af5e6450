/*
 * An article category with id and name, made Parcelable so it can travel in a Bundle or Intent.
 */
package com.baijiayun.hdjy.module_public.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资讯分类
 */
public class NewsTypeBean implements Parcelable {
    private int id;
    private String name;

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

    public NewsTypeBean() {
    }

    /**
     * Reads in the same order as writeToParcel writes: the int first, then the string. Changing
     * one without the other misreads the parcel.
     */
    protected NewsTypeBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    /**
     * Android looks this field up by the name CREATOR to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<NewsTypeBean> CREATOR = new Parcelable.Creator<NewsTypeBean>() {
        @Override
        public NewsTypeBean createFromParcel(Parcel source) {
            return new NewsTypeBean(source);
        }

        @Override
        public NewsTypeBean[] newArray(int size) {
            return new NewsTypeBean[size];
        }
    };
}
