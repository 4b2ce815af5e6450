/*
 * Relative URL paths for the common API, used by CommonHttpService; placeholders in braces are
 * filled from path parameters.
 */
package com.nj.baijiayun.module_common.config;

public interface CommonUrlConfig {

    /**
     * Ten items per page, the same size the comment presenter treats as a full page.
     */
    int PAGE_LIMIT = 10;
    //获取协议
    String PROTOCAL_INFO = "api/app/wordSetting";
    //获取分享
    String SHARE_INFO = "api/app/share/share_id={share_id}/type={type}";

    //模糊搜索
    String FUZZY_SEARCH = "api/app/index/search";

    //收藏
    String COLLECT = "api/app/collect";

    //短信验证
    String SMSCODE = "api/app/getsmscode";

    String VERIFY_CODE="api/app/verifySmscode";
    //收藏帖子
    String USER_STAR = "api/app/discuss/userCollect";
    //点赞
    String TOP_STAR = "api/app/discuss/questionLike/question_id={question_id}";
    //领取优惠券
    String COLLECT_COUPON = "api/app/getUserCoupon/{id}";

    String BALANCE_CONFIG = "api/app/balance";
    String BALANCE_INFO = "api/app/user/balance";

    /**
     * Posted with course_id, type and page as form fields.
     */
    String COMMENT = "api/app/getAllCommentByType";

    // 获取课程评论标签
    String COURSE_COMMENT_TAGS = "api/app/commenttag/{course_id}";

}
