/*
 * Holds one course inside a course package as the server sends it: listing, price, sales, schedule
 * and flag fields, a teacher list and a list of SystemChapterBean chapters. Gson maps the
 * snake_case JSON keys through @SerializedName. As an ICourseInfo it gives its cover, its id as a
 * string and its title as the course name. As an ITreeModel it sits above chapters, which in turn
 * sit above periods. Parcelable support writes every field in a fixed order, with the two lists
 * last, and the Parcel constructor reads them back in that same order.
 */
package com.baijiayun.hdjy.module_course.fragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.nj.baijiayun.module_common.videoplay.ICourseInfo;
import com.nj.baijiayun.refresh.recycleview.ITreeModel;
import com.nj.baijiayun.refresh.recycleview.TreeItemExpandAttr;

import java.util.List;

/**
 * desc: 课程包-课程详情-章节-课程
 */

public class SystemDatumBean implements Parcelable, ICourseInfo, ITreeModel {

    private int id;
    private String title;
    private String subtitle;
    @SerializedName("course_type")
    private int courseType;
    @SerializedName("course_classify_id")
    private int courseClassifyId;
    /**
     * The price fields are plain ints taken as-is from the JSON. Nothing here scales or formats
     * them.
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
     * Flags such as is_free, is_playback and is_vip_class are kept as the raw ints from the JSON.
     * Nothing here turns them into booleans, so callers must compare the numbers themselves.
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
    @SerializedName("validity_date")
    private int validityDate;
    /**
     * These date fields are ints, so they are parceled as plain numbers. A JSON value too large
     * for an int makes Gson fail to parse the whole object.
     */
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
     * The timestamps are kept as unparsed strings and copied through the Parcel unchanged.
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
    /**
     * Count fields such as chapter_count and periods_num come straight from the JSON. They are not
     * computed from the chapter list, so they can differ from its size.
     */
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
    @SerializedName("start_play")
    private int startPlay;
    @SerializedName("end_play")
    private int endPlay;
    /**
     * Parceled through TeachersBean.CREATOR. A teacher's teacherInfo is not part of what gets
     * parceled.
     */
    private List<TeachersBean> teachers;
    /**
     * The chapters form the tree children returned by getChilds. The field stays null when the
     * JSON has no chapter key.
     */
    private List<SystemChapterBean> chapter;

    /**
     * Gson uses this no-argument constructor, so the abstractTreeItemAttr initializer also runs
     * for parsed objects.
     */
    public SystemDatumBean() {

    }

    /**
     * Reads values in the exact order writeToParcel writes them: scalars first, then teachers,
     * then chapters. Any field added to one method needs the same position in the other, or later
     * values shift into the wrong fields.
     */
    protected SystemDatumBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        subtitle = in.readString();
        courseType = in.readInt();
        courseClassifyId = in.readInt();
        price = in.readInt();
        vipPrice = in.readInt();
        courseCover = in.readString();
        coverVideo = in.readString();
        advanceTime = in.readInt();
        isFree = in.readInt();
        isPlayback = in.readInt();
        isGeneratedClass = in.readInt();
        isVipClass = in.readInt();
        watchNum = in.readInt();
        validityDate = in.readInt();
        startPlayDate = in.readInt();
        endPlayDate = in.readInt();
        startPlayYear = in.readInt();
        salesNum = in.readInt();
        salesBase = in.readInt();
        browseBase = in.readInt();
        states = in.readInt();
        browseNum = in.readInt();
        createdAt = in.readString();
        updatedAt = in.readString();
        needAddress = in.readInt();
        isDel = in.readInt();
        isTop = in.readInt();
        materialName = in.readString();
        note = in.readString();
        classId = in.readInt();
        isGroup = in.readInt();
        classNum = in.readInt();
        storeNum = in.readInt();
        originStoreNum = in.readInt();
        gradeId = in.readInt();
        subjectId = in.readInt();
        isDeal = in.readInt();
        isSignup = in.readInt();
        isPublic = in.readInt();
        chapterCount = in.readInt();
        getOrderCount = in.readInt();
        classifyTitle = in.readString();
        teacherName = in.readString();
        periodsNum = in.readInt();
        startPlay = in.readInt();
        endPlay = in.readInt();
        // Each typed list is read with the CREATOR of its element type. A list written as null
        // comes back as null.
        teachers = in.createTypedArrayList(TeachersBean.CREATOR);
        chapter = in.createTypedArrayList(SystemChapterBean.CREATOR);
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

    /**
     * The ICourseInfo getters read the same fields as the plain getters, so the setters also
     * change what video-play code sees.
     */
    @Override
    public String getCourseCover() {
        return courseCover;
    }

    /**
     * Converts the numeric id to text. For example, id 42 gives "42", and an id that was never set
     * gives "0".
     */
    @Override
    public String getCourseId() {
        return String.valueOf(id);
    }

    /**
     * Returns the title field, so setTitle also changes the course name given through ICourseInfo.
     */
    @Override
    public String getCourseName() {
        return title;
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

    public List<TeachersBean> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeachersBean> teachers) {
        this.teachers = teachers;
    }

    public List<SystemChapterBean> getChapter() {
        return chapter;
    }

    public void setChapter(List<SystemChapterBean> chapter) {
        this.chapter = chapter;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(title);
        parcel.writeString(subtitle);
        parcel.writeInt(courseType);
        parcel.writeInt(courseClassifyId);
        parcel.writeInt(price);
        parcel.writeInt(vipPrice);
        parcel.writeString(courseCover);
        parcel.writeString(coverVideo);
        parcel.writeInt(advanceTime);
        parcel.writeInt(isFree);
        parcel.writeInt(isPlayback);
        parcel.writeInt(isGeneratedClass);
        parcel.writeInt(isVipClass);
        parcel.writeInt(watchNum);
        parcel.writeInt(validityDate);
        parcel.writeInt(startPlayDate);
        parcel.writeInt(endPlayDate);
        parcel.writeInt(startPlayYear);
        parcel.writeInt(salesNum);
        parcel.writeInt(salesBase);
        parcel.writeInt(browseBase);
        parcel.writeInt(states);
        parcel.writeInt(browseNum);
        parcel.writeString(createdAt);
        parcel.writeString(updatedAt);
        parcel.writeInt(needAddress);
        parcel.writeInt(isDel);
        parcel.writeInt(isTop);
        parcel.writeString(materialName);
        parcel.writeString(note);
        parcel.writeInt(classId);
        parcel.writeInt(isGroup);
        parcel.writeInt(classNum);
        parcel.writeInt(storeNum);
        parcel.writeInt(originStoreNum);
        parcel.writeInt(gradeId);
        parcel.writeInt(subjectId);
        parcel.writeInt(isDeal);
        parcel.writeInt(isSignup);
        parcel.writeInt(isPublic);
        parcel.writeInt(chapterCount);
        parcel.writeInt(getOrderCount);
        parcel.writeString(classifyTitle);
        parcel.writeString(teacherName);
        parcel.writeInt(periodsNum);
        parcel.writeInt(startPlay);
        parcel.writeInt(endPlay);
        parcel.writeTypedList(teachers);
        parcel.writeTypedList(chapter);
    }

    /**
     * The Android Parcelable mechanism finds this factory by its field name CREATOR, so the name
     * and the static final modifiers must stay.
     */
    public static final Creator<SystemDatumBean> CREATOR = new Creator<SystemDatumBean>() {
        @Override
        public SystemDatumBean createFromParcel(Parcel in) {
            return new SystemDatumBean(in);
        }

        @Override
        public SystemDatumBean[] newArray(int size) {
            return new SystemDatumBean[size];
        }
    };

    @Override
    public List<? extends ITreeModel> getChilds() {
        return chapter;
    }

    @Override
    public TreeItemExpandAttr getTreeItemAttr() {
        return abstractTreeItemAttr;
    }

    /**
     * The expand attribute belongs to this instance and is not parceled, so a rebuilt course
     * always starts with a new one.
     */
    private TreeItemExpandAttr abstractTreeItemAttr = new TreeItemExpandAttr(this);

    /**
     * A teacher entry nested in the course JSON. Its Parcel format covers teacherId, teacherName,
     * avatar and type, in that order.
     */
    public static class TeachersBean implements Parcelable {

        @SerializedName("teacher_id")
        private int teacherId;
        @SerializedName("teacher_name")
        private String teacherName;
        private String avatar;
        /**
         * Declared as Object, so Gson fills it with whatever JSON shape arrives, such as a map, a
         * list, a string or a number. writeToParcel skips it, so after a Parcel round trip it is
         * null.
         */
        @SerializedName("teacher_info")
        private Object teacherInfo;
        private int type;

        public int getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(int teacherId) {
            this.teacherId = teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public Object getTeacherInfo() {
            return teacherInfo;
        }

        public void setTeacherInfo(Object teacherInfo) {
            this.teacherInfo = teacherInfo;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(teacherId);
            parcel.writeString(teacherName);
            parcel.writeString(avatar);
            parcel.writeInt(type);
        }

        public TeachersBean() {
        }

        /**
         * Reads the four parceled values in writeToParcel order. teacherInfo keeps its default of
         * null.
         */
        protected TeachersBean(Parcel in) {
            teacherId = in.readInt();
            teacherName = in.readString();
            avatar = in.readString();
            type = in.readInt();
        }

        /**
         * The outer Parcel constructor uses this factory through createTypedArrayList to rebuild
         * the teacher list.
         */
        public static final Creator<TeachersBean> CREATOR = new Creator<TeachersBean>() {
            @Override
            public TeachersBean createFromParcel(Parcel in) {
                return new TeachersBean(in);
            }

            @Override
            public TeachersBean[] newArray(int size) {
                return new TeachersBean[size];
            }
        };

        /**
         * Returns 0 because the Parcel holds only ints and strings, with no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }
}
