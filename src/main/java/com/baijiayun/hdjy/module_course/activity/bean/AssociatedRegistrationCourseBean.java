/*
 * Describes one course entry in the combined registration. Gson fills its fields from the JSON
 * keys in @SerializedName, or from the field name where there is none. CommonCourseInfoItemView
 * reads the entry through the ItemBean methods. Parcelable lets it travel inside
 * AssociatedRegistrationBean's course list. The ItemBean methods return stored fields directly,
 * some under other names: getCourseTitle gives title, getClassNums gives periodsNum and
 * getClassType gives courseType. writeToParcel and the Parcel constructor move the 48 data fields
 * in one fixed order and leave out isShowPlus, which is view state only.
 */
package com.baijiayun.hdjy.module_course.activity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.nj.baijiayun.module_common.view.CommonCourseInfoItemView;

/**
 * The same fields serve both interfaces, so a setter such as setTitle changes both the parceled
 * data and what the item view shows.
 */
public class AssociatedRegistrationCourseBean implements Parcelable , CommonCourseInfoItemView.ItemBean{
    /**
     * 是否显示加号
     */
    private boolean isShowPlus = true;

    public boolean isShowPlus() {
        return isShowPlus;
    }

    public void setShowPlus(boolean showPlus) {
        isShowPlus = showPlus;
    }

    private int id;
    private String title;
    private String subtitle;
    /**
     * This value is also what getClassType hands to the item view.
     */
    @SerializedName("course_type")
    private int courseType;
    @SerializedName("course_classify_id")
    private int courseClassifyId;
    /**
     * This is the value getPrice gives the item view. vipPrice is kept beside it, but no method in
     * this class chooses between the two.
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
    /**
     * The is_ values here (isFree, isPlayback, isGeneratedClass, isVipClass, isDel, isTop,
     * isGroup, isDeal, isSignup, isPublic) stay ints exactly as parsed. Nothing in this class
     * turns them into booleans, so callers compare numbers.
     */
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
    /**
     * The date fields are held as raw ints. This class neither formats nor checks them.
     */
    @SerializedName("validity_date")
    private int validityDate;
    @SerializedName("start_play_date")
    private int startPlayDate;
    @SerializedName("end_play_date")
    private int endPlayDate;
    @SerializedName("start_play_year")
    private int startPlayYear;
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
     * createdAt and updatedAt are strings, unlike the int date fields, so they pass on exactly as
     * the JSON sent them.
     */
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    /**
     * The JSON key need_address is also read into AssociatedRegistrationBean's need_adress. The
     * two values are stored separately, and nothing here links them.
     */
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
     * classNum is parsed and parceled, but getClassNums does not use it; the view's class count
     * comes from periodsNum.
     */
    @SerializedName("class_num")
    private int classNum;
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
    /**
     * Because the field itself is named getOrderCount, its accessors come out as getGetOrderCount
     * and setGetOrderCount.
     */
    @SerializedName("get_order_count")
    private int getOrderCount;
    @SerializedName("classify_title")
    private String classifyTitle;
    @SerializedName("teacher_name")
    private String teacherName;
    /**
     * Feeds getClassNums, so this is the count the item view shows.
     */
    @SerializedName("periods_num")
    private int periodsNum;
    /**
     * startPlay and endPlay are what the view receives through getStartPlay and getEndPlay. The
     * separate startPlayDate and endPlayDate fields are not used by those methods.
     */
    @SerializedName("start_play")
    private int startPlay;
    @SerializedName("end_play")
    private int endPlay;

    public AssociatedRegistrationCourseBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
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

    /**
     * Overrides ItemBean. Returns price as stored and never substitutes vipPrice, even for a VIP
     * class.
     */
    @Override
    public int getPrice() {
        return price;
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

    public int getBrowseNum() {
        return browseNum;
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

    public int getClassNum() {
        return classNum;
    }

    public void setClassNum(int classNum) {
        this.classNum = classNum;
    }

    public int getStoreNum() {
        return storeNum;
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

    /**
     * Returns teacher_name as parsed. It stays null when the JSON has no such key, since nothing
     * here sets a default.
     */
    @Override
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

    /**
     * Returns the same title as getTitle, so setTitle also changes the title the view shows.
     */
    @Override
    public String getCourseTitle() {
        return title;
    }

    @Override
    public int getStartPlay() {
        return startPlay;
    }

    public void setStartPlay(int startPlay) {
        this.startPlay = startPlay;
    }

    @Override
    public int getEndPlay() {
        return endPlay;
    }

    /**
     * The count comes from periodsNum, not classNum. For example, with periodsNum 12 and classNum
     * 3 the view gets 12.
     */
    @Override
    public int getClassNums() {
        return periodsNum;
    }

    /**
     * Returns courseType, so the view's type follows course_type from the JSON.
     */
    @Override
    public int getClassType() {
        return courseType;
    }

    public void setEndPlay(int endPlay) {
        this.endPlay = endPlay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in exactly the order the Parcel constructor reads them. A Parcel keeps no
     * names, so this order is the only link between the two. isShowPlus is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        // writeString accepts null and readString returns it as null, so missing strings survive
        // the round trip.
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
    }

    /**
     * Must read in writeToParcel's order. If a new int were written between price and vipPrice but
     * not read there, vipPrice would receive the new value, and every later field would shift by
     * one.
     */
    protected AssociatedRegistrationCourseBean(Parcel in) {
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
        // Strings and ints are interleaved here exactly as written. Reading a string where an int
        // was written would misalign every field after it.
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
    }

    /**
     * AssociatedRegistrationBean's createTypedArrayList uses this creator to rebuild each list
     * element.
     */
    public static final Creator<AssociatedRegistrationCourseBean> CREATOR = new Creator<AssociatedRegistrationCourseBean>() {
        @Override
        public AssociatedRegistrationCourseBean createFromParcel(Parcel source) {
            return new AssociatedRegistrationCourseBean(source);
        }

        @Override
        public AssociatedRegistrationCourseBean[] newArray(int size) {
            return new AssociatedRegistrationCourseBean[size];
        }
    };
}
