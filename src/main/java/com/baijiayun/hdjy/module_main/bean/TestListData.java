/*
 * Carries a set of practice or test statistics as fourteen String fields and lets it travel
 * between Android components as a Parcelable. writeToParcel writes the fields one by one and the
 * Parcel constructor reads them back in exactly the same order, since a Parcel has no field names
 * and values are matched only by position. CREATOR is the entry point Android uses to rebuild
 * instances, and the public no-arg constructor serves code that fills the fields through setters.
 */
package com.baijiayun.hdjy.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TestListData implements Parcelable {

    /**
     * Every field, counts and ratios included, is a String, so a caller must parse values itself
     * and expect null when a value was never set.
     */
    private String right_count;
    private String wrong_count;
    private String count;
    private String correct;
    private String sup_right;
    private String sup_wrong;
    private String sup_correct;
    private String question_count;
    private String accuracy;
    private String do_ques;
    private String keep;
    private String is_do;
    private String lnzt;
    private String mnks;

    public String getRight_count() {
        return right_count;
    }

    public void setRight_count(String right_count) {
        this.right_count = right_count;
    }

    public String getWrong_count() {
        return wrong_count;
    }

    public void setWrong_count(String wrong_count) {
        this.wrong_count = wrong_count;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCorrect() {
        return correct;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

    public String getSup_right() {
        return sup_right;
    }

    public void setSup_right(String sup_right) {
        this.sup_right = sup_right;
    }

    public String getSup_wrong() {
        return sup_wrong;
    }

    public void setSup_wrong(String sup_wrong) {
        this.sup_wrong = sup_wrong;
    }

    public String getSup_correct() {
        return sup_correct;
    }

    public void setSup_correct(String sup_correct) {
        this.sup_correct = sup_correct;
    }

    public String getQuestion_count() {
        return question_count;
    }

    public void setQuestion_count(String question_count) {
        this.question_count = question_count;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public String getDo_ques() {
        return do_ques;
    }

    public void setDo_ques(String do_ques) {
        this.do_ques = do_ques;
    }

    public String getKeep() {
        return keep;
    }

    public void setKeep(String keep) {
        this.keep = keep;
    }

    /**
     * Named Id_do but reads and writes the is_do field.
     */
    public String getId_do() {
        return is_do;
    }

    public void setId_do(String is_do) {
        this.is_do = is_do;
    }

    public String getLnzt() {
        return lnzt;
    }

    public void setLnzt(String lnzt) {
        this.lnzt = lnzt;
    }

    public String getMnks() {
        return mnks;
    }

    public void setMnks(String mnks) {
        this.mnks = mnks;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout; adding or moving a field means making
        // the same change in the Parcel constructor, or every later field is read into the wrong
        // slot.
        dest.writeString(this.right_count);
        dest.writeString(this.wrong_count);
        dest.writeString(this.count);
        dest.writeString(this.correct);
        dest.writeString(this.sup_right);
        dest.writeString(this.sup_wrong);
        dest.writeString(this.sup_correct);
        dest.writeString(this.question_count);
        dest.writeString(this.accuracy);
        dest.writeString(this.do_ques);
        dest.writeString(this.keep);
        dest.writeString(this.is_do);
        dest.writeString(this.lnzt);
        dest.writeString(this.mnks);
    }

    /**
     * Leaves all fields null; needed because declaring the Parcel constructor removes the implicit
     * default one.
     */
    public TestListData() {
    }

    /**
     * Reads in the same order as writeToParcel; readString gives back null where null was written,
     * so unset fields survive the round trip.
     */
    protected TestListData(Parcel in) {
        this.right_count = in.readString();
        this.wrong_count = in.readString();
        this.count = in.readString();
        this.correct = in.readString();
        this.sup_right = in.readString();
        this.sup_wrong = in.readString();
        this.sup_correct = in.readString();
        this.question_count = in.readString();
        this.accuracy = in.readString();
        this.do_ques = in.readString();
        this.keep = in.readString();
        this.is_do = in.readString();
        this.lnzt = in.readString();
        this.mnks = in.readString();
    }

    /**
     * Android looks up this public static final field by the name CREATOR to unparcel the class,
     * so it must keep that name and modifiers.
     */
    public static final Parcelable.Creator<TestListData> CREATOR = new Parcelable.Creator<TestListData>() {
        @Override
        public TestListData createFromParcel(Parcel source) {
            return new TestListData(source);
        }

        @Override
        public TestListData[] newArray(int size) {
            // The returned array is filled with nulls; Android uses it when unparceling arrays of
            // this type.
            return new TestListData[size];
        }
    };
}
