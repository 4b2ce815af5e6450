/*
 * Parcelable with no fields: both constructors and writeToParcel do nothing. An instance sent
 * through a Parcel writes no bytes and comes back as a fresh empty object.
 */
package com.baijiayun.hdjy.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一门面授课（只在 MyFaceCourseListBean 中整体传递，字段未被读取）
 */
public class MyFaceCourseBean implements Parcelable {

    public MyFaceCourseBean() {
    }

    /**
     * Reads nothing, matching the empty writeToParcel. Any added field needs a matching write and
     * read in the same order.
     */
    protected MyFaceCourseBean(Parcel in) {
    }

    public static final Creator<MyFaceCourseBean> CREATOR = new Creator<MyFaceCourseBean>() {
        @Override
        public MyFaceCourseBean createFromParcel(Parcel in) {
            return new MyFaceCourseBean(in);
        }

        @Override
        public MyFaceCourseBean[] newArray(int size) {
            return new MyFaceCourseBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
