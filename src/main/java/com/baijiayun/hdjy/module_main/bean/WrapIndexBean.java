/*
 * Carries the same three values as WrapCourseListBean, an IndexBean.DataBean, a BannerBean list
 * named bannerBean and an int view type, as a Parcelable. Besides CREATOR it offers a public
 * no-arg constructor, so it can also be built and filled through setters. The write and read order
 * must stay in step.
 */
package com.baijiayun.hdjy.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.nj.baijiayun.module_common.bean.BannerBean;

import java.util.List;

public class WrapIndexBean implements Parcelable {


    private IndexBean.DataBean indexBean;

    private List<BannerBean> bannerBean;

    private int viewType;

    /**
     * Leaves indexBean and bannerBean null and viewType 0 until the setters are called.
     */
    public WrapIndexBean() {
    }

    /**
     * Reads positionally in the order writeToParcel uses: DataBean, banner list, then viewType.
     */
    protected WrapIndexBean(Parcel in) {
        indexBean = in.readParcelable(IndexBean.DataBean.class.getClassLoader());
        bannerBean = in.createTypedArrayList(BannerBean.CREATOR);
        viewType = in.readInt();
    }

    public static final Creator<WrapIndexBean> CREATOR = new Creator<WrapIndexBean>() {
        @Override
        public WrapIndexBean createFromParcel(Parcel in) {
            return new WrapIndexBean(in);
        }

        @Override
        public WrapIndexBean[] newArray(int size) {
            return new WrapIndexBean[size];
        }
    };

    public IndexBean.DataBean getIndexBean() {
        return indexBean;
    }

    public void setIndexBean(IndexBean.DataBean indexBean) {
        this.indexBean = indexBean;
    }

    public List<BannerBean> getBannerBean() {
        return bannerBean;
    }

    /**
     * Stores the caller's list by reference; later changes to that list are seen here and written
     * by writeToParcel.
     */
    public void setBannerBean(List<BannerBean> bannerBean) {
        this.bannerBean = bannerBean;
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
        // Changing this order, or adding a field, needs the same change in the Parcel constructor
        // above.
        dest.writeParcelable(indexBean, flags);
        dest.writeTypedList(bannerBean);
        dest.writeInt(viewType);
    }
}
