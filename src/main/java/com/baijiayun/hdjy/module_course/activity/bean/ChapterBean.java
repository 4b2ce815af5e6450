/*
 * Holds one chapter: its id, its title and its list of PeriodsBean entries. Gson fills it from
 * JSON, with chapter_title mapped through @SerializedName, and Parcelable carries it between
 * components. The periods list goes through writeList and readList rather than typed-list calls.
 */
package com.baijiayun.hdjy.module_course.activity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChapterBean implements Parcelable {

    private int id;
    @SerializedName("chapter_title")
    private String chapterTitle;
    private List<PeriodsBean> periods;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public List<PeriodsBean> getPeriods() {
        return periods;
    }

    public void setPeriods(List<PeriodsBean> periods) {
        this.periods = periods;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.chapterTitle);
        // writeList tags each element with its value type, unlike the writeTypedList used in
        // AssociatedRegistrationBean. A null list is written as a marker.
        dest.writeList(this.periods);
    }

    public ChapterBean() {
    }

    protected ChapterBean(Parcel in) {
        this.id = in.readInt();
        this.chapterTitle = in.readString();
        // readList appends into an existing list, so the list is created first. As a result a null
        // periods list comes back as an empty list, not null. The class loader lets the Parcel
        // find the PeriodsBean type when it reads.
        this.periods = new ArrayList<PeriodsBean>();
        in.readList(this.periods, PeriodsBean.class.getClassLoader());
    }

    public static final Creator<ChapterBean> CREATOR = new Creator<ChapterBean>() {
        @Override
        public ChapterBean createFromParcel(Parcel source) {
            return new ChapterBean(source);
        }

        @Override
        public ChapterBean[] newArray(int size) {
            return new ChapterBean[size];
        }
    };
}
