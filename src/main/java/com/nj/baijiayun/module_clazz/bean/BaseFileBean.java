/*
 * Holds file metadata parsed from the server and passes it between Android components as a
 * Parcelable. Two getters do not return the stored field as it is: getPath prefixes the app's base
 * URL, and getName appends the extension. writeToParcel and the Parcel constructor must use the
 * same field order, because Parcel reads values back by position.
 */
package com.nj.baijiayun.module_clazz.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.baijiayun.basic.BaseApplication;

public class BaseFileBean implements Parcelable {

    private String upload;
    private String pc_upload;
    private String path;
    private String name;
    private String file_name;
    private String ext;
    private String thumbnail;

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getPath() {
        // Concatenates the base URL with the stored relative path, so base "B" and path "/f/a.png"
        // give "B/f/a.png"; a null path appends the text "null".
        return BaseApplication.getInstance().getBaseUrl()+path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPc_upload() {
        return pc_upload;
    }

    public void setPc_upload(String pc_upload) {
        this.pc_upload = pc_upload;
    }

    public String getUpload() {
        return upload;
    }

    public void setUpload(String upload) {
        this.upload = upload;
    }

    public String getName() {
        // Joins name and ext with a dot, so "report" and "pdf" give "report.pdf"; setName stores
        // only the bare part, and a null ext gives "report.null".
        return name + "." + ext;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public BaseFileBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is upload, pc_upload, name, ext, thumbnail, path, file_name, and the
        // constructor reads in exactly this order, so a new field must go at the same position in
        // both.
        dest.writeString(this.upload);
        dest.writeString(this.pc_upload);
        dest.writeString(this.name);
        dest.writeString(this.ext);
        dest.writeString(this.thumbnail);
        dest.writeString(this.path);
        dest.writeString(this.file_name);
    }

    protected BaseFileBean(Parcel in) {
        this.upload = in.readString();
        this.pc_upload = in.readString();
        this.name = in.readString();
        this.ext = in.readString();
        this.thumbnail = in.readString();
        // The raw path is read back here, and writeToParcel also writes the raw field, so the base
        // URL is added only by getPath and never stacks up across parcel round trips.
        this.path = in.readString();
        this.file_name = in.readString();
    }

    public static final Parcelable.Creator<BaseFileBean> CREATOR = new Creator<BaseFileBean>() {
        @Override
        public BaseFileBean createFromParcel(Parcel source) {
            return new BaseFileBean(source);
        }

        @Override
        public BaseFileBean[] newArray(int size) {
            return new BaseFileBean[size];
        }
    };
}
