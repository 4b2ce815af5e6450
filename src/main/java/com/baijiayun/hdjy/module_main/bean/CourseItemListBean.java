/*
 * Wraps a list of CourseItemListData so the whole list can be written to and read from an Android
 * Parcel.
 */
package com.baijiayun.hdjy.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseItemListBean implements Parcelable {


    public static final Creator<CourseItemListBean> CREATOR = new Creator<CourseItemListBean>() {
        @Override
        public CourseItemListBean createFromParcel(Parcel in) {
            return new CourseItemListBean(in);
        }

        @Override
        public CourseItemListBean[] newArray(int size) {
            return new CourseItemListBean[size];
        }
    };
    private List<CourseItemListData> list;

    public List<CourseItemListData> getList() {
        return list;
    }

    public void setList(List<CourseItemListData> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Paired with createTypedArrayList in the Parcel constructor. A null list is written as a
        // marker and read back as null, and each element is written through its own writeToParcel.
        dest.writeTypedList(list);
    }

    public CourseItemListBean() {
    }

    protected CourseItemListBean(Parcel in) {
        this.list = in.createTypedArrayList(CourseItemListData.CREATOR);
    }

}
