/*
 * A Parcelable holder for course-query state: a type code, page number, view-pager position, and
 * grade, subject, title and course-type strings. writeToParcel and the Parcel constructor must
 * handle fields in the same order: two ints, then four strings. viewPagePosition is not among the
 * parcelled fields, so a bean rebuilt from a Parcel has it at 0. COURRSE_TYPE is a static code
 * shared through getCourrseType.
 */
package com.baijiayun.hdjy.module_main.taskbean;

import android.os.Parcel;
import android.os.Parcelable;

public class RxCourseBean implements Parcelable {

    private int rxCourseType;
    private int page;
    private int viewPagePosition;
    private String gradeId;
    private String subjectId;
    private String title;
    private String courseType;

    public int getViewPagePosition() {
        return viewPagePosition;
    }

    public void setViewPagePosition(int viewPagePosition) {
        this.viewPagePosition = viewPagePosition;
    }

    /**
     * Only the type code is set. page and viewPagePosition start at 0, and the four strings start
     * at null.
     */
    public RxCourseBean(int rxCourseType) {
        this.rxCourseType = rxCourseType;
    }

    /**
     * The read order must mirror writeToParcel exactly. Swapping any two reads would shift every
     * later value into the wrong field.
     */
    protected RxCourseBean(Parcel in) {
        rxCourseType = in.readInt();
        page = in.readInt();
        gradeId = in.readString();
        subjectId = in.readString();
        title = in.readString();
        courseType = in.readString();
    }




    /**
     * Android's Parcelable mechanism needs this static CREATOR to rebuild instances and arrays
     * from a Parcel.
     */
    public static final Creator<RxCourseBean> CREATOR = new Creator<RxCourseBean>() {
        @Override
        public RxCourseBean createFromParcel(Parcel in) {
            return new RxCourseBean(in);
        }

        @Override
        public RxCourseBean[] newArray(int size) {
            return new RxCourseBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 marks the parcel contents as holding no file descriptors.
        return 0;
    }


    public int getRxCourseType() {
        return rxCourseType;
    }

    public void setRxCourseType(int rxCourseType) {
        this.rxCourseType = rxCourseType;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public static final int COURRSE_TYPE = 10086;

    /**
     * Writes rxCourseType, page, gradeId, subjectId, title, courseType. Any field added here needs
     * a matching read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rxCourseType);
        dest.writeInt(page);
        dest.writeString(gradeId);
        dest.writeString(subjectId);
        dest.writeString(title);
        dest.writeString(courseType);
    }

    public static int getCourrseType() {
        return COURRSE_TYPE;
    }
}
