/*
 * Describes one banner entry, with its id, title, link, image, type and status fields, and lets it
 * travel in an Android Parcel. The Parcel constructor reads the nine fields back in the exact
 * order writeToParcel writes them.
 */
package com.baijiayun.hdjy.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IndexBannerData implements Parcelable {

    private int id;
    private String title;
    private int sorc;
    private String link;
    private String banner_img;
    private int banner_type_id;
    private int status;
    private String states;
    private int link_type;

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

    public int getSorc() {
        return sorc;
    }

    public void setSorc(int sorc) {
        this.sorc = sorc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getBanner_img() {
        return banner_img;
    }

    public void setBanner_img(String banner_img) {
        this.banner_img = banner_img;
    }

    public int getBanner_type_id() {
        return banner_type_id;
    }

    public void setBanner_type_id(int banner_type_id) {
        this.banner_type_id = banner_type_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStates() {
        return states;
    }

    public void setStates(String states) {
        this.states = states;
    }

    public int getLink_type() {
        return link_type;
    }

    public void setLink_type(int link_type) {
        this.link_type = link_type;
    }

    /**
     * Leaves every field at its default, 0 or null, for code that fills the bean through setters
     * or by reflection.
     */
    public IndexBannerData() {
    }

    /**
     * This order is the wire format: id, title, sorc, link, banner_img, banner_type_id, status,
     * states, link_type. Moving one write without the matching read makes every later read take
     * the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.sorc);
        dest.writeString(this.link);
        dest.writeString(this.banner_img);
        dest.writeInt(this.banner_type_id);
        dest.writeInt(this.status);
        dest.writeString(this.states);
        dest.writeInt(this.link_type);
    }

    /**
     * Mirrors writeToParcel read for read. Plain int and string writes carry no type tag, so a
     * mismatch gives shifted or garbled values rather than a clear error.
     */
    protected IndexBannerData(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.sorc = in.readInt();
        this.link = in.readString();
        this.banner_img = in.readString();
        this.banner_type_id = in.readInt();
        this.status = in.readInt();
        this.states = in.readString();
        this.link_type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild single instances and arrays of this type from a Parcel.
     */
    public static final Creator<IndexBannerData> CREATOR = new Creator<IndexBannerData>() {
        @Override
        public IndexBannerData createFromParcel(Parcel source) {
            return new IndexBannerData(source);
        }

        @Override
        public IndexBannerData[] newArray(int size) {
            return new IndexBannerData[size];
        }
    };
}
