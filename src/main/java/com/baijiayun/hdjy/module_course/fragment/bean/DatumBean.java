/*
 * One course material file that can be passed between Android components as a Parcelable. The
 * Parcel constructor reads the fields in the order writeToParcel writes them, and two helpers turn
 * the int flags into booleans.
 */
package com.baijiayun.hdjy.module_course.fragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课程资料（一个文件）：genre 为扩展名（doc/pdf/xls/jpg...），sizes 为显示用的大小
 */
public class DatumBean implements Parcelable {

    private int id;
    private String title;
    private String file_url;
    private String genre;
    private String sizes;
    /**
     * isFree returns true only when this is exactly 1, so 0, 2 or an unset field all count as not
     * free.
     */
    private int is_free;
    /**
     * 1 可下载
     */
    private int is_download;

    /**
     * Empty constructor for building an instance and filling it through setters.
     */
    public DatumBean() {
    }

    /**
     * Must mirror writeToParcel: id, title, file_url, genre, sizes, is_free, is_download. Parcel
     * values carry no names, so reordering or adding a field on one side only shifts every later
     * read.
     */
    protected DatumBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        file_url = in.readString();
        genre = in.readString();
        sizes = in.readString();
        is_free = in.readInt();
        is_download = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(file_url);
        dest.writeString(genre);
        dest.writeString(sizes);
        dest.writeInt(is_free);
        dest.writeInt(is_download);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Parcelable needs this to rebuild instances; newArray only creates an array of the requested
     * size filled with nulls.
     */
    public static final Creator<DatumBean> CREATOR = new Creator<DatumBean>() {
        @Override
        public DatumBean createFromParcel(Parcel in) {
            return new DatumBean(in);
        }

        @Override
        public DatumBean[] newArray(int size) {
            return new DatumBean[size];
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

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getSizes() {
        return sizes;
    }

    public void setSizes(String sizes) {
        this.sizes = sizes;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public boolean isFree() {
        return is_free == 1;
    }

    public int getIs_download() {
        return is_download;
    }

    public void setIs_download(int is_download) {
        this.is_download = is_download;
    }

    /**
     * True only for exactly 1. Any other value, including an unset 0, is treated as not
     * downloadable.
     */
    public boolean canDownload() {
        return is_download == 1;
    }
}
