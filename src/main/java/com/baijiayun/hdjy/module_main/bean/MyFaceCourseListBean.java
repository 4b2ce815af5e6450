/*
 * Wraps a list of face-course items so the whole list can travel in one Parcel. writeToParcel
 * hands the list to writeTypedList. The Parcel constructor, reached via CREATOR, rebuilds it with
 * createTypedArrayList, using the element type's CREATOR for each item.
 */
package com.baijiayun.hdjy.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyFaceCourseListBean implements Parcelable {
    private List<MyFaceCourseBean> list;

    public List<MyFaceCourseBean> getList() {
        return list;
    }

    public void setList(List<MyFaceCourseBean> list) {
        this.list = list;
    }

    public MyFaceCourseListBean() {
    }

    /**
     * A null list written by writeTypedList is read back here as null, not as an empty list.
     */
    protected MyFaceCourseListBean(Parcel in) {
        list = in.createTypedArrayList(MyFaceCourseBean.CREATOR);
    }

    public static final Creator<MyFaceCourseListBean> CREATOR = new Creator<MyFaceCourseListBean>() {
        @Override
        public MyFaceCourseListBean createFromParcel(Parcel in) {
            return new MyFaceCourseListBean(in);
        }

        @Override
        public MyFaceCourseListBean[] newArray(int size) {
            return new MyFaceCourseListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }
}
