/*
 * Wraps a list of MyLearData so it can be passed as a single Parcelable. writeToParcel writes the
 * list with writeTypedList, and the Parcel constructor, used by CREATOR, reads it back with
 * MyLearData.CREATOR. Each element is therefore parcelled by MyLearData's own writeToParcel and
 * constructor.
 */
package com.baijiayun.hdjy.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyLearBean implements Parcelable {
    private List<MyLearData> list;

    public List<MyLearData> getList() {
        return list;
    }

    public void setList(List<MyLearData> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    public MyLearBean() {
    }

    protected MyLearBean(Parcel in) {
        list = in.createTypedArrayList(MyLearData.CREATOR);
    }

    public static final Creator<MyLearBean> CREATOR = new Creator<MyLearBean>() {
        @Override
        public MyLearBean createFromParcel(Parcel in) {
            return new MyLearBean(in);
        }

        @Override
        public MyLearBean[] newArray(int size) {
            return new MyLearBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
