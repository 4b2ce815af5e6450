/*
 * Describes one system course as returned in JSON. It exposes part of the course to a shared list
 * item view through the CommonItemLayout.WrapBean methods. It also passes the whole object,
 * including its teacher and chapter lists, between Android components through Parcel. Gson fills
 * each field by its @SerializedName key or, where there is no annotation, by the field name
 * itself. The interface methods adapt fields to the types that view expects: they turn counts into
 * strings, widen int times to long, and in two cases return constants. writeToParcel and the
 * protected Parcel constructor must keep the same field order, and CREATOR rebuilds instances from
 * that stream.
 */
package com.baijiayun.hdjy.module_course.activity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.nj.baijiayun.module_common.view.CommonItemLayout;

import java.util.List;

/**
 * 系统课信息
 */
public class SystemCourseInfoBean implements Parcelable, CommonItemLayout.WrapBean {
    
    private int id;
    private String title;
    private String subtitle;
    @SerializedName("course_type")
    private int courseType;
    @SerializedName("course_classify_id")
    private int courseClassifyId;
    /**
     * price, vipPrice and old_price are plain ints with no conversion in this class. getPrice
     * returns price as it is.
     */
    private int price;
    @SerializedName("vip_price")
    private int vipPrice;
    @SerializedName("course_cover")
    private String courseCover;
    @SerializedName("cover_video")
    private String coverVideo;
    @SerializedName("advance_time")
    private int advanceTime;
    @SerializedName("is_free")
    private int isFree;
    @SerializedName("is_playback")
    private int isPlayback;
    @SerializedName("is_generated_class")
    private int isGeneratedClass;
    @SerializedName("is_vip_class")
    private int isVipClass;
    @SerializedName("watch_num")
    private int watchNum;
    @SerializedName("validity_date")
    private int validityDate;
    @SerializedName("start_play_date")
    private int startPlayDate;
    @SerializedName("end_play_date")
    private int endPlayDate;
    @SerializedName("start_play_year")
    private int startPlayYear;
    /**
     * getSales_num reports salesNum as text. salesBase is stored separately and is not added to
     * it.
     */
    @SerializedName("sales_num")
    private int salesNum;
    @SerializedName("sales_base")
    private int salesBase;
    @SerializedName("browse_base")
    private int browseBase;
    private int states;
    @SerializedName("browse_num")
    private int browseNum;
    /**
     * createdAt and updatedAt stay as the raw JSON strings, and nothing in this class parses them.
     */
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("need_address")
    private int needAddress;
    @SerializedName("is_del")
    private int isDel;
    @SerializedName("is_top")
    private int isTop;
    @SerializedName("material_name")
    private String materialName;
    private String note;
    @SerializedName("class_id")
    private int classId;
    @SerializedName("is_group")
    private int isGroup;
    /**
     * classNum is stored and parcelled, but getClassNum returns periodsNum. Calling setClassNum
     * therefore does not change what the interface reports.
     */
    @SerializedName("class_num")
    private int classNum;
    /**
     * storeNum has no int getter and is read back only as a string through getStoreNum.
     */
    @SerializedName("store_num")
    private int storeNum;
    @SerializedName("origin_store_num")
    private int originStoreNum;
    @SerializedName("grade_id")
    private int gradeId;
    @SerializedName("subject_id")
    private int subjectId;
    @SerializedName("is_deal")
    private int isDeal;
    @SerializedName("is_signup")
    private int isSignup;
    @SerializedName("is_public")
    private int isPublic;
    @SerializedName("chapter_count")
    private int chapterCount;
    @SerializedName("get_order_count")
    private int getOrderCount;
    @SerializedName("classify_title")
    private String classifyTitle;
    @SerializedName("teacher_name")
    private String teacherName;
    @SerializedName("periods_num")
    private int periodsNum;
    /**
     * startPlay and endPlay are ints here, unlike the long PeriodsBean.endPlay. getStart_play and
     * getEnd_play widen them to long for the interface.
     */
    @SerializedName("start_play")
    private int startPlay;
    @SerializedName("end_play")
    private int endPlay;
    /**
     * The field name keeps the JSON key spelling, which is why its accessors are getOld_price and
     * setOld_price.
     */
    private int old_price;
    /**
     * Gson decodes both lists from JSON arrays. Both are parcelled with writeTypedList, so every
     * element type needs Parcelable and a CREATOR, and a null list comes back as null.
     */
    private List<TeachersBean> teachers;
    private List<ChapterBean> chapter;
    
    public int getOld_price() {
        return old_price;
    }
    
    public void setOld_price(int old_price) {
        this.old_price = old_price;
    }
    
    public int getId() {
        return id;
    }
    
    public void setId(int id) {
        this.id = id;
    }
    
    @Override
    public String getTitle() {
        return title;
    }
    
    /**
     * Turns the sales count into text for the interface. For example, salesNum 120 gives "120",
     * and a missing sales_num key gives "0".
     */
    @Override
    public String getSales_num() {
        return String.valueOf(salesNum);
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public String getSubtitle() {
        return subtitle;
    }
    
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    
    public int getCourseType() {
        return courseType;
    }
    
    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }
    
    public int getCourseClassifyId() {
        return courseClassifyId;
    }
    
    public void setCourseClassifyId(int courseClassifyId) {
        this.courseClassifyId = courseClassifyId;
    }
    
    @Override
    public int getPrice() {
        return price;
    }
    
    @Override
    public int getCourse_type() {
        return courseType;
    }
    
    @Override
    public int getIs_has_coupon() {
        return 0;
    }
    
    @Override
    public long getStart_play() {
        return startPlay;
    }
    
    
    @Override
    public long getEnd_play() {
        return endPlay;
    }
    
    public void setPrice(int price) {
        this.price = price;
    }
    
    public int getVipPrice() {
        return vipPrice;
    }
    
    public void setVipPrice(int vipPrice) {
        this.vipPrice = vipPrice;
    }
    
    public String getCourseCover() {
        return courseCover;
    }
    
    public void setCourseCover(String courseCover) {
        this.courseCover = courseCover;
    }
    
    public String getCoverVideo() {
        return coverVideo;
    }
    
    public void setCoverVideo(String coverVideo) {
        this.coverVideo = coverVideo;
    }
    
    public int getAdvanceTime() {
        return advanceTime;
    }
    
    public void setAdvanceTime(int advanceTime) {
        this.advanceTime = advanceTime;
    }
    
    public int getIsFree() {
        return isFree;
    }
    
    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }
    
    public int getIsPlayback() {
        return isPlayback;
    }
    
    public void setIsPlayback(int isPlayback) {
        this.isPlayback = isPlayback;
    }
    
    public int getIsGeneratedClass() {
        return isGeneratedClass;
    }
    
    public void setIsGeneratedClass(int isGeneratedClass) {
        this.isGeneratedClass = isGeneratedClass;
    }
    
    public int getIsVipClass() {
        return isVipClass;
    }
    
    public void setIsVipClass(int isVipClass) {
        this.isVipClass = isVipClass;
    }
    
    public int getWatchNum() {
        return watchNum;
    }
    
    public void setWatchNum(int watchNum) {
        this.watchNum = watchNum;
    }
    
    public int getValidityDate() {
        return validityDate;
    }
    
    public void setValidityDate(int validityDate) {
        this.validityDate = validityDate;
    }
    
    public int getStartPlayDate() {
        return startPlayDate;
    }
    
    public void setStartPlayDate(int startPlayDate) {
        this.startPlayDate = startPlayDate;
    }
    
    public int getEndPlayDate() {
        return endPlayDate;
    }
    
    public void setEndPlayDate(int endPlayDate) {
        this.endPlayDate = endPlayDate;
    }
    
    public int getStartPlayYear() {
        return startPlayYear;
    }
    
    public void setStartPlayYear(int startPlayYear) {
        this.startPlayYear = startPlayYear;
    }
    
    public int getSalesNum() {
        return salesNum;
    }
    
    public void setSalesNum(int salesNum) {
        this.salesNum = salesNum;
    }
    
    public int getSalesBase() {
        return salesBase;
    }
    
    public void setSalesBase(int salesBase) {
        this.salesBase = salesBase;
    }
    
    public int getBrowseBase() {
        return browseBase;
    }
    
    public void setBrowseBase(int browseBase) {
        this.browseBase = browseBase;
    }
    
    public int getStates() {
        return states;
    }
    
    public void setStates(int states) {
        this.states = states;
    }
    
    @Override
    public String getStoreNum() {
        return String.valueOf(storeNum);
    }
    
    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }
    
    public String getCreatedAt() {
        return createdAt;
    }
    
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
    
    public String getUpdatedAt() {
        return updatedAt;
    }
    
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
    
    public int getNeedAddress() {
        return needAddress;
    }
    
    public void setNeedAddress(int needAddress) {
        this.needAddress = needAddress;
    }
    
    public int getIsDel() {
        return isDel;
    }
    
    public void setIsDel(int isDel) {
        this.isDel = isDel;
    }
    
    public int getIsTop() {
        return isTop;
    }
    
    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }
    
    public String getMaterialName() {
        return materialName;
    }
    
    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }
    
    public String getNote() {
        return note;
    }
    
    public void setNote(String note) {
        this.note = note;
    }
    
    public int getClassId() {
        return classId;
    }
    
    public void setClassId(int classId) {
        this.classId = classId;
    }
    
    public int getIsGroup() {
        return isGroup;
    }
    
    public void setIsGroup(int isGroup) {
        this.isGroup = isGroup;
    }
    
    @Override
    public int getClassNum() {
        return periodsNum;
    }
    
    @Override
    public int getDelPrice() {
        return old_price;
    }
    
    @Override
    public String getAddress() {
        return "";
    }
    
    public void setClassNum(int classNum) {
        this.classNum = classNum;
    }
    
    public void setStoreNum(int storeNum) {
        this.storeNum = storeNum;
    }
    
    public int getOriginStoreNum() {
        return originStoreNum;
    }
    
    public void setOriginStoreNum(int originStoreNum) {
        this.originStoreNum = originStoreNum;
    }
    
    public int getGradeId() {
        return gradeId;
    }
    
    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }
    
    public int getSubjectId() {
        return subjectId;
    }
    
    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }
    
    public int getIsDeal() {
        return isDeal;
    }
    
    public void setIsDeal(int isDeal) {
        this.isDeal = isDeal;
    }
    
    public int getIsSignup() {
        return isSignup;
    }
    
    public void setIsSignup(int isSignup) {
        this.isSignup = isSignup;
    }
    
    public int getIsPublic() {
        return isPublic;
    }
    
    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }
    
    public int getChapterCount() {
        return chapterCount;
    }
    
    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }
    
    public int getGetOrderCount() {
        return getOrderCount;
    }
    
    public void setGetOrderCount(int getOrderCount) {
        this.getOrderCount = getOrderCount;
    }
    
    public String getClassifyTitle() {
        return classifyTitle;
    }
    
    public void setClassifyTitle(String classifyTitle) {
        this.classifyTitle = classifyTitle;
    }
    
    public String getTeacherName() {
        return teacherName;
    }
    
    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
    
    public int getPeriodsNum() {
        return periodsNum;
    }
    
    public void setPeriodsNum(int periodsNum) {
        this.periodsNum = periodsNum;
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
    
    @Override
    public List<TeachersBean> getTeachers() {
        return teachers;
    }
    
    public void setTeachers(List<TeachersBean> teachers) {
        this.teachers = teachers;
    }
    
    public List<ChapterBean> getChapter() {
        return chapter;
    }
    
    public void setChapter(List<ChapterBean> chapter) {
        this.chapter = chapter;
    }
    
    /**
     * Declared explicitly because the Parcel constructor would otherwise remove the default
     * constructor that Gson and callers use.
     */
    public SystemCourseInfoBean() {
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeInt(this.courseType);
        dest.writeInt(this.courseClassifyId);
        dest.writeInt(this.price);
        dest.writeInt(this.vipPrice);
        dest.writeString(this.courseCover);
        dest.writeString(this.coverVideo);
        dest.writeInt(this.advanceTime);
        dest.writeInt(this.isFree);
        dest.writeInt(this.isPlayback);
        dest.writeInt(this.isGeneratedClass);
        dest.writeInt(this.isVipClass);
        dest.writeInt(this.watchNum);
        dest.writeInt(this.validityDate);
        dest.writeInt(this.startPlayDate);
        dest.writeInt(this.endPlayDate);
        dest.writeInt(this.startPlayYear);
        dest.writeInt(this.salesNum);
        dest.writeInt(this.salesBase);
        dest.writeInt(this.browseBase);
        dest.writeInt(this.states);
        dest.writeInt(this.browseNum);
        dest.writeString(this.createdAt);
        dest.writeString(this.updatedAt);
        dest.writeInt(this.needAddress);
        dest.writeInt(this.isDel);
        dest.writeInt(this.isTop);
        dest.writeString(this.materialName);
        dest.writeString(this.note);
        dest.writeInt(this.classId);
        dest.writeInt(this.isGroup);
        dest.writeInt(this.classNum);
        dest.writeInt(this.storeNum);
        dest.writeInt(this.originStoreNum);
        dest.writeInt(this.gradeId);
        dest.writeInt(this.subjectId);
        dest.writeInt(this.isDeal);
        dest.writeInt(this.isSignup);
        dest.writeInt(this.isPublic);
        dest.writeInt(this.chapterCount);
        dest.writeInt(this.getOrderCount);
        dest.writeString(this.classifyTitle);
        dest.writeString(this.teacherName);
        dest.writeInt(this.periodsNum);
        dest.writeInt(this.startPlay);
        dest.writeInt(this.endPlay);
        dest.writeInt(this.old_price);
        // writeTypedList writes the list size followed by each element's own writeToParcel output,
        // or -1 for a null list.
        dest.writeTypedList(this.teachers);
        dest.writeTypedList(this.chapter);
    }
    
    /**
     * Called by CREATOR.createFromParcel. Each read mirrors the write at the same position in
     * writeToParcel, so a mismatch in type or order corrupts every later field instead of failing
     * at once.
     */
    protected SystemCourseInfoBean(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.courseType = in.readInt();
        this.courseClassifyId = in.readInt();
        this.price = in.readInt();
        this.vipPrice = in.readInt();
        this.courseCover = in.readString();
        this.coverVideo = in.readString();
        this.advanceTime = in.readInt();
        this.isFree = in.readInt();
        this.isPlayback = in.readInt();
        this.isGeneratedClass = in.readInt();
        this.isVipClass = in.readInt();
        this.watchNum = in.readInt();
        this.validityDate = in.readInt();
        this.startPlayDate = in.readInt();
        this.endPlayDate = in.readInt();
        this.startPlayYear = in.readInt();
        this.salesNum = in.readInt();
        this.salesBase = in.readInt();
        this.browseBase = in.readInt();
        this.states = in.readInt();
        this.browseNum = in.readInt();
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        this.needAddress = in.readInt();
        this.isDel = in.readInt();
        this.isTop = in.readInt();
        this.materialName = in.readString();
        this.note = in.readString();
        this.classId = in.readInt();
        this.isGroup = in.readInt();
        this.classNum = in.readInt();
        this.storeNum = in.readInt();
        this.originStoreNum = in.readInt();
        this.gradeId = in.readInt();
        this.subjectId = in.readInt();
        this.isDeal = in.readInt();
        this.isSignup = in.readInt();
        this.isPublic = in.readInt();
        this.chapterCount = in.readInt();
        this.getOrderCount = in.readInt();
        this.classifyTitle = in.readString();
        this.teacherName = in.readString();
        this.periodsNum = in.readInt();
        this.startPlay = in.readInt();
        this.endPlay = in.readInt();
        this.old_price = in.readInt();
        // createTypedArrayList rebuilds each list as an ArrayList using the element type's
        // CREATOR, or returns null where -1 was written. teachers must be read before chapter
        // because that is the written order.
        this.teachers = in.createTypedArrayList(TeachersBean.CREATOR);
        this.chapter = in.createTypedArrayList(ChapterBean.CREATOR);
    }
    
    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and named
     * CREATOR. newArray supplies typed arrays of the requested size.
     */
    public static final Parcelable.Creator<SystemCourseInfoBean> CREATOR = new Parcelable.Creator<SystemCourseInfoBean>() {
        @Override
        public SystemCourseInfoBean createFromParcel(Parcel source) {
            return new SystemCourseInfoBean(source);
        }
        
        @Override
        public SystemCourseInfoBean[] newArray(int size) {
            return new SystemCourseInfoBean[size];
        }
    };
}
