/*
 * Holds a shop's course list together with its shop details, the type the shop-info call in the
 * order API decodes its result into, and carries both through a Parcel. writeToParcel writes the
 * list first and then the shop info, and the Parcel constructor reads them back in that same
 * order, so the two must change together.
 */
package com.baijiayun.hdjy.module_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AgainOrderBean implements Parcelable {

    private List<OrderCourseBean> course_list;
    private ShopInfoBean info;

    public List<OrderCourseBean> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<OrderCourseBean> course_list) {
        this.course_list = course_list;
    }

    public ShopInfoBean getInfo() {
        return info;
    }

    public void setInfo(ShopInfoBean info) {
        this.info = info;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.course_list);
        dest.writeParcelable(this.info, flags);
    }

    public AgainOrderBean() {
    }

    protected AgainOrderBean(Parcel in) {
        // The course list is rebuilt with OrderCourseBean.CREATOR, and the shop info is found
        // through ShopInfoBean's class loader.
        this.course_list = in.createTypedArrayList(OrderCourseBean.CREATOR);
        this.info = in.readParcelable(ShopInfoBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<AgainOrderBean> CREATOR = new Parcelable.Creator<AgainOrderBean>() {
        @Override
        public AgainOrderBean createFromParcel(Parcel source) {
            return new AgainOrderBean(source);
        }

        @Override
        public AgainOrderBean[] newArray(int size) {
            return new AgainOrderBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
