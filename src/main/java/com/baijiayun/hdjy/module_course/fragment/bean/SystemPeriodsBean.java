/*
 * Holds one lesson period of a course, parsed by Gson from snake_case JSON keys. It is passed
 * between Android components as a Parcelable, and it serves the video-play code through
 * ICourseInfo and IVideoInfo and a tree-style list through ITreeModel. The interface getters turn
 * numeric ids into Strings: the period's own id, parentId as the chapter id, and courseId as the
 * course id. courseCover, courseId and the download flag have no JSON names and are set by
 * setters. The Parcel constructor and writeToParcel must handle the same fields in the same order.
 */
package com.baijiayun.hdjy.module_course.fragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.nj.baijiayun.module_common.videoplay.ICourseInfo;
import com.nj.baijiayun.module_common.videoplay.IVideoInfo;
import com.nj.baijiayun.refresh.recycleview.ITreeModel;
import com.nj.baijiayun.refresh.recycleview.TreeItemExpandAttr;

import java.util.List;

public class SystemPeriodsBean implements Parcelable, ICourseInfo, IVideoInfo, ITreeModel {
    /**
     * Each instance's field initializer creates this, and it runs before the Parcel constructor's
     * body too; it is never written to the Parcel, so an unparcelled copy starts with a fresh
     * expand state instead of the sender's.
     */
    private TreeItemExpandAttr abstractTreeItemAttr = new TreeItemExpandAttr(this);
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
    @SerializedName("end_play")
    private int endPlay;
    @SerializedName("is_playback")
    private int isPlayback;
    @SerializedName("is_try_see")
    private int isTrySee;
    @SerializedName("is_download")
    private int isDownload;
    @SerializedName("play_type")
    private int playType;
    @SerializedName("basis_title")
    private String basisTitle;
    @SerializedName("periods_title")
    private String periodsTitle;

    /**
     * Without SerializedName, Gson matches this only to a key spelled exactly courseCover;
     * setCourseCover sets it directly.
     */
    private String courseCover;
    private int courseId;
    /**
     * Local download state, written to the Parcel as one byte (1 for true, 0 for false) and read
     * back by testing the byte against zero.
     */
    private boolean isDownLoadFinished;

    public boolean isDownLoadFinished() {
        return isDownLoadFinished;
    }

    public void setDownLoadFinished(boolean downLoadFinished) {
        isDownLoadFinished = downLoadFinished;
    }

    public SystemPeriodsBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; Parcel values carry no names,
     * so adding or moving a field on only one side shifts every later read onto the wrong value.
     */
    protected SystemPeriodsBean(Parcel in) {
        id = in.readInt();
        chapterTitle = in.readString();
        advanceTime = in.readInt();
        courseType = in.readInt();
        parentId = in.readInt();
        isFree = in.readInt();
        startPlay = in.readInt();
        endPlay = in.readInt();
        isPlayback = in.readInt();
        isTrySee = in.readInt();
        isDownload = in.readInt();
        playType = in.readInt();
        basisTitle = in.readString();
        periodsTitle = in.readString();
        isDownLoadFinished = in.readByte() != 0;
        courseCover = in.readString();
        courseId = in.readInt();
    }

    public static final Creator<SystemPeriodsBean> CREATOR = new Creator<SystemPeriodsBean>() {
        @Override
        public SystemPeriodsBean createFromParcel(Parcel in) {
            return new SystemPeriodsBean(in);
        }

        @Override
        public SystemPeriodsBean[] newArray(int size) {
            return new SystemPeriodsBean[size];
        }
    };

    public String getBasisTitle() {
        return basisTitle;
    }

    public void setBasisTitle(String basisTitle) {
        this.basisTitle = basisTitle;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getEndPlay() {
        return endPlay;
    }

    public void setEndPlay(int endPlay) {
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

    @Override
    public TreeItemExpandAttr getTreeItemAttr() {
        return abstractTreeItemAttr;
    }

    @Override
    public List<? extends ITreeModel> getChilds() {
        // Returns null, not an empty list, which makes a period a leaf of the tree; code walking
        // children must check for null.
        return null;
    }

    public void setPeriodsTitle(String periodsTitle) {
        this.periodsTitle = periodsTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(chapterTitle);
        dest.writeInt(advanceTime);
        dest.writeInt(courseType);
        dest.writeInt(parentId);
        dest.writeInt(isFree);
        dest.writeInt(startPlay);
        dest.writeInt(endPlay);
        dest.writeInt(isPlayback);
        dest.writeInt(isTrySee);
        dest.writeInt(isDownload);
        dest.writeInt(playType);
        dest.writeString(basisTitle);
        dest.writeString(periodsTitle);
        dest.writeByte((byte)(isDownLoadFinished ? 1 : 0));
        dest.writeString(courseCover);
        dest.writeInt(courseId);
    }


    public void setCourseCover(String courseCover) {
        this.courseCover = courseCover;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    @Override
    public String getCourseCover() {
        return courseCover;
    }

    @Override
    public String getCourseName() {
        // getCourseName and getCourseTitle both return basisTitle, so the video-play code sees the
        // same text for course name and title.
        return basisTitle;
    }

    @Override
    public String getCourseTitle() {
        return basisTitle;
    }

    @Override
    public String getCourseId() {
        // Converted with String.valueOf, so an unset courseId yields "0" rather than null.
        return String.valueOf(courseId);
    }

    @Override
    public String getPeriodsTitle() {
        return periodsTitle;
    }

    @Override
    public String getChapterTitle() {
        return chapterTitle;
    }

    @Override
    public String getChapterId() {
        // The chapter id given to the video-play code is parentId, the period's parent node; for
        // parentId 12 this returns "12", and getPeriodsId likewise stringifies id.
        return String.valueOf(parentId);
    }

    @Override
    public String getPeriodsId() {
        return String.valueOf(id);
    }
}
