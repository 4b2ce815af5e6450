/*
 * Holds a subject with a numeric id, a name and an image reference, and passes it through a
 * Parcel. writeToParcel writes the three fields, and the protected constructor, reached through
 * CREATOR, reads them in the same order. The public no-argument constructor and the setters fill
 * instances elsewhere.
 */
package com.baijiayun.hdjy.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IndexSubjectData implements Parcelable{
    private int subject_id;
    private String subject_name;
    private String subject_img;

    public String getSubject_img() {
        return subject_img;
    }

    public void setSubject_img(String subject_img) {
        this.subject_img = subject_img;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public IndexSubjectData() {
    }

    /**
     * Reads subject_id, subject_name and then subject_img, the same values in the same order that
     * writeToParcel writes them.
     */
    protected IndexSubjectData(Parcel in) {
        subject_id = in.readInt();
        subject_name = in.readString();
        subject_img = in.readString();
    }

    /**
     * Lets Parcel and Intent APIs recreate IndexSubjectData objects and typed arrays.
     * createFromParcel delegates to the protected constructor, which stays in step with
     * writeToParcel.
     */
    public static final Creator<IndexSubjectData> CREATOR = new Creator<IndexSubjectData>() {
        @Override
        public IndexSubjectData createFromParcel(Parcel in) {
            return new IndexSubjectData(in);
        }

        @Override
        public IndexSubjectData[] newArray(int size) {
            return new IndexSubjectData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id goes first as an int, then name and image as strings, and the Parcel constructor
        // relies on exactly this order.
        dest.writeInt(subject_id);
        dest.writeString(subject_name);
        dest.writeString(subject_img);
    }
}
