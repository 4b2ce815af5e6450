/*
 * Holds one chapter of a course package: its title, a few integer course fields and the list of
 * SystemPeriodsBean entries under it. Gson fills it from JSON, using the field names as keys
 * except for chapter_title. Parcelable support lets it be rebuilt from a Parcel, with the Parcel
 * constructor reading values in exactly the order writeToParcel writes them. As an ITreeModel it
 * offers its periods as tree children and keeps one TreeItemExpandAttr for its own expand state.
 */
package com.baijiayun.hdjy.module_course.fragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.nj.baijiayun.refresh.recycleview.ITreeModel;
import com.nj.baijiayun.refresh.recycleview.TreeItemExpandAttr;

import java.util.List;

/**
 * desc: 课程包-课程详情-章节
 */

public class SystemChapterBean implements Parcelable,ITreeModel {

    private int course_type;
    private int course_id;
    private int end_play;
    private int start_play;
    private int id;
    @SerializedName("chapter_title")
    private String chapterTitle;
    private int play_type;

    public int getPlay_type() {
        return play_type;
    }

    public void setPlay_type(int play_type) {
        this.play_type = play_type;
    }

    /**
     * Stays null when the JSON has no periods key, and getChilds then returns null as well.
     */
    private List<SystemPeriodsBean> periods;
    public SystemChapterBean() {
    }

    /**
     * Must read in the same order that writeToParcel writes. If one side is reordered without the
     * other, every later value is read into the wrong field.
     */
    protected SystemChapterBean(Parcel in) {
        id = in.readInt();
        chapterTitle = in.readString();
        course_type = in.readInt();
        // Mirrors writeTypedList. A null list is written as a -1 length and comes back as null,
        // not as an empty list.
        periods = in.createTypedArrayList(SystemPeriodsBean.CREATOR);
        course_id = in.readInt();
        end_play = in.readInt();
        start_play = in.readInt();
        play_type = in.readInt();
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

    public int getEnd_play() {
        return end_play;
    }

    public void setEnd_play(int end_play) {
        this.end_play = end_play;
    }

    public int getStart_play() {
        return start_play;
    }

    public void setStart_play(int start_play) {
        this.start_play = start_play;
    }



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

    public List<SystemPeriodsBean> getPeriods() {
        return periods;
    }

    public void setPeriods(List<SystemPeriodsBean> periods) {
        this.periods = periods;
    }

    public static final Creator<SystemChapterBean> CREATOR = new Creator<SystemChapterBean>() {
        @Override
        public SystemChapterBean createFromParcel(Parcel in) {
            return new SystemChapterBean(in);
        }

        @Override
        public SystemChapterBean[] newArray(int size) {
            return new SystemChapterBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(chapterTitle);
        parcel.writeInt(course_type);
        parcel.writeTypedList(periods);
        parcel.writeInt(course_id);
        parcel.writeInt(end_play);
        parcel.writeInt(start_play);
        parcel.writeInt(play_type);
    }

    @Override
    public List<? extends ITreeModel> getChilds() {
        return periods;
    }

    @Override
    public TreeItemExpandAttr getTreeItemAttr() {
        return abstractTreeItemAttr;
    }

    /**
     * The initializer runs in both constructors. The attribute is never written to the Parcel, so
     * a rebuilt chapter starts with a new attribute and loses any expand state.
     */
    private TreeItemExpandAttr abstractTreeItemAttr = new TreeItemExpandAttr(this);

}
