/*
 * Holds a course's detail data as a tree of plain beans that can be passed between Android
 * components through a Parcel. The top-level object groups the course's main info, a room
 * descriptor, the chapter list with its lessons, teachers, recommendations, coupons, a group-buy
 * entry, related course items and a datum list, and each nested type writes and rebuilds its own
 * fields. Serialization is positional: every writeToParcel must emit values in exactly the order
 * and width its Parcel constructor reads them, and nested lists go through the element type's own
 * CREATOR. Several beans also implement shared interfaces, so code that accepts those interfaces
 * can read them without knowing these classes.
 */
package com.baijiayun.hdjy.module_course.fragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.baijiayun.hdjy.module_course.view.TeacherView;
import com.nj.baijiayun.module_common.bean.CouponBean;
import com.nj.baijiayun.module_common.groupbuy.bean.GroupBuyBean;
import com.nj.baijiayun.module_common.videoplay.ICourseInfo;
import com.nj.baijiayun.module_common.videoplay.IVideoInfo;
import com.nj.baijiayun.module_common.view.CommonItemLayout;

import java.util.List;

/**
 * Root of the tree; it owns no logic beyond holding references and flattening them into a Parcel
 * in one fixed sequence.
 */
public class CourseInfoBean implements Parcelable {

    /**
     * Matches the value 1 that ChildBean.isFree compares is_free against.
     */
    public static final int COURSE_FREE = 1;

    /**
     * Every reference field starts null and stays null until a setter or the Parcel constructor
     * fills it; the getters hand back the stored object itself, so a caller that changes a
     * returned list changes it for every holder of this bean.
     */
    private InfoBean info;
    private RoomInfo room_info;
    private List<ListBean> list;
    private List<DatumBean> datum;
    private List<TeachersBean> teachers;
    private List<RecommendBean> recommend;
    /**
     * couponList and spellGroup use types from the common module; they are flattened through their
     * own CREATOR and class loader like the local beans.
     */
    private List<CouponBean> couponList;
    private GroupBuyBean spellGroup;
    /**
     * Related course summaries, each of which also carries its own teacher list of the same
     * TeachersBean type as the outer teachers field.
     */
    private List<CourseItem> course;

    public InfoBean getInfo() {
        return info;
    }

    public RoomInfo getRoom_info() {
        return room_info;
    }

    public void setRoom_info(RoomInfo room_info) {
        this.room_info = room_info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<DatumBean> getDatum() {
        return datum;
    }

    public void setDatum(List<DatumBean> datum) {
        this.datum = datum;
    }

    public List<TeachersBean> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeachersBean> teachers) {
        this.teachers = teachers;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<RecommendBean> recommend) {
        this.recommend = recommend;
    }

    public List<CouponBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponBean> couponList) {
        this.couponList = couponList;
    }

    public List<CourseItem> getCourse() {
        return course;
    }

    public void setCourse(List<CourseItem> course) {
        this.course = course;
    }

    public GroupBuyBean getSpellGroup() {
        return spellGroup;
    }

    public void setSpellGroup(GroupBuyBean spellGroup) {
        this.spellGroup = spellGroup;
    }

    /**
     * Leaves all nine fields null; nothing here gives defaults, so code reading a freshly built
     * bean must expect nulls.
     */
    public CourseInfoBean() {
    }

    /**
     * Main record of one course: prices, status flags, schedule values and descriptive text. It
     * also implements ICourseInfo by mapping the course id, cover and name onto its own id,
     * course_cover and title fields.
     */
    public static class InfoBean implements Parcelable, ICourseInfo {

        private int id;
        private String title;
        private String subtitle;
        private int course_type;
        private String course_cover;
        private String cover_video;
        private int course_classify_id;
        private int price;
        private int vip_price;
        private int states;
        private int browse_num;
        private String created_at;
        private String classify_title;
        private String course_details;
        private String teacher;
        private int chapter_count;
        private int sales_num;
        /**
         * The is_* and similar fields keep the raw ints as received; only is_signup, is_buy and
         * is_vip have boolean helpers, and each of those is true for exactly 1.
         */
        private int is_free;
        private int is_collect;
        private int is_buy;
        private int is_vip;
        private int goods_type;
        private int chapter_id;
        private int is_playback;
        private String classify_name;//课程的标签
        private int store_num;//课程库存
        /**
         * start_play, end_play and start_play_date are longs and travel through
         * writeLong/readLong, so their width must match on both sides of the parcel code.
         */
        private long start_play;//直播的开始时间
        private long end_play;//直播的结束时间
        private long start_play_date;//开课时间
        private String address;//课程地址
        private int is_setvip;//是否是vip
        private int need_address;//是否要求填写地址
        /**
         * Unlike the other schedule values this one is an int and is written and read with
         * writeInt/readInt; changing it to long means changing the field, both parcel calls and
         * the accessors together, or every value after it is read from the wrong offset.
         */
        private int end_play_date;//结课时间
        private String appDetailUrl;//课程详情url
        private int is_has_coupon;//课程详情是否有优惠券
        private int is_signup; //是否报名
        private int capacity_num;//班额
        private int pay_states; //支付状态
        private int save_price; //省
        /**
         * old_price, save_price, material_name and note sit apart from the other fields, but the
         * parcel code still writes them last, in that order.
         */
        private int old_price;

        public int getOld_price() {
            return old_price;
        }

        public void setOld_price(int old_price) {
            this.old_price = old_price;
        }

        public int getSave_price() {
            return save_price;
        }

        public void setSave_price(int save_price) {
            this.save_price = save_price;
        }

        /**
         * Declared after some accessors, yet still part of the parcel sequence, just ahead of
         * note.
         */
        private String material_name;//材料名字
        private String note;

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public InfoBean() {
        }

        public int getIs_has_coupon() {
            return is_has_coupon;
        }

        public void setIs_has_coupon(int is_has_coupon) {
            this.is_has_coupon = is_has_coupon;
        }

        public int getIs_signup() {
            return is_signup;
        }

        public void setIs_signup(int is_signup) {
            this.is_signup = is_signup;
        }

        /**
         * True only when is_signup is exactly 1; 0, 2, a negative number or an unset field all
         * read as not signed up.
         */
        public boolean isSignUp() {
            return is_signup == 1;
        }

        public int getCapacity_num() {
            return capacity_num;
        }

        public void setCapacity_num(int capacity_num) {
            this.capacity_num = capacity_num;
        }

        public int getPay_states() {
            return pay_states;
        }

        public void setPay_states(int pay_states) {
            this.pay_states = pay_states;
        }

        public String getAppDetailUrl() {
            return appDetailUrl;
        }

        public void setAppDetailUrl(String appDetailUrl) {
            this.appDetailUrl = appDetailUrl;
        }

        public int getNeed_address() {
            return need_address;
        }

        public void setNeed_address(int need_address) {
            this.need_address = need_address;
        }

        public int getEnd_play_date() {
            return end_play_date;
        }

        public void setEnd_play_date(int end_play_date) {
            this.end_play_date = end_play_date;
        }

        public int getIs_setvip() {
            return is_setvip;
        }

        public void setIs_setvip(int is_setvip) {
            this.is_setvip = is_setvip;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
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

        public int getCourse_type() {
            return course_type;
        }

        public void setCourse_type(int course_type) {
            this.course_type = course_type;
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

        public int getCourse_classify_id() {
            return course_classify_id;
        }

        public void setCourse_classify_id(int course_classify_id) {
            this.course_classify_id = course_classify_id;
        }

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

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getClassify_title() {
            return classify_title;
        }

        public void setClassify_title(String classify_title) {
            this.classify_title = classify_title;
        }

        public String getCourse_details() {
            return course_details;
        }

        public void setCourse_details(String course_details) {
            this.course_details = course_details;
        }

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public int getChapter_count() {
            return chapter_count;
        }

        public void setChapter_count(int chapter_count) {
            this.chapter_count = chapter_count;
        }

        public int getSales_num() {
            return sales_num;
        }

        public void setSales_num(int sales_num) {
            this.sales_num = sales_num;
        }

        public int getIs_free() {
            return is_free;
        }

        public void setIs_free(int is_free) {
            this.is_free = is_free;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public int getIs_buy() {
            return is_buy;
        }

        public void setIs_buy(int is_buy) {
            this.is_buy = is_buy;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(int goods_type) {
            this.goods_type = goods_type;
        }

        public int getChapter_id() {
            return chapter_id;
        }

        public void setChapter_id(int chapter_id) {
            this.chapter_id = chapter_id;
        }

        public int getIs_playback() {
            return is_playback;
        }

        public void setIs_playback(int is_playback) {
            this.is_playback = is_playback;
        }

        public String getClassify_name() {
            return classify_name;
        }

        public void setClassify_name(String classify_name) {
            this.classify_name = classify_name;
        }

        public int getStore_num() {
            return store_num;
        }

        public void setStore_num(int store_num) {
            this.store_num = store_num;
        }

        public long getStart_play() {
            return start_play;
        }

        public void setStart_play(long start_play) {
            this.start_play = start_play;
        }

        public long getEnd_play() {
            return end_play;
        }

        public void setEnd_play(long end_play) {
            this.end_play = end_play;
        }

        public long getStart_play_date() {
            return start_play_date;
        }

        public void setStart_play_date(long start_play_date) {
            this.start_play_date = start_play_date;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Same exactly-1 rule as isSignUp, applied to is_buy.
         */
        public boolean isBuy() {
            return is_buy == 1;
        }

        /**
         * Same exactly-1 rule, applied to is_vip; is_setvip is a separate field and is not
         * consulted.
         */
        public boolean isVip() {
            return is_vip == 1;
        }

        public String getMaterial_name() {
            return material_name;
        }

        public void setMaterial_name(String material_name) {
            this.material_name = material_name;
        }

        @Override
        public String getCourseId() {
            // Turns the numeric id into text for the interface, e.g. id 42 gives "42" and an unset
            // id gives "0".
            return String.valueOf(getId());
        }

        @Override
        public String getCourseCover() {
            // Delegates to the plain getter so the interface view and the field accessor can never
            // disagree.
            return getCourse_cover();
        }

        @Override
        public String getCourseName() {
            // The interface's course name is the title field; subtitle is not used here.
            return getTitle();
        }

        /**
         * Returns 0 because none of the fields is a file descriptor, so no special content flag
         * applies.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes every field in a fixed sequence that the Parcel constructor below reads back one
         * for one. A Parcel stores no field names, so adding, removing or reordering a line here
         * without the same change in the constructor shifts every later value; a string written
         * where an int is expected also misaligns the rest.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.title);
            dest.writeString(this.subtitle);
            dest.writeInt(this.course_type);
            dest.writeString(this.course_cover);
            dest.writeString(this.cover_video);
            dest.writeInt(this.course_classify_id);
            dest.writeInt(this.price);
            dest.writeInt(this.vip_price);
            dest.writeInt(this.states);
            dest.writeInt(this.browse_num);
            dest.writeString(this.created_at);
            dest.writeString(this.classify_title);
            dest.writeString(this.course_details);
            dest.writeString(this.teacher);
            dest.writeInt(this.chapter_count);
            dest.writeInt(this.sales_num);
            dest.writeInt(this.is_free);
            dest.writeInt(this.is_collect);
            dest.writeInt(this.is_buy);
            dest.writeInt(this.is_vip);
            dest.writeInt(this.goods_type);
            dest.writeInt(this.chapter_id);
            dest.writeInt(this.is_playback);
            dest.writeString(this.classify_name);
            dest.writeInt(this.store_num);
            dest.writeLong(this.start_play);
            dest.writeLong(this.end_play);
            dest.writeLong(this.start_play_date);
            dest.writeString(this.address);
            dest.writeInt(this.is_setvip);
            dest.writeInt(this.need_address);
            dest.writeInt(this.end_play_date);
            dest.writeString(this.appDetailUrl);
            dest.writeInt(this.is_has_coupon);
            dest.writeInt(this.is_signup);
            dest.writeInt(this.capacity_num);
            dest.writeInt(this.pay_states);
            dest.writeInt(this.save_price);
            dest.writeInt(this.old_price);
            dest.writeString(this.material_name);
            dest.writeString(this.note);
        }

        /**
         * Mirrors writeToParcel step for step; a string that was null when written comes back
         * null, and numbers come back exactly as written.
         */
        protected InfoBean(Parcel in) {
            this.id = in.readInt();
            this.title = in.readString();
            this.subtitle = in.readString();
            this.course_type = in.readInt();
            this.course_cover = in.readString();
            this.cover_video = in.readString();
            this.course_classify_id = in.readInt();
            this.price = in.readInt();
            this.vip_price = in.readInt();
            this.states = in.readInt();
            this.browse_num = in.readInt();
            this.created_at = in.readString();
            this.classify_title = in.readString();
            this.course_details = in.readString();
            this.teacher = in.readString();
            this.chapter_count = in.readInt();
            this.sales_num = in.readInt();
            this.is_free = in.readInt();
            this.is_collect = in.readInt();
            this.is_buy = in.readInt();
            this.is_vip = in.readInt();
            this.goods_type = in.readInt();
            this.chapter_id = in.readInt();
            this.is_playback = in.readInt();
            this.classify_name = in.readString();
            this.store_num = in.readInt();
            this.start_play = in.readLong();
            this.end_play = in.readLong();
            this.start_play_date = in.readLong();
            this.address = in.readString();
            this.is_setvip = in.readInt();
            this.need_address = in.readInt();
            this.end_play_date = in.readInt();
            this.appDetailUrl = in.readString();
            this.is_has_coupon = in.readInt();
            this.is_signup = in.readInt();
            this.capacity_num = in.readInt();
            this.pay_states = in.readInt();
            this.save_price = in.readInt();
            this.old_price = in.readInt();
            this.material_name = in.readString();
            this.note = in.readString();
        }

        /**
         * Parcel looks up this field by its name when it rebuilds an InfoBean, both from
         * readParcelable in the outer constructor and for arrays via newArray, so it has to stay
         * public, static, final and named CREATOR.
         */
        public static final Parcelable.Creator<InfoBean> CREATOR = new Parcelable.Creator<InfoBean>() {
            @Override
            public InfoBean createFromParcel(Parcel source) {
                return new InfoBean(source);
            }

            @Override
            public InfoBean[] newArray(int size) {
                return new InfoBean[size];
            }
        };
    }

    /**
     * One chapter entry: its id, title and course type, plus the lessons under it in child.
     */
    public static class ListBean implements Parcelable {

        private int id;
        private String title;
        private int course_type;
        /**
         * Stays null unless set or parceled in; a null list survives the parcel round trip as
         * null.
         */
        private List<ChildBean> child;

        public ListBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCourse_type() {
            return course_type;
        }

        public void setCourse_type(int course_type) {
            this.course_type = course_type;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public void setChild(List<ChildBean> child) {
            this.child = child;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.title);
            dest.writeInt(this.course_type);
            // writeTypedList writes the list size and then each ChildBean's own fields with no
            // class name. A null list is written as size -1 and read back as null, and an empty
            // list comes back as an empty ArrayList.
            dest.writeTypedList(this.child);
        }

        protected ListBean(Parcel in) {
            this.id = in.readInt();
            this.title = in.readString();
            this.course_type = in.readInt();
            // Typed lists carry no class name, so the element CREATOR has to be named here and
            // must match the type written above.
            this.child = in.createTypedArrayList(ChildBean.CREATOR);
        }

        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        /**
         * One lesson inside a chapter, exposed through IVideoInfo. The course title maps to
         * basis_title, the chapter id to parent_id, the period id to this lesson's own id as text,
         * and the chapter and period titles to their own fields.
         */
        public static class ChildBean implements Parcelable, IVideoInfo {
            /**
             * Local download status that is left out of the parcel, so a ChildBean rebuilt from a
             * Parcel always has it false even if it was true before sending.
             */
            private boolean isDownloadFinished;
            private int id;
            private String classify_title;
            private String basis_title;
            /**
             * Kept as a String, unlike the int ids, and handed out unchanged as the chapter id.
             */
            private String parent_id;
            private int serial_num;
            private String start_play;
            private String end_play;
            private int is_playback;
            private int is_try_see;
            private int try_see_time;
            private int is_download;
            private int is_vip_class;
            private int course_type;
            private int is_free;
            private String chapter_title;
            private String periods_title;
            private int type;
            private int is_buy;
            private int period_id;
            private int play_type;
            private String video_id;

            public boolean isDownloadFinished() {
                return isDownloadFinished;
            }

            public void setDownloadFinished(boolean downloadFinished) {
                isDownloadFinished = downloadFinished;
            }

            public ChildBean() {
            }

            public int getIs_download() {
                return is_download;
            }

            public void setIs_download(int is_download) {
                this.is_download = is_download;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getClassify_title() {
                return classify_title;
            }

            public void setClassify_title(String classify_title) {
                this.classify_title = classify_title;
            }

            public int getIs_buy() {
                return is_buy;
            }

            public void setIs_buy(int is_buy) {
                this.is_buy = is_buy;
            }

            public int getPeriod_id() {
                return period_id;
            }

            public void setPeriod_id(int period_id) {
                this.period_id = period_id;
            }

            @Override
            public String getCourseTitle() {
                // basis_title is reachable only through this interface getter and the setter
                // below; there is no getBasis_title.
                return basis_title;
            }

            public void setBasis_title(String basis_title) {
                this.basis_title = basis_title;
            }

            public int getSerial_num() {
                return serial_num;
            }

            public void setSerial_num(int serial_num) {
                this.serial_num = serial_num;
            }

            public String getStart_play() {
                return start_play;
            }

            public void setStart_play(String start_play) {
                this.start_play = start_play;
            }

            public String getEnd_play() {
                return end_play;
            }

            public void setEnd_play(String end_play) {
                this.end_play = end_play;
            }

            public int getIs_playback() {
                return is_playback;
            }

            public void setIs_playback(int is_playback) {
                this.is_playback = is_playback;
            }

            public int getIs_try_see() {
                return is_try_see;
            }

            public void setIs_try_see(int is_try_see) {
                this.is_try_see = is_try_see;
            }

            public int getTry_see_time() {
                return try_see_time;
            }

            public void setTry_see_time(int try_see_time) {
                this.try_see_time = try_see_time;
            }

            public int getIs_vip_class() {
                return is_vip_class;
            }

            public void setIs_vip_class(int is_vip_class) {
                this.is_vip_class = is_vip_class;
            }

            public int getCourse_type() {
                return course_type;
            }

            public void setCourse_type(int course_type) {
                this.course_type = course_type;
            }

            public int getIs_free() {
                return is_free;
            }

            public void setIs_free(int is_free) {
                this.is_free = is_free;
            }

            /**
             * True only when is_free is exactly 1, the same value as CourseInfoBean.COURSE_FREE.
             */
            public boolean isFree() {
                return is_free == 1;
            }

            @Override
            public String getChapterTitle() {
                return chapter_title;
            }

            @Override
            public String getChapterId() {
                // Returns parent_id as stored, so a lesson with no parent set yields null rather
                // than an empty string.
                return parent_id;
            }

            @Override
            public String getPeriodsId() {
                // Builds the period id from the numeric id, e.g. id 7 gives "7"; an unset id gives
                // "0".
                return String.valueOf(getId());
            }

            public void setChapter_title(String chapter_title) {
                this.chapter_title = chapter_title;
            }

            @Override
            public String getPeriodsTitle() {
                return periods_title;
            }

            public void setPeriods_title(String periods_title) {
                this.periods_title = periods_title;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getPlay_type() {
                return play_type;
            }

            public void setPlay_type(int play_type) {
                this.play_type = play_type;
            }

            public String getVideo_id() {
                return video_id;
            }

            public void setVideo_id(String video_id) {
                this.video_id = video_id;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes every field except isDownloadFinished, in the exact order the Parcel
             * constructor reads them.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.id);
                dest.writeString(this.classify_title);
                dest.writeString(this.basis_title);
                dest.writeString(this.parent_id);
                dest.writeInt(this.serial_num);
                dest.writeString(this.start_play);
                dest.writeString(this.end_play);
                dest.writeInt(this.is_playback);
                dest.writeInt(this.is_try_see);
                dest.writeInt(this.try_see_time);
                dest.writeInt(this.is_download);
                dest.writeInt(this.is_vip_class);
                dest.writeInt(this.course_type);
                dest.writeInt(this.is_free);
                dest.writeString(this.chapter_title);
                dest.writeString(this.periods_title);
                dest.writeInt(this.type);
                dest.writeInt(this.is_buy);
                dest.writeInt(this.period_id);
                dest.writeInt(this.play_type);
                dest.writeString(this.video_id);
            }

            /**
             * Reads the same sequence back; isDownloadFinished is not touched and so keeps its
             * default false.
             */
            protected ChildBean(Parcel in) {
                this.id = in.readInt();
                this.classify_title = in.readString();
                this.basis_title = in.readString();
                this.parent_id = in.readString();
                this.serial_num = in.readInt();
                this.start_play = in.readString();
                this.end_play = in.readString();
                this.is_playback = in.readInt();
                this.is_try_see = in.readInt();
                this.try_see_time = in.readInt();
                this.is_download = in.readInt();
                this.is_vip_class = in.readInt();
                this.course_type = in.readInt();
                this.is_free = in.readInt();
                this.chapter_title = in.readString();
                this.periods_title = in.readString();
                this.type = in.readInt();
                this.is_buy = in.readInt();
                this.period_id = in.readInt();
                this.play_type = in.readInt();
                this.video_id = in.readString();
            }

            public static final Parcelable.Creator<ChildBean> CREATOR = new Parcelable.Creator<ChildBean>() {
                @Override
                public ChildBean createFromParcel(Parcel source) {
                    return new ChildBean(source);
                }

                @Override
                public ChildBean[] newArray(int size) {
                    return new ChildBean[size];
                }
            };
        }
    }

    /**
     * A teacher entry shown through TeacherView.TeacherInfo. The interface covers type, id, name
     * and avatar, while teacher_info is reachable only through its own getter.
     */
    public static class TeachersBean implements Parcelable, TeacherView.TeacherInfo {

        private String teacher_id;
        private String teacher_name;
        private String avatar;
        private String teacher_info;
        private int type;//助教-type return = 2-助教老师
        @Override
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * True only when type is exactly 1; type 2 (the assistant value in the field comment) and
         * any other value give false.
         */
        public boolean isTeacher(){
            return type==1;
        }

        public TeachersBean() {
        }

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

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Four strings followed by one int, matching the constructor below. The same method serves
         * both the outer teachers list and each CourseItem's teacher list.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.teacher_id);
            dest.writeString(this.teacher_name);
            dest.writeString(this.avatar);
            dest.writeString(this.teacher_info);
            dest.writeInt(this.type);
        }

        /**
         * Restores the same five values in the same order; a null string field stays null.
         */
        protected TeachersBean(Parcel in) {
            this.teacher_id = in.readString();
            this.teacher_name = in.readString();
            this.avatar = in.readString();
            this.teacher_info = in.readString();
            this.type = in.readInt();
        }

        /**
         * Referenced by name from both CourseInfoBean and CourseItem when they rebuild teacher
         * lists, so both depend on this one reader.
         */
        public static final Parcelable.Creator<TeachersBean> CREATOR = new Parcelable.Creator<TeachersBean>() {
            @Override
            public TeachersBean createFromParcel(Parcel source) {
                return new TeachersBean(source);
            }

            @Override
            public TeachersBean[] newArray(int size) {
                return new TeachersBean[size];
            }
        };
    }

    /**
     * Summary of a recommended course: id, title, cover, price and two counters.
     */
    public static class RecommendBean implements Parcelable {

        private int id;
        private String title;
        private String course_cover;
        private int price;
        private int sales_num;
        private int browse_num;

        public RecommendBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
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

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getSales_num() {
            return sales_num;
        }

        public void setSales_num(int sales_num) {
            this.sales_num = sales_num;
        }

        public int getBrowse_num() {
            return browse_num;
        }

        public void setBrowse_num(int browse_num) {
            this.browse_num = browse_num;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Six values in field order, read back in the same order by the constructor below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.title);
            dest.writeString(this.course_cover);
            dest.writeInt(this.price);
            dest.writeInt(this.sales_num);
            dest.writeInt(this.browse_num);
        }

        protected RecommendBean(Parcel in) {
            this.id = in.readInt();
            this.title = in.readString();
            this.course_cover = in.readString();
            this.price = in.readInt();
            this.sales_num = in.readInt();
            this.browse_num = in.readInt();
        }

        public static final Parcelable.Creator<RecommendBean> CREATOR = new Parcelable.Creator<RecommendBean>() {
            @Override
            public RecommendBean createFromParcel(Parcel source) {
                return new RecommendBean(source);
            }

            @Override
            public RecommendBean[] newArray(int size) {
                return new RecommendBean[size];
            }
        };
    }

    /**
     * Returns 0 for the root as well, since the nested beans hold no file descriptors either.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sequence differs from the field declaration order (teachers, recommend, couponList and
     * course come before datum); only its match with the constructor below matters.
     * writeParcelable records the class name before each object so the reader can find its
     * CREATOR, and writes a null marker when info, room_info or spellGroup is null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.info, flags);
        dest.writeParcelable(this.room_info, flags);
        // Each list here goes through writeTypedList, so its elements carry no class name and the
        // reader must name the matching CREATOR for each position.
        dest.writeTypedList(this.list);
        dest.writeTypedList(this.teachers);
        dest.writeTypedList(this.recommend);
        dest.writeTypedList(this.couponList);
        dest.writeTypedList(this.course);
        dest.writeTypedList(this.datum);
        dest.writeParcelable(this.spellGroup, flags);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. Each readParcelable is given the class
     * loader of the expected class so the class name stored in the parcel can be resolved; a null
     * marker yields a null field.
     */
    protected CourseInfoBean(Parcel in) {
        this.info = in.readParcelable(InfoBean.class.getClassLoader());
        // room_info is written second, so it must be read second, right after info.
        this.room_info=in.readParcelable(RoomInfo.class.getClassLoader());
        this.list = in.createTypedArrayList(ListBean.CREATOR);
        this.teachers = in.createTypedArrayList(TeachersBean.CREATOR);
        this.recommend = in.createTypedArrayList(RecommendBean.CREATOR);
        this.couponList = in.createTypedArrayList(CouponBean.CREATOR);
        this.course = in.createTypedArrayList(CourseItem.CREATOR);
        // datum was written after course, so it is read after course even though it is declared
        // earlier.
        this.datum = in.createTypedArrayList(DatumBean.CREATOR);
        this.spellGroup = in.readParcelable(GroupBuyBean.class.getClassLoader());
    }

    /**
     * Entry point Parcel uses to rebuild the whole tree; it just calls the Parcel constructor,
     * which in turn calls each nested CREATOR.
     */
    public static final Parcelable.Creator<CourseInfoBean> CREATOR = new Parcelable.Creator<CourseInfoBean>() {
        @Override
        public CourseInfoBean createFromParcel(Parcel source) {
            return new CourseInfoBean(source);
        }

        @Override
        public CourseInfoBean[] newArray(int size) {
            return new CourseInfoBean[size];
        }
    };

    /**
     * Summary of a related course shaped for CommonItemLayout.WrapBean. Schedule values are stored
     * as text and converted to numbers only when the interface asks for them. It declares only the
     * Parcel constructor, so Java gives it no no-argument constructor.
     */
    public static class CourseItem implements Parcelable, CommonItemLayout.WrapBean {

        /**
         * Held as a String; getStart_play converts it to a long on every call.
         */
        private String start_play;//线下课程的开始日期
        private String title;
        private int course_type;
        private int price;
        private int old_price;
        private int is_has_coupon;//是否有优惠券
        private String end_play;//线下课程的结束日期
        /**
         * Kept as text, and getSales_num returns it as text, unlike the int sales counts in
         * InfoBean and RecommendBean.
         */
        private String sales_num;
        private String address;//线下课程的地址
        private String id;//课程id
        /**
         * Backs getClazz_num, setClazz_num and getClassNum alike, so the two getter names always
         * return the same number.
         */
        private int periods_num;//课时数
        private List<TeachersBean> teachers;

        /**
         * Alias of getClassNum; both read periods_num, and setClazz_num below is the only way to
         * write it outside the parcel code.
         */
        public int getClazz_num() {
            return periods_num;
        }

        public void setClazz_num(int periods_num) {
            this.periods_num = periods_num;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getAddress() {
            return address;
        }

        @Override
        public String getSales_num() {
            return sales_num;
        }

        @Override
        public int getClassNum() {
            return periods_num;
        }

        @Override
        public String getStoreNum() {
            // Always returns an empty string; this bean holds no stock value.
            return "";
        }

        @Override
        public int getDelPrice() {
            // Backed by old_price, while getPrice returns the current price field.
            return old_price;
        }

        @Override
        public int getPrice() {
            return price;
        }

        @Override
        public int getCourse_type() {
            return course_type;
        }

        @Override
        public long getStart_play() {
            // Parses the stored text as a base-10 long, e.g. "1700" gives 1700. A null, empty or
            // non-numeric value, or one with surrounding spaces, throws NumberFormatException
            // instead of returning a default, so callers get an exception when the date is
            // missing.
            return Long.parseLong(start_play);
        }

        @Override
        public long getEnd_play() {
            // Same parsing rules as getStart_play, applied to end_play, with the same exception on
            // null or bad text.
            return Long.parseLong(end_play);
        }

        @Override
        public int getIs_has_coupon() {
            return is_has_coupon;
        }

        @Override
        public List<TeachersBean> getTeachers() {
            // Returns the stored list itself, which may be null when the parcel held no teachers.
            return teachers;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the strings and ints in declaration order, then the teacher list last through
         * TeachersBean's own writer.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.start_play);
            dest.writeString(this.title);
            dest.writeInt(this.course_type);
            dest.writeInt(this.price);
            dest.writeInt(this.old_price);
            dest.writeInt(this.is_has_coupon);
            dest.writeString(this.end_play);
            dest.writeString(this.sales_num);
            dest.writeString(this.address);
            dest.writeString(this.id);
            dest.writeInt(this.periods_num);
            dest.writeTypedList(this.teachers);
        }

        /**
         * Reads in the same order. No parsing happens here, so bad schedule text only fails later
         * when getStart_play or getEnd_play is called.
         */
        protected CourseItem(Parcel in) {
            this.start_play = in.readString();
            this.title = in.readString();
            this.course_type = in.readInt();
            this.price = in.readInt();
            this.old_price = in.readInt();
            this.is_has_coupon = in.readInt();
            this.end_play = in.readString();
            this.sales_num = in.readString();
            this.address = in.readString();
            this.id = in.readString();
            this.periods_num = in.readInt();
            // Teachers were written last as a typed list, so they are rebuilt last with the
            // TeachersBean reader.
            this.teachers = in.createTypedArrayList(TeachersBean.CREATOR);
        }

        public static final Creator<CourseItem> CREATOR = new Creator<CourseItem>() {
            @Override
            public CourseItem createFromParcel(Parcel source) {
                return new CourseItem(source);
            }

            @Override
            public CourseItem[] newArray(int size) {
                return new CourseItem[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Identifies the chapter and play mode to open for this course. It declares only the Parcel
     * constructor, so it has no no-argument constructor.
     */
    public static class RoomInfo implements Parcelable {
        private int course_chapter_id;//课程的章节ID
        private int play_type;//课程的类型
        private int parent_id;

        public int getCourse_chapter_id() {
            return course_chapter_id;
        }

        public void setCourse_chapter_id(int course_chapter_id) {
            this.course_chapter_id = course_chapter_id;
        }

        public int getPlay_type() {
            return play_type;
        }

        public void setPlay_type(int play_type) {
            this.play_type = play_type;
        }

        public int getParent_id() {
            return parent_id;
        }

        public void setParent_id(int parent_id) {
            this.parent_id = parent_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Three ints in field order; the constructor reads them in the same order, so swapping any
         * two would silently swap their values.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.course_chapter_id);
            dest.writeInt(this.play_type);
            dest.writeInt(this.parent_id);
        }

        protected RoomInfo(Parcel in) {
            this.course_chapter_id = in.readInt();
            this.play_type = in.readInt();
            this.parent_id = in.readInt();
        }

        /**
         * Found by readParcelable in the outer constructor through the class name written by
         * writeParcelable, so it must keep this name and stay public static final.
         */
        public static final Creator<RoomInfo> CREATOR = new Creator<RoomInfo>() {
            @Override
            public RoomInfo createFromParcel(Parcel source) {
                return new RoomInfo(source);
            }

            @Override
            public RoomInfo[] newArray(int size) {
                return new RoomInfo[size];
            }
        };
    }
}
