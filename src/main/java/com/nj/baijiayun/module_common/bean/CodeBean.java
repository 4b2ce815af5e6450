/*
 * Parcelable bean whose four string fields take their JSON keys from @SerializedName (qr_title,
 * qr_url, qr_number, copy_title), while type has no annotation.
 */
package com.nj.baijiayun.module_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CodeBean implements Parcelable {

    @SerializedName("qr_title")
    private String title;
    @SerializedName("qr_url")
    private String imgUrl;
    @SerializedName("qr_number")
    private String codeNum;
    @SerializedName("copy_title")
    private String copyTitle;
    /**
     * Package-private and unannotated, so Gson matches it to a JSON key named type, and other
     * classes in this package can set it directly.
     */
    int type;

    public CodeBean() {
    }

    /**
     * Parcel order is title, imgUrl, codeNum, type, copyTitle, not declaration order; it must stay
     * identical to writeToParcel.
     */
    protected CodeBean(Parcel in) {
        title = in.readString();
        imgUrl = in.readString();
        codeNum = in.readString();
        type = in.readInt();
        copyTitle = in.readString();
    }

    /**
     * Static CREATOR required by Parcelable; rebuilds instances through the protected Parcel
     * constructor.
     */
    public static final Creator<CodeBean> CREATOR = new Creator<CodeBean>() {
        @Override
        public CodeBean createFromParcel(Parcel in) {
            return new CodeBean(in);
        }

        @Override
        public CodeBean[] newArray(int size) {
            return new CodeBean[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCodeNum() {
        return codeNum;
    }

    public void setCodeNum(String codeNum) {
        this.codeNum = codeNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCopyTitle() {
        return copyTitle;
    }

    public void setCopyTitle(String copyTitle) {
        this.copyTitle = copyTitle;
    }

    /**
     * No file descriptors in the parcel, so 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(imgUrl);
        dest.writeString(codeNum);
        dest.writeInt(type);
        dest.writeString(copyTitle);
    }
}
