/*
 * Shared constants for intent extras, product types, password page modes, main tab positions and
 * course types, plus a lookup from a course type to its Chinese display name.
 */
package com.nj.baijiayun.module_common.config;

public class CommonConstant {
    public static final String EXTRA_NEED_ADDRESS = "need_address";

    /**
     * Product type codes, with no constant for 8. Course (1) and library (4) match the type codes
     * CommentFragment sends with a comment request.
     */
    public static final int SHOP_TYPE_COURSE = 1;
    public static final int SHOP_TYPE_BALANCE = 2;
    public static final int SHOP_TYPE_BOOKS = 3;
    public static final int SHOP_TYPE_LIBRARY = 4;
    public static final int SHOP_TYPE_VIP = 5;
    public static final int SHOP_TYPE_FACE = 6;
    public static final int SHOP_TYPE_SYSTEM = 7;
    public static final int SHOP_TYPE_ASSOCIATE = 9;

    public static final int REQ_UPDATE_USER = 11;

    public static final int TYPE_SET_PWD = 0;//设置支付密码
    public static final int TYPE_BIND_PHONE = 1;
    public static final int TYPE_FIND_PWD = 2;//修改支付密码
    public static final int TYPE_SET_PWD_FIRST = 3;//首次设置支付密码

    public static final String EXTRA_SHOP_ID = "shop_id";
    public static final String EXTRA_SHOP_TYPE = "shop_type";
    public static final String EXTRA_SHOP_GROUP_ID = "shop_group_id";
    public static final String EXTRA_SHOP_SPELL_ID = "shop_spell_id";
    public static final String EXTRA_SHOP_PRICE = "shop_price";
    public static final String EXTRA_ORDER_ID = "order_id";

    public static final String PASSWORD_PAGE_TYPE = "type";

    public static final String EXTRA_MAIN_TAB = "tabPosition";
    /**
     * MAIN_TAB_INVALID marks no tab; the others are tab positions 0 to 3.
     */
    public static final int MAIN_TAB_INVALID = -1;
    public static final int MAIN_TAB_MAIN = 0;
    public static final int MAIN_TAB_COURSE = 1;
    public static final int MAIN_TAB_LEARN = 2;
    public static final int MAIN_TAB_USER = 3;
    public static final int MAIN_TYPE_COURSE=1;

    /**
     * COURSE_TYPE_ALL and COURSE_TYPE_OTHER get no display name from getCoureName.
     */
    public static final int COURSE_TYPE_ALL = 0;
    public static final int COURSE_TYPE_LIVE = 1;
    public static final int COURSE_TYPE_PUBLIC = 4;
    public static final int COURSE_TYPE_RECORDING = 5;
    public static final int COURSE_TYPE_FACE = 7;
    public static final int COURSE_TYPE_AUDIO = 8;
    public static final int COURSE_TYPE_SYSTEM = 9;
    public static final int COURSE_TYPE_OTHER = -1;

    /**
     * Maps a course type to its name through the switch, and any type not listed, including 0 and
     * -1, returns null. Example: getCoureName(5) returns 录播 (recorded), and getCoureName(7)
     * returns 面授 (face-to-face).
     */
    public static String getCoureName(int type) {
        String coursename = null;
        switch (type) {
            case COURSE_TYPE_FACE:
                coursename="面授";
                break;
            case COURSE_TYPE_LIVE:
                coursename="直播";
                break;
            case COURSE_TYPE_PUBLIC:
                coursename="公开课";
                break;
            case COURSE_TYPE_RECORDING:
                coursename="录播";
                break;
            case COURSE_TYPE_AUDIO:
                coursename="音频";
                break;
            case COURSE_TYPE_SYSTEM:
                coursename="系统";
                break;
            default:
                break;
        }
        return coursename;
    }
}
