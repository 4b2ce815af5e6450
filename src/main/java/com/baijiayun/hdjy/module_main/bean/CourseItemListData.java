/*
 * Describes one entry of a course list, the element type that getCourseList decodes inside
 * ListItemResult, and lets it pass through an Android Parcel. Price and the counts are kept as
 * strings, while course type, the group-buy flag, the group-buy price and the discount flag are
 * ints. The Parcel constructor reads the fields back in exactly the order writeToParcel writes
 * them.
 */
package com.baijiayun.hdjy.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseItemListData implements Parcelable {
    private String title;
    private String id;
    private String course_cover;
    private String price;
    private String course_classify_id;
    private String browse_num;
    private String teacher_name;
    private String sales_num;
    private int course_type;
    //拼团 1有拼团
    private int is_has_spell;
    /**
     * Held as an int while price is a String, so comparing the two requires parsing price first.
     */
    private int spell_price;
    // 是否有优惠
    private int is_has_coupon;

    public int getSpell_price() {
        return spell_price;
    }

    public void setSpell_price(int spell_price) {
        this.spell_price = spell_price;
    }


    /**
     * Android uses this to rebuild instances from a Parcel, and CourseItemListBean uses it to read
     * back its typed list.
     */
    public static final Creator<CourseItemListData> CREATOR = new Creator<CourseItemListData>() {
        @Override
        public CourseItemListData createFromParcel(Parcel in) {
            return new CourseItemListData(in);
        }

        @Override
        public CourseItemListData[] newArray(int size) {
            return new CourseItemListData[size];
        }

    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCourse_classify_id() {
        return course_classify_id;
    }

    public void setCourse_classify_id(String course_classify_id) {
        this.course_classify_id = course_classify_id;
    }

    public String getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(String browse_num) {
        this.browse_num = browse_num;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getSales_num() {
        return sales_num;
    }

    public void setSales_num(String sales_num) {
        this.sales_num = sales_num;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public int getIs_has_spell() {
        return is_has_spell;
    }

    public void setIs_has_spell(int is_has_spell) {
        this.is_has_spell = is_has_spell;
    }

    public int getIs_has_coupon() {
        return is_has_coupon;
    }

    public void setIs_has_coupon(int is_has_coupon) {
        this.is_has_coupon = is_has_coupon;
    }

    /**
     * True only when is_has_spell is exactly 1; 0 and any other value, such as 2, give false.
     */
    public boolean isHasSpell() {
        return is_has_spell == 1;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the wire format: id before title, then the other six strings, then the four
     * ints. Changing it without the same change in the Parcel constructor shifts every later field
     * into the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.course_cover);
        dest.writeString(this.price);
        dest.writeString(this.course_classify_id);
        dest.writeString(this.browse_num);
        dest.writeString(this.teacher_name);
        dest.writeString(this.sales_num);
        dest.writeInt(this.course_type);
        dest.writeInt(this.is_has_spell);
        dest.writeInt(this.spell_price);
        dest.writeInt(this.is_has_coupon);

    }

    /**
     * Reads eight strings, then four ints, in the order writeToParcel wrote them. A field added to
     * the class is lost on a Parcel round trip unless both methods gain it at the same position.
     */
    protected CourseItemListData(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.course_cover = in.readString();
        this.price = in.readString();
        this.course_classify_id = in.readString();
        this.browse_num = in.readString();
        this.teacher_name = in.readString();
        this.sales_num = in.readString();
        this.course_type = in.readInt();
        this.is_has_spell = in.readInt();
        this.spell_price = in.readInt();
        this.is_has_coupon = in.readInt();

    }
}
