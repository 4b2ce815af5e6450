/*
 * Models one exam question together with the user's answer, as read from JSON by Gson and carried
 * in a Parcel. The int type picks the question kind through isSingle, isMultiple, isIndefinite,
 * isJudge and isEssay, and isCorrect compares the answer text with the right answer. Uploaded
 * answer images arrive as one comma-separated string in answerFile, and initPictures splits it
 * into the pictures list. The pictures list stays out of the parcel, so a parcelled copy starts
 * with an empty list.
 */
package com.nj.baijiayun.module_exam.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ExamQuesItemBean implements Parcelable {
    private int id;
    private int type;
    @SerializedName("answer_text")
    private String answerText;
    @SerializedName("answer_file")
    private String answerFile;
    private boolean isChecked;
    private int state;
    /**
     * Initialised here so that both constructors, including the no-argument one Gson uses, start
     * with an empty list that initPictures can append to.
     */
    private List<UploadPicBean> pictures = new ArrayList<>();
    private String stem;
    private String options;
    @SerializedName("right_answer")
    private String rightAnswer;
    private String analysis;
    private String fraction;
    private String score;
    private int states;
    private int sort;

    public ExamQuesItemBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Pictures is not read, so it keeps the empty
     * list from its initializer.
     */
    protected ExamQuesItemBean(Parcel in) {
        this.id = in.readInt();
        this.type = in.readInt();
        this.answerText = in.readString();
        this.answerFile = in.readString();
        // The boolean travels as a byte, 1 for true and 0 for false, because it is written with
        // writeByte.
        this.isChecked = in.readByte() != 0;
        this.state = in.readInt();
        this.stem = in.readString();
        this.options = in.readString();
        this.rightAnswer = in.readString();
        this.analysis = in.readString();
        this.fraction = in.readString();
        this.score = in.readString();
        this.states = in.readInt();
        this.sort = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.answerText);
        dest.writeString(this.answerFile);
        dest.writeByte((byte) (this.isChecked ? 1 : 0));
        dest.writeInt(this.state);
        dest.writeString(this.stem);
        dest.writeString(this.options);
        dest.writeString(this.rightAnswer);
        dest.writeString(this.analysis);
        dest.writeString(this.fraction);
        dest.writeString(this.score);
        dest.writeInt(this.states);
        dest.writeInt(this.sort);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExamQuesItemBean> CREATOR = new Creator<ExamQuesItemBean>() {
        @Override
        public ExamQuesItemBean createFromParcel(Parcel source) {
            return new ExamQuesItemBean(source);
        }

        @Override
        public ExamQuesItemBean[] newArray(int size) {
            return new ExamQuesItemBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAnswerText() {
        return answerText;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public String getAnswerFile() {
        return answerFile;
    }

    public void setAnswerFile(String answerFile) {
        this.answerFile = answerFile;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<UploadPicBean> getPictures() {
        return pictures;
    }

    public void setPictures(List<UploadPicBean> pictures) {
        this.pictures = pictures;
    }

    /**
     * Appends one UploadPicBean per comma-separated entry; for "a.jpg,b.jpg" it adds two beans
     * with those URLs. A null or empty answerFile adds nothing. The list is not cleared first, so
     * a second call adds every URL again. Entries are not trimmed, and String.split drops trailing
     * empty parts, so "a.jpg," gives one bean.
     */
    public void initPictures() {
        if (!TextUtils.isEmpty(answerFile)) {
            String[] strings = answerFile.split(",");
            for (String string : strings) {
                UploadPicBean uploadPicBean = new UploadPicBean();
                uploadPicBean.setUrl(string);
                pictures.add(uploadPicBean);
            }
        }
    }

    public String getStem() {
        return stem;
    }

    public void setStem(String stem) {
        this.stem = stem;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getFraction() {
        return fraction;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Type codes: 1 single, 2 multiple, 3 indefinite, 4 judge, 5 essay; any other value makes all
     * five checks false.
     */
    public boolean isMultiple() {
        return type == 2;
    }

    public boolean isSingle() {
        return type == 1;
    }

    public boolean isJudge() {
        return type == 4;
    }

    public boolean isIndefinite() {
        return type == 3;
    }

    public boolean isEssay() {
        return type == 5;
    }

    /**
     * Exact, case-sensitive string match: "AB" against "AB" is true, but "BA" against "AB" is
     * false, and a null answerText is false even when rightAnswer is also null.
     */
    public boolean isCorrect() {
        return answerText != null && answerText.equals(rightAnswer);

    }
}
