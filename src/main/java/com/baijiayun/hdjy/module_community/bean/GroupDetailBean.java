/*
 * Carries one group's detail, its info record plus a list of member entries, and makes it
 * Parcelable so it can pass between Android components. CREATOR builds instances through the
 * protected Parcel constructor, which must read fields in the same order writeToParcel writes
 * them.
 */
package com.baijiayun.hdjy.module_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GroupDetailBean implements Parcelable{
    /**
     * group_info : {"id":1,"name":"组名","img":"","introduce":"这是组的介绍","notice":"这是组的公告","user_count":2,"question_count":3,"relation":"创建、组成员、访问者","created_id":2}
     * user_list : [{"id":5,"avatar":"","states":5},{"id":4,"avatar":"","states":2}]
     */

    private GroupInfoBean group_info;
    private List<GroupUserBean> user_list;

    /**
     * Reads group_info first and user_list second, matching writeToParcel; if either side changes
     * order alone, the parcel is misread.
     */
    protected GroupDetailBean(Parcel in) {
        group_info = in.readParcelable(GroupInfoBean.class.getClassLoader());
        // Pairs with writeTypedList, so a null user_list written on one side comes back as null
        // here, not as an empty list.
        user_list = in.createTypedArrayList(GroupUserBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(group_info, flags);
        dest.writeTypedList(user_list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GroupDetailBean> CREATOR = new Creator<GroupDetailBean>() {
        @Override
        public GroupDetailBean createFromParcel(Parcel in) {
            return new GroupDetailBean(in);
        }

        @Override
        public GroupDetailBean[] newArray(int size) {
            return new GroupDetailBean[size];
        }
    };

    public GroupInfoBean getGroup_info() {
        return group_info;
    }

    public void setGroup_info(GroupInfoBean group_info) {
        this.group_info = group_info;
    }

    public List<GroupUserBean> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<GroupUserBean> user_list) {
        this.user_list = user_list;
    }


}
