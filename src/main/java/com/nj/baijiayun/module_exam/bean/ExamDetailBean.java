/*
 * Holds one exam's details, an info header plus its list of questions, as read from JSON by Gson
 * and passed between Android components as a Parcelable. The outer bean parcels the header through
 * ExamInfoBean's own writeToParcel and the questions through ExamQuesItemBean.CREATOR, so each
 * nested type must write and read its fields in the same order. The SerializedName alternates let
 * Gson accept either of two key spellings for the header, for its id and title, and for the
 * question list.
 */
package com.nj.baijiayun.module_exam.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExamDetailBean implements Parcelable {


    /**
     * Gson reads this from "info" or "examInfo" and writes it back under "info", the value name.
     */
    @SerializedName(value = "info", alternate = "examInfo")
    private ExamInfoBean examInfo;
    @SerializedName(value = "exam_ques", alternate = "examQue")
    private List<ExamQuesItemBean> examQuestions;

    /**
     * Reads the fields in the order writeToParcel wrote them: the header first, then the question
     * list; swapping the two would misread the parcel. A null list written by writeTypedList comes
     * back as null, not as an empty list.
     */
    protected ExamDetailBean(Parcel in) {
        // The class loader lets the parcel find ExamInfoBean's CREATOR; a null header written by
        // writeParcelable reads back as null.
        this.examInfo = in.readParcelable(ExamInfoBean.class.getClassLoader());
        this.examQuestions = in.createTypedArrayList(ExamQuesItemBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.examInfo, flags);
        dest.writeTypedList(this.examQuestions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable: Android looks up this static field by name to rebuild the bean from
     * a parcel or to size arrays of it.
     */
    public static final Creator<ExamDetailBean> CREATOR = new Creator<ExamDetailBean>() {
        @Override
        public ExamDetailBean createFromParcel(Parcel source) {
            return new ExamDetailBean(source);
        }

        @Override
        public ExamDetailBean[] newArray(int size) {
            return new ExamDetailBean[size];
        }
    };

    public ExamInfoBean getExamInfo() {
        return examInfo;
    }

    public void setExamInfo(ExamInfoBean examInfo) {
        this.examInfo = examInfo;
    }

    public List<ExamQuesItemBean> getExamQuestions() {
        return examQuestions;
    }

    public void setExamQuestions(List<ExamQuesItemBean> examQuestions) {
        this.examQuestions = examQuestions;
    }

    /**
     * Exam header. Fields without SerializedName, such as exam_que_count, exam_duration and
     * scores, use their field names as JSON keys. Scores, submission time and comment are kept as
     * strings exactly as received.
     */
    public static class ExamInfoBean implements Parcelable {
        @SerializedName(value = "id", alternate = "exam_id")
        private int exam_id;
        @SerializedName(value = "title", alternate = "exam_title")
        private String exam_title;
        private int exam_que_count;
        private int exam_duration;
        private String scores;
        @SerializedName("submission_time")
        private String submissionTime;
        @SerializedName("mark_comment")
        private String markComment;
        @SerializedName("objective_scores")
        private String objectiveScores;
        @SerializedName("subjective_scores")
        private String subjectiveScores;

        /**
         * Must mirror writeToParcel field for field. Scores sits after markComment here, not in
         * declaration order, so a new field has to be added at the same position in both methods.
         */
        protected ExamInfoBean(Parcel in) {
            this.exam_id = in.readInt();
            this.exam_title = in.readString();
            this.exam_que_count = in.readInt();
            this.exam_duration = in.readInt();
            this.submissionTime = in.readString();
            this.markComment = in.readString();
            this.scores = in.readString();
            this.objectiveScores = in.readString();
            this.subjectiveScores = in.readString();
        }

        /**
         * Writes ints and strings in a fixed order that the protected constructor reads back; null
         * strings survive the round trip as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.exam_id);
            dest.writeString(this.exam_title);
            dest.writeInt(this.exam_que_count);
            dest.writeInt(this.exam_duration);
            dest.writeString(this.submissionTime);
            dest.writeString(this.markComment);
            dest.writeString(this.scores);
            dest.writeString(this.objectiveScores);
            dest.writeString(this.subjectiveScores);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ExamInfoBean> CREATOR = new Creator<ExamInfoBean>() {
            @Override
            public ExamInfoBean createFromParcel(Parcel source) {
                return new ExamInfoBean(source);
            }

            @Override
            public ExamInfoBean[] newArray(int size) {
                return new ExamInfoBean[size];
            }
        };

        public String getObjectiveScores() {
            return objectiveScores;
        }

        public void setObjectiveScores(String objectiveScores) {
            this.objectiveScores = objectiveScores;
        }

        public String getSubjectiveScores() {
            return subjectiveScores;
        }

        public void setSubjectiveScores(String subjectiveScores) {
            this.subjectiveScores = subjectiveScores;
        }

        public int getExam_id() {
            return exam_id;
        }

        public void setExam_id(int exam_id) {
            this.exam_id = exam_id;
        }

        public String getExam_title() {
            return exam_title;
        }

        public void setExam_title(String exam_title) {
            this.exam_title = exam_title;
        }

        public int getExam_que_count() {
            return exam_que_count;
        }

        public void setExam_que_count(int exam_que_count) {
            this.exam_que_count = exam_que_count;
        }

        public int getExam_duration() {
            return exam_duration;
        }

        public void setExam_duration(int exam_duration) {
            this.exam_duration = exam_duration;
        }

        public String getSubmissionTime() {
            return submissionTime;
        }

        public void setSubmissionTime(String submissionTime) {
            this.submissionTime = submissionTime;
        }

        public String getMarkComment() {
            return markComment;
        }

        public void setMarkComment(String markComment) {
            this.markComment = markComment;
        }

        public String getScores() {
            return scores;
        }

        public void setScores(String scores) {
            this.scores = scores;
        }
    }
}
