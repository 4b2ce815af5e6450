/*
 * Holds one course lesson decoded from JSON by Gson and carries it between Android components
 * through Parcel. Gson fills the fields from the @SerializedName keys and relies on the
 * no-argument constructor. writeToParcel and the protected Parcel constructor copy the same twelve
 * fields in one fixed order, and CREATOR uses that order to rebuild instances. The getters and
 * setters only read and write the fields, with no checks or conversions.
 */
package com.baijiayun.hdjy.module_course.activity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 课程小节
 */
public class PeriodsBean implements Parcelable {
    
    /**
     * id : 37
     * chapter_title : 模聊1
     * advance_time : 0
     * course_type : 2
     * parent_id : 36
     * is_free : 0
     * start_play : 1
     * end_play : 3686912350
     * is_playback : 1
     * is_try_see : 0
     * is_download : 1
     * play_type : 0
     */
    private int id;
    @SerializedName("chapter_title")
    private String chapterTitle;
    @SerializedName("advance_time")
    private int advanceTime;
    @SerializedName("course_type")
    private int courseType;
    @SerializedName("parent_id")
    private int parentId;
    @SerializedName("is_free")
    private int isFree;
    @SerializedName("start_play")
    private int startPlay;
    /**
     * endPlay is the one long field, so writeToParcel uses writeLong and the constructor uses
     * readLong for it. A value above 2147483647 would not fit in the int type used by the fields
     * around it.
     */
    @SerializedName("end_play")
    private long endPlay;
    @SerializedName("is_playback")
    private int isPlayback;// 0不允许回放 1 允许回放
    @SerializedName("is_try_see")
    private int isTrySee;
    @SerializedName("is_download")
    private int isDownload;// 1可以下载  0不能下载
    @SerializedName("play_type")
    private int playType;
    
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
    
    public int getAdvanceTime() {
        return advanceTime;
    }
    
    public void setAdvanceTime(int advanceTime) {
        this.advanceTime = advanceTime;
    }
    
    public int getCourseType() {
        return courseType;
    }
    
    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }
    
    public int getParentId() {
        return parentId;
    }
    
    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
    
    public int getIsFree() {
        return isFree;
    }
    
    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }
    
    public int getStartPlay() {
        return startPlay;
    }
    
    public void setStartPlay(int startPlay) {
        this.startPlay = startPlay;
    }
    
    public long getEndPlay() {
        return endPlay;
    }
    
    public void setEndPlay(long endPlay) {
        this.endPlay = endPlay;
    }
    
    public int getIsPlayback() {
        return isPlayback;
    }
    
    public void setIsPlayback(int isPlayback) {
        this.isPlayback = isPlayback;
    }
    
    public int getIsTrySee() {
        return isTrySee;
    }
    
    public void setIsTrySee(int isTrySee) {
        this.isTrySee = isTrySee;
    }
    
    public int getIsDownload() {
        return isDownload;
    }
    
    public void setIsDownload(int isDownload) {
        this.isDownload = isDownload;
    }
    
    public int getPlayType() {
        return playType;
    }
    
    public void setPlayType(int playType) {
        this.playType = playType;
    }
    
    /**
     * Declared explicitly because the Parcel constructor below would otherwise remove the default
     * constructor, which Gson and plain callers use.
     */
    public PeriodsBean() {
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.chapterTitle);
        dest.writeInt(this.advanceTime);
        dest.writeInt(this.courseType);
        dest.writeInt(this.parentId);
        dest.writeInt(this.isFree);
        dest.writeInt(this.startPlay);
        dest.writeLong(this.endPlay);
        dest.writeInt(this.isPlayback);
        dest.writeInt(this.isTrySee);
        dest.writeInt(this.isDownload);
        dest.writeInt(this.playType);
    }
    
    /**
     * Called by CREATOR.createFromParcel, and reads each field in the order writeToParcel wrote
     * it.
     */
    protected PeriodsBean(Parcel in) {
        this.id = in.readInt();
        this.chapterTitle = in.readString();
        this.advanceTime = in.readInt();
        this.courseType = in.readInt();
        this.parentId = in.readInt();
        this.isFree = in.readInt();
        this.startPlay = in.readInt();
        this.endPlay = in.readLong();
        this.isPlayback = in.readInt();
        this.isTrySee = in.readInt();
        this.isDownload = in.readInt();
        this.playType = in.readInt();
    }
    
    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and named
     * CREATOR. newArray supplies typed arrays of the requested size.
     */
    public static final Creator<PeriodsBean> CREATOR = new Creator<PeriodsBean>() {
        @Override
        public PeriodsBean createFromParcel(Parcel source) {
            return new PeriodsBean(source);
        }
        
        @Override
        public PeriodsBean[] newArray(int size) {
            return new PeriodsBean[size];
        }
    };
}
