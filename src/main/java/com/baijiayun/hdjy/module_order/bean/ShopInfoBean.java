/*
 * Describes one purchasable course or item: prices, flags, counters, schedule, address, teachers
 * and group-buy data. As a Parcelable it copies scalar and String fields through a fixed-order
 * Parcel format. As a CommonItemLayout.WrapBean it exposes several fields to the shared item view,
 * some converted on the way out: counts become text, periods_num is returned as the class count
 * and old_price comes back from getDelPrice. teachers, userList, store_num and old_price are not
 * part of the parcel format, so a copy rebuilt from a Parcel has null lists and 0 for those two
 * ints.
 */
package com.baijiayun.hdjy.module_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.nj.baijiayun.module_common.bean.ITheacherInfo;
import com.nj.baijiayun.module_common.groupbuy.bean.GroupUserItem;
import com.nj.baijiayun.module_common.view.CommonItemLayout;

import java.util.List;

public class ShopInfoBean implements Parcelable, CommonItemLayout.WrapBean {

    private int id;
    private String title;
    private String subtitle;
    private String img;
    private String name;
    private int course_type;
    private int course_classify_id;
    private int price;
    private int vip_price;
    private String course_cover;
    private String cover_video;
    private int advance_time;
    private int is_free;
    private int is_playback;
    private int is_generated_class;
    private int is_vip_class;
    private int watch_num;
    private int validity_date;
    private int start_play_date;
    private int start_play_year;
    private int sales_num;
    private int sales_base;
    private int browse_base;
    private int states;
    private int browse_num;
    private int created_at;
    private int updated_at;
    private int user_is_vip;
    private String teacher_name;
    private int vip_discout;
    private int spell_discout;
    private int residue_num;
    private int is_spell;
    private int user_num;
    private int spell_id;
    private int is_setvip;
    private int group_id;
    private int is_has_coupon;
    /**
     * start_play and end_play are long and travel through the Parcel with writeLong and readLong;
     * the other numeric fields are int.
     */
    private long start_play;
    private long end_play;
    private int periods_num;
    private String address;
    /**
     * Neither list is written by writeToParcel, and TeacherBean is not Parcelable, so both lists
     * are null after unparceling.
     */
    private List<TeacherBean> teachers;
    private List<GroupUserItem> userList;
    /**
     * store_num and old_price are also left out of the parcel format and read back as 0.
     */
    private int store_num;
    private int old_price;// 原价


    public int getOld_price() {
        return old_price;
    }

    public void setOld_price(int old_price) {
        this.old_price = old_price;
    }

    /**
     * Mirrors writeToParcel: each read must match the type and position of the corresponding
     * write, otherwise every later field is read from the wrong offset. For example, start_play
     * must use readLong because it was written with writeLong; reading it as an int would misalign
     * end_play and every field after it.
     */
    protected ShopInfoBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        subtitle = in.readString();
        img = in.readString();
        name = in.readString();
        course_type = in.readInt();
        course_classify_id = in.readInt();
        price = in.readInt();
        vip_price = in.readInt();
        course_cover = in.readString();
        cover_video = in.readString();
        advance_time = in.readInt();
        is_free = in.readInt();
        is_playback = in.readInt();
        is_generated_class = in.readInt();
        is_vip_class = in.readInt();
        watch_num = in.readInt();
        validity_date = in.readInt();
        start_play_date = in.readInt();
        start_play_year = in.readInt();
        sales_num = in.readInt();
        sales_base = in.readInt();
        browse_base = in.readInt();
        states = in.readInt();
        browse_num = in.readInt();
        created_at = in.readInt();
        updated_at = in.readInt();
        user_is_vip = in.readInt();
        teacher_name = in.readString();
        vip_discout = in.readInt();
        spell_discout = in.readInt();
        residue_num = in.readInt();
        is_spell = in.readInt();
        user_num = in.readInt();
        spell_id = in.readInt();
        is_setvip = in.readInt();
        group_id = in.readInt();
        is_has_coupon = in.readInt();
        start_play = in.readLong();
        end_play = in.readLong();
        periods_num = in.readInt();
        address = in.readString();
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Public no-argument constructor for building instances directly; the Parcel constructor is
     * protected and is reached from CREATOR.
     */
    public ShopInfoBean() {
    }

    public int getPeriods_num() {
        return periods_num;
    }

    public void setPeriods_num(int periods_num) {
        this.periods_num = periods_num;
    }

    @Override
    public int getIs_has_coupon() {
        return is_has_coupon;
    }

    public void setIs_has_coupon(int is_has_coupon) {
        this.is_has_coupon = is_has_coupon;
    }

    @Override
    public long getStart_play() {
        return start_play;
    }

    public void setStart_play(long start_play) {
        this.start_play = start_play;
    }

    @Override
    public long getEnd_play() {
        return end_play;
    }

    public void setEnd_play(long end_play) {
        this.end_play = end_play;
    }

    /**
     * Returns the stored list itself, or null when none was set or the object was rebuilt from a
     * Parcel.
     */
    @Override
    public List<TeacherBean> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeacherBean> teachers) {
        this.teachers = teachers;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public int getStore_num() {
        return store_num;
    }

    public void setStore_num(int store_num) {
        this.store_num = store_num;
    }

    /**
     * Part of the WrapBean contract; address is the last value in the parcel order.
     */
    @Override
    public String getAddress() {
        return address;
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


    @Override
    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public int getCourse_classify_id() {
        return course_classify_id;
    }

    public void setCourse_classify_id(int course_classify_id) {
        this.course_classify_id = course_classify_id;
    }

    @Override
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getVip_price() {
        return vip_price;
    }

    public void setVip_price(int vip_price) {
        this.vip_price = vip_price;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public String getCover_video() {
        return cover_video;
    }

    public void setCover_video(String cover_video) {
        this.cover_video = cover_video;
    }

    public int getAdvance_time() {
        return advance_time;
    }

    public void setAdvance_time(int advance_time) {
        this.advance_time = advance_time;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public int getIs_playback() {
        return is_playback;
    }

    public void setIs_playback(int is_playback) {
        this.is_playback = is_playback;
    }

    public int getIs_generated_class() {
        return is_generated_class;
    }

    public void setIs_generated_class(int is_generated_class) {
        this.is_generated_class = is_generated_class;
    }

    public int getIs_vip_class() {
        return is_vip_class;
    }

    public void setIs_vip_class(int is_vip_class) {
        this.is_vip_class = is_vip_class;
    }

    public int getWatch_num() {
        return watch_num;
    }

    public void setWatch_num(int watch_num) {
        this.watch_num = watch_num;
    }

    public int getValidity_date() {
        return validity_date;
    }

    public void setValidity_date(int validity_date) {
        this.validity_date = validity_date;
    }

    public int getStart_play_date() {
        return start_play_date;
    }

    public void setStart_play_date(int start_play_date) {
        this.start_play_date = start_play_date;
    }

    public int getStart_play_year() {
        return start_play_year;
    }

    public void setStart_play_year(int start_play_year) {
        this.start_play_year = start_play_year;
    }

    /**
     * Converts sales_num to text for the item view, so 12 becomes "12". sales_base is not added
     * in, and the matching setter still takes an int.
     */
    @Override
    public String getSales_num() {
        return String.valueOf(sales_num);
    }

    /**
     * Text form of store_num. Because store_num is not parcelled, a copy rebuilt from a Parcel
     * yields "0".
     */
    @Override
    public String getStoreNum() {
        return String.valueOf(store_num);
    }

    /**
     * The class count given to the item view is periods_num, which is parcelled.
     */
    @Override
    public int getClassNum() {
        return periods_num;
    }

    /**
     * Returns old_price, which is outside the parcel format, so a copy rebuilt from a Parcel
     * returns 0.
     */
    @Override
    public int getDelPrice() {
        return old_price;
    }

    public void setSales_num(int sales_num) {
        this.sales_num = sales_num;
    }

    public int getSales_base() {
        return sales_base;
    }

    public void setSales_base(int sales_base) {
        this.sales_base = sales_base;
    }

    public int getBrowse_base() {
        return browse_base;
    }

    public void setBrowse_base(int browse_base) {
        this.browse_base = browse_base;
    }

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    public int getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(int browse_num) {
        this.browse_num = browse_num;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public int getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }

    public int getUser_is_vip() {
        return user_is_vip;
    }

    public void setUser_is_vip(int user_is_vip) {
        this.user_is_vip = user_is_vip;
    }

    public int getVip_discout() {
        return vip_discout;
    }

    public void setVip_discout(int vip_discout) {
        this.vip_discout = vip_discout;
    }

    /**
     * True only when user_is_vip is exactly 1.
     */
    public boolean isVip() {
        return user_is_vip == 1;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSpell_discout() {
        return spell_discout;
    }

    public void setSpell_discout(int spell_discout) {
        this.spell_discout = spell_discout;
    }

    public int getResidue_num() {
        return residue_num;
    }

    public void setResidue_num(int residue_num) {
        this.residue_num = residue_num;
    }

    public int getIs_spell() {
        return is_spell;
    }

    public void setIs_spell(int is_spell) {
        this.is_spell = is_spell;
    }

    public int getUser_num() {
        return user_num;
    }

    public void setUser_num(int user_num) {
        this.user_num = user_num;
    }

    public int getSpell_id() {
        return spell_id;
    }

    public void setSpell_id(int spell_id) {
        this.spell_id = spell_id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    /**
     * Both 1 and 2 count as group-buy, while 0, 3 or any other value gives false. Unlike
     * OrderInfoData.isSpellOrder, this reads is_spell rather than spell_id.
     */
    public boolean isSpell() {
        return is_spell == 1 || is_spell == 2;
    }

    public List<GroupUserItem> getUserList() {
        return userList;
    }

    public void setUserList(List<GroupUserItem> userList) {
        this.userList = userList;
    }

    public int getIs_setvip() {
        return is_setvip;
    }

    public void setIs_setvip(int is_setvip) {
        this.is_setvip = is_setvip;
    }

    /**
     * Defines the parcel format that the protected constructor reads: the same fields, in the same
     * order, with the same types. A field added here must be read at the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(img);
        dest.writeString(name);
        dest.writeInt(course_type);
        dest.writeInt(course_classify_id);
        dest.writeInt(price);
        dest.writeInt(vip_price);
        dest.writeString(course_cover);
        dest.writeString(cover_video);
        dest.writeInt(advance_time);
        dest.writeInt(is_free);
        dest.writeInt(is_playback);
        dest.writeInt(is_generated_class);
        dest.writeInt(is_vip_class);
        dest.writeInt(watch_num);
        dest.writeInt(validity_date);
        dest.writeInt(start_play_date);
        dest.writeInt(start_play_year);
        dest.writeInt(sales_num);
        dest.writeInt(sales_base);
        dest.writeInt(browse_base);
        dest.writeInt(states);
        dest.writeInt(browse_num);
        dest.writeInt(created_at);
        dest.writeInt(updated_at);
        dest.writeInt(user_is_vip);
        dest.writeString(teacher_name);
        dest.writeInt(vip_discout);
        dest.writeInt(spell_discout);
        dest.writeInt(residue_num);
        dest.writeInt(is_spell);
        dest.writeInt(user_num);
        dest.writeInt(spell_id);
        dest.writeInt(is_setvip);
        dest.writeInt(group_id);
        dest.writeInt(is_has_coupon);
        dest.writeLong(start_play);
        dest.writeLong(end_play);
        dest.writeInt(periods_num);
        dest.writeString(address);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    public static class TeacherBean implements ITheacherInfo {
        String teacher_id;
        String teacher_name;
        String avatar;
        String teacher_info;


        @Override
        public String getTeacher_id() {
            return teacher_id;
        }

        public void setTeacher_id(String teacher_id) {
            this.teacher_id = teacher_id;
        }

        @Override
        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getTeacher_info() {
            return teacher_info;
        }

        public void setTeacher_info(String teacher_info) {
            this.teacher_info = teacher_info;
        }
    }


    /**
     * Android reads this field by name to rebuild a ShopInfoBean from a Parcel. Fields outside the
     * parcel format stay at their defaults in the result.
     */
    public static final Creator<ShopInfoBean> CREATOR = new Creator<ShopInfoBean>() {
        @Override
        public ShopInfoBean createFromParcel(Parcel in) {
            return new ShopInfoBean(in);
        }

        @Override
        public ShopInfoBean[] newArray(int size) {
            return new ShopInfoBean[size];
        }
    };
}
