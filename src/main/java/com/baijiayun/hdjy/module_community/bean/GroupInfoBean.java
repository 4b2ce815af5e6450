/*
 * Holds one discussion group's record: ids, name, image path, introduction, notice, member and
 * question counts, a relation text and an int flag. It is filled from server data and made
 * Parcelable so one screen can hand it to another. The Parcel constructor and writeToParcel must
 * list the eleven fields in the same order and with matching int or string calls. Each setter only
 * replaces its own field.
 */
package com.baijiayun.hdjy.module_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupInfoBean implements Parcelable{
    /**
     * id : 10
     * name : 软件下载
     * img : /uploads/files/group/1568104660170.jpg
     * introduce : 软件下载
     * user_count : 11
     * question_count : 1
     * relation : 访问者
     * is_group: 1
     */

    private int id;
    /**
     * A separate field from id. Both are written and read, so whichever one a payload fills
     * survives a trip through a parcel.
     */
    private int group_id;
    private String name;
    private String img;
    private String introduce;
    private String notice;
    private int user_count;
    private int question_count;
    /**
     * Kept as the server's text and never parsed in this class. The sample values are words, not
     * codes.
     */
    private String relation;
    private int created_id;
    /**
     * A plain int with no range check; the sample shows 1.
     */
    private int is_group;

    /**
     * Reads positionally, with ints and strings in exactly the writeToParcel order. One misplaced
     * read shifts every later field, for example name would receive group_id's slot.
     */
    protected GroupInfoBean(Parcel in) {
        id = in.readInt();
        group_id = in.readInt();
        name = in.readString();
        img = in.readString();
        introduce = in.readString();
        notice = in.readString();
        user_count = in.readInt();
        question_count = in.readInt();
        relation = in.readString();
        created_id = in.readInt();
        is_group = in.readInt();
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them back. writeString accepts
     * null, so a null name or img is restored as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(group_id);
        dest.writeString(name);
        dest.writeString(img);
        dest.writeString(introduce);
        dest.writeString(notice);
        dest.writeInt(user_count);
        dest.writeInt(question_count);
        dest.writeString(relation);
        dest.writeInt(created_id);
        dest.writeInt(is_group);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<GroupInfoBean> CREATOR = new Creator<GroupInfoBean>() {
        @Override
        public GroupInfoBean createFromParcel(Parcel in) {
            return new GroupInfoBean(in);
        }

        @Override
        public GroupInfoBean[] newArray(int size) {
            return new GroupInfoBean[size];
        }
    };

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getUser_count() {
        return user_count;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
    }

    public int getQuestion_count() {
        return question_count;
    }

    public void setQuestion_count(int question_count) {
        this.question_count = question_count;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public int getCreated_id() {
        return created_id;
    }

    public void setCreated_id(int created_id) {
        this.created_id = created_id;
    }

    public int getIs_group() {
        return is_group;
    }

    public void setIs_group(int is_group) {
        this.is_group = is_group;
    }


}
