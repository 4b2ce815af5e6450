/*
 * Holds one order row as plain fields and copies itself between Android components through Parcel,
 * including a nested OrderSpellInfo. When course_type is 9, getStart_play and getEnd_play return
 * 0. The stored times stay untouched and still go into the Parcel, since writeToParcel reads the
 * fields directly. writeToParcel and the protected Parcel constructor must list the fields in the
 * same order with the same types.
 */
package com.baijiayun.hdjy.module_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderData implements Parcelable{

    private int order_id;
    private String order_number;
    private int shop_id;
    private String shop_name;
    private int order_price;
    private int pay_type;
    private int pay_states;
    private int price;
    private int created_at;
    private int shop_type;
    private String course_cover;
    private int is_evaluate;
    private String prompt;
    private int ship_status;
    /**
     * May be null. writeParcelable and readParcelable both accept a null reference, so an order
     * without this object comes back with null here.
     */
    private OrderSpellInfo spell_info;
    private int spell_id;
    private int group_id;
    /**
     * start_play and end_play are longs, unlike the int created_at, and go through writeLong and
     * readLong. Changing either to int means editing both parcel methods together, or every later
     * field is read from the wrong offset.
     */
    private long start_play;
    private long end_play;
    private int chapter_count;
    private int course_type;

    private String face_address;

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public String getFace_address() {
        return face_address;
    }

    public void setFace_address(String face_address) {
        this.face_address = face_address;
    }

    /**
     * 不需要显示时间
     */
    public boolean isNotShowTime(){
        // Compares course_type only with 9. Every other value returns false, including 0 on a bean
        // that was never filled, so times are shown by default.
        return course_type == 9;
    }

    public long getStart_play() {
        // Masks the stored value instead of clearing it. With course_type 9 and start_play 12345
        // this returns 0, yet the field still holds 12345, and setting course_type to another
        // value makes the getter return 12345 again.
        if (isNotShowTime()){
            return 0;
        }
        return start_play;
    }

    public void setStart_play(long start_play) {
        this.start_play = start_play;
    }

    public long getEnd_play() {
        // Uses the same check and masking as getStart_play, so the start and end times are always
        // both hidden or both shown together.
        if (isNotShowTime()){
            return 0;
        }
        return end_play;
    }

    public void setEnd_play(long end_play) {
        this.end_play = end_play;
    }

    public int getChapter_count() {
        return chapter_count;
    }

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    /**
     * No-argument constructor for building an empty order and filling it through setters,
     * alongside the Parcel constructor.
     */
    public OrderData() {
    }

    public int getSpell_id() {
        return spell_id;
    }

    public void setSpell_id(int spell_id) {
        this.spell_id = spell_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public int getOrder_price() {
        return order_price;
    }

    public void setOrder_price(int order_price) {
        this.order_price = order_price;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getPay_states() {
        return pay_states;
    }

    public void setPay_states(int pay_states) {
        this.pay_states = pay_states;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public int getShop_type() {
        return shop_type;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public int getIs_evaluate() {
        return is_evaluate;
    }

    public void setIs_evaluate(int is_evaluate) {
        this.is_evaluate = is_evaluate;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public boolean isEvaluate(){
        // Gives true only when is_evaluate is exactly 1; 0, 2 or any other value gives false,
        // while getIs_evaluate still exposes the raw int.
        return is_evaluate == 1;
    }

    public int getShip_status() {
        return ship_status;
    }

    public void setShip_status(int ship_status) {
        this.ship_status = ship_status;
    }

    public OrderSpellInfo getSpell_info() {
        return spell_info;
    }

    public void setSpell_info(OrderSpellInfo spell_info) {
        this.spell_info = spell_info;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field of this class is a file descriptor.
        return 0;
    }

    public static final Creator<OrderData> CREATOR = new Creator<OrderData>() {
        @Override
        public OrderData createFromParcel(Parcel in) {
            return new OrderData(in);
        }

        @Override
        public OrderData[] newArray(int size) {
            return new OrderData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.order_id);
        dest.writeString(this.order_number);
        dest.writeInt(this.shop_id);
        dest.writeString(this.shop_name);
        dest.writeInt(this.order_price);
        dest.writeInt(this.pay_type);
        dest.writeInt(this.pay_states);
        dest.writeInt(this.price);
        dest.writeInt(this.created_at);
        dest.writeInt(this.shop_type);
        dest.writeString(this.course_cover);
        dest.writeInt(this.is_evaluate);
        dest.writeString(this.prompt);
        dest.writeInt(this.ship_status);
        // Writes the nested OrderSpellInfo with the caller's flags. The Parcel records its class
        // name so the matching read can rebuild it.
        dest.writeParcelable(this.spell_info, flags);
        dest.writeInt(this.spell_id);
        dest.writeInt(this.group_id);
        dest.writeLong(this.start_play);
        dest.writeLong(this.end_play);
        dest.writeInt(this.chapter_count);
        dest.writeInt(this.course_type);
        dest.writeString(this.face_address);
    }

    protected OrderData(Parcel in) {
        this.order_id = in.readInt();
        this.order_number = in.readString();
        this.shop_id = in.readInt();
        this.shop_name = in.readString();
        this.order_price = in.readInt();
        this.pay_type = in.readInt();
        this.pay_states = in.readInt();
        this.price = in.readInt();
        this.created_at = in.readInt();
        this.shop_type = in.readInt();
        this.course_cover = in.readString();
        this.is_evaluate = in.readInt();
        this.prompt = in.readString();
        this.ship_status = in.readInt();
        // Passes OrderSpellInfo's class loader so the nested class can be resolved even when the
        // Parcel's default loader does not see app classes.
        this.spell_info = in.readParcelable(OrderSpellInfo.class.getClassLoader());
        this.spell_id = in.readInt();
        this.group_id = in.readInt();
        this.start_play = in.readLong();
        this.end_play = in.readLong();
        this.chapter_count = in.readInt();
        this.course_type = in.readInt();
        this.face_address = in.readString();
    }
}
