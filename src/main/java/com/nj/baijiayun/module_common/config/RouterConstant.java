/*
 * Path strings that identify pages across the app's modules, each written as /group/page. Related
 * pages share a first segment; for example, all three library pages begin with /library.
 */
package com.nj.baijiayun.module_common.config;

public interface RouterConstant {
    String PAGE_MEMBER_EMPTY = "/user/memberempty";

    String PAGE_BOOKS = "/books/main";
    String PAGE_BOOKS_DETAIL = "/books/detail";

    String PAGE_LIBRARY = "/library/main";
    String PAGE_MY_LIBRARY = "/library/mylibrary";
    String PAGE_LIBRARY_DETAIL = "/library/detail";
    String PAGE_VIDEO_PROXY = "/sdk/videoproxy";
    String PAGE_EXAM_RESULT = "/exam/result";
    String PAGE_EXAM_LIST = "/exam/list";
    String PAGE_EXAM_NEWLIST = "/exam/newlist";

    String PAGE_COMMUNITY = "/community/main";
    String PAGE_MY_COMMUNITY = "/community/mycommunity";

    /**
     * Order and payment pages use separate groups, /order and /pay.
     */
    String PAGE_CHARGE_CONFIRM = "/order/charge";
    String PAGE_PAY_SUCCESS = "/pay/success";
    String PAGE_FACE_LIST = "/course/facelist";

    String PAGE_PHOTO_PREVIEW = "/public/photopreview";
    String PAGE_CLAZZ_CLAZZLIST = "/clazz/myclazzlist";
    String PAGE_CLAZZ_WORKLIST = "/clazz/worklist";
    String PAGE_CLAZZ_WORK_INOF = "/clazz/workinfo";
    /**
     * The exam group holds five pages here: result, list, newlist, main and info.
     */
    String PAGE_EXAM_MAIN = "/exam/main";
    String PAGE_EXAM_INFO = "/exam/info";
    String PAGE_TEACHER_DETAIL = "/teacher/teacherdetail";
    String PAGE_TEACHER_LIST = "/teacher/teacherlist";
    String PAGE_MY_LEARN_INFO = "/course/mylearninfo";
    String PAGE_COURSE_CHAPTER = "/course/chapter";
    String PAGE_COURSE_INFO = "/course/info";
    String Page_COURSE_SEARCH = "/course/search";

    String PAGE_ADDRESS = "/public/address";
    String PAGE_MY_BALANCE = "/balance/main";
    String PAGE_LIVE_ROOM="/live/liveroom";

}
