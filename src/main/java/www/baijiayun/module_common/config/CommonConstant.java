/*
 * Holds shared numeric codes and intent extra keys. They cover course type codes with a lookup of
 * their display names, password page modes, product types for balance and points purchases, and
 * main screen tab positions. Each group has its own numbering, so the same number means different
 * things in different groups. For example, 7 is a face-to-face course as a course type but a
 * system course as a shop type.
 */
package www.baijiayun.module_common.config;

public class CommonConstant {
    public static final int COURSE_TYPE_ALL      = 0;// 课程搜索查询全部
    public static final int COURSE_TYPE_LIVE     = 1;//直播
    public static final int COURSE_TYPE_PUBLIC   = 4;//公开课
    public static final int COURSE_TYPE_RECORDING = 5;//录播
    public static final int COURSE_TYPE_FACE     = 7;//面授课
    public static final int COURSE_TYPE_AUDIO    = 8;//音频课
    public static final int COURSE_TYPE_SYSTEM   = 9;//系统课
    public static final int COURSE_TYPE_OTHER    = -1;//其他课 空类型
    /**
     * Maps a course type code to its short display name, e.g. 5 gives "录播". COURSE_TYPE_ALL,
     * COURSE_TYPE_OTHER and any unlisted code match no case and return null, so callers must
     * handle null.
     */
    public static String getCoureName(int courseType) {
        String type = null;
        switch (courseType) {
            case CommonConstant.COURSE_TYPE_LIVE:
                type = "直播";
                break;
            case CommonConstant.COURSE_TYPE_PUBLIC:
                type = "公开课";
                break;
            case CommonConstant.COURSE_TYPE_RECORDING:
                type = "录播";
                break;
            case CommonConstant.COURSE_TYPE_FACE:
                type = "面授";
                break;
            case CommonConstant.COURSE_TYPE_AUDIO:
                type = "音频";
                break;
            case CommonConstant.COURSE_TYPE_SYSTEM:
                type = "系统";
                break;
        }
        return type;
    }

    /**
     * Extra key under which the password page receives one of the TYPE_ modes below.
     */
    public static final String PASSWORD_PAGE_TYPE = "type";
    //修改密码二级页面的类型 普通修改
    public static final int TYPE_SET_PWD =0;
    //手机绑定后修改
    public static final int TYPE_BIND_PHONE = 1;
    //找回密码
    public static final int TYPE_FIND_PWD = 2;
    //设置密码 但是还未验证过旧密码
    public static final int TYPE_SET_PWD_FIRST= 3;
    public static final int REQ_UPDATE_USER = 11;
    //余额积分商品类型
    public static final int SHOP_TYPE_COURSE = 1;//课程
    public static final int SHOP_TYPE_BALANCE = 2;//积分
    public static final int SHOP_TYPE_BOOKS = 3;//书籍
    public static final int SHOP_TYPE_LIBRARY = 4;//题库
    public static final int SHOP_TYPE_VIP = 5;//VIP
    public static final int SHOP_TYPE_FACE = 6;//面授课
    public static final int SHOP_TYPE_SYSTEM = 7;//系统课

    /**
     * Intent extra keys for purchase screens; the value under EXTRA_SHOP_TYPE is one of the
     * SHOP_TYPE_ codes above.
     */
    public static final String EXTRA_SHOP_SPELL_ID = "shop_spell_id";
    public static final String EXTRA_SHOP_TYPE = "shop_type";
    public static final String EXTRA_SHOP_ID = "shop_id";
    public static final String EXTRA_SHOP_PRICE = "shop_price";
    public static final String EXTRA_NEED_ADDRESS = "need_address";
    public static final String EXTRA_SHOP_GROUP_ID = "shop_group_id";

    public static final int MAIN_TYPE_COURSE = 1;
    /**
     * Extra key holding the tab position. MAIN_TAB_INVALID, -1, lies outside the 0 to 3 range of
     * real tabs.
     */
    public static final String EXTRA_MAIN_TAB = "tabPosition";
    public static final int MAIN_TAB_MAIN = 0;
    public static final int MAIN_TAB_COURSE = 1;
    public static final int MAIN_TAB_LEARN = 2;
    public static final int MAIN_TAB_USER = 3;
    public static final int MAIN_TAB_INVALID = -1;

}
