/*
 * Bundles an IndexBean.DataBean, a list of BannerBean and an int view type into one Parcelable
 * item. The only constructor takes a Parcel, so new instances come through CREATOR; writeToParcel
 * and that constructor handle the three fields in the same fixed order.
 */
package com.baijiayun.hdjy.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.nj.baijiayun.module_common.bean.BannerBean;

import java.util.List;

public class WrapCourseListBean implements Parcelable {
    private IndexBean.DataBean indexBean;
    private List<BannerBean> list;
    private int viewType;

    /**
     * Reads in the order writeToParcel writes: the DataBean, using its class loader to find its
     * CREATOR, then the typed banner list, then the int; a null list written by writeTypedList
     * comes back as null.
     */
    protected WrapCourseListBean(Parcel in) {
        indexBean = in.readParcelable(IndexBean.DataBean.class.getClassLoader());
        list = in.createTypedArrayList(BannerBean.CREATOR);
        viewType = in.readInt();
    }

    public static final Creator<WrapCourseListBean> CREATOR = new Creator<WrapCourseListBean>() {
        @Override
        public WrapCourseListBean createFromParcel(Parcel in) {
            return new WrapCourseListBean(in);
        }

        @Override
        public WrapCourseListBean[] newArray(int size) {
            return new WrapCourseListBean[size];
        }
    };

    public IndexBean.DataBean getIndexBean() {
        return indexBean;
    }

    public void setIndexBean(IndexBean.DataBean indexBean) {
        this.indexBean = indexBean;
    }

    public List<BannerBean> getList() {
        return list;
    }

    public void setList(List<BannerBean> list) {
        this.list = list;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name before its content, which is what
        // readParcelable needs together with the given class loader.
        dest.writeParcelable(indexBean, flags);
        dest.writeTypedList(list);
        dest.writeInt(viewType);
    }
}
