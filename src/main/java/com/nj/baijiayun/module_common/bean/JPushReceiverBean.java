/*
 * Carries eight int fields and passes them between Android components as a Parcelable.
 * writeToParcel writes them in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order. The getters and setters do no validation.
 */
package com.nj.baijiayun.module_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class JPushReceiverBean implements Parcelable {
    private int type;
    private int type_id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public int getPeriod_id() {
        return period_id;
    }

    public void setPeriod_id(int period_id) {
        this.period_id = period_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    /**
     * These six fields sit below the accessors but belong to the same parcel layout. Their place
     * in the source has no effect on the wire order, which is fixed in writeToParcel.
     */
    private int chapter_id;
    private int period_id;
    private int user_id;
    private int course_type;
    private int course_id;
    private int order_id;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeInt(this.type_id);
        dest.writeInt(this.chapter_id);
        dest.writeInt(this.period_id);
        dest.writeInt(this.user_id);
        dest.writeInt(this.course_type);
        dest.writeInt(this.course_id);
        dest.writeInt(this.order_id);
    }

    /**
     * Unset fields stay 0, so a reader cannot tell an id that was never set from an id of 0.
     */
    public JPushReceiverBean() {
    }

    protected JPushReceiverBean(Parcel in) {
        this.type = in.readInt();
        this.type_id = in.readInt();
        this.chapter_id = in.readInt();
        this.period_id = in.readInt();
        this.user_id = in.readInt();
        this.course_type = in.readInt();
        this.course_id = in.readInt();
        this.order_id = in.readInt();
    }

    /**
     * Android finds this field by its name CREATOR when it unparcels the bean.
     */
    public static final Creator<JPushReceiverBean> CREATOR = new Creator<JPushReceiverBean>() {
        @Override
        public JPushReceiverBean createFromParcel(Parcel source) {
            return new JPushReceiverBean(source);
        }

        @Override
        public JPushReceiverBean[] newArray(int size) {
            return new JPushReceiverBean[size];
        }
    };
}
