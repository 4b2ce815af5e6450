/*
 * Holds the relative endpoint paths used by HttpService. The interface is package-private, so only
 * code in this config package sees them. There is no leading slash, so Retrofit appends each path
 * to its base URL path, and every brace name must match a @Path name in HttpService.
 */
package com.baijiayun.hdjy.module_community.config;

interface HttpUrlConstant {
    String HOT_GROUP = "api/app/discuss/getGroup";
    String MORE_GROUP = "api/app/discuss/getMoreGroup";
    String MY_GROUP = "api/app/discuss/myGroup";
    /**
     * The braces sit inside path segments as key={value}, so the server receives literal text such
     * as type=1 in the path.
     */
    String TOPIC_LIST = "api/app/discuss/getQuestion/type={type}/group_id={group_id}";
    String GROUP_DETAIL = "api/app/discuss/group/group_id={group_id}";
    String USER_GROUP = "api/app/discuss/userGroup";
    String PARTICIPATE_TOPIC  = "api/app/discuss/myPart";
    String FAVORITES_TOPIC  = "api/app/discuss/myCollect";
    String TOPIC_DETAIL = "api/app/discuss/question/question_id={question_id}";
    String TOPIC_STAR = "api/app/discuss/userCollect";
    String TOPIC_LIKE = "api/app/discuss/questionLike";
    String TOPIC_DETAIL_COMMENT = "api/app/discuss/comment/question_id={question_id}";
    String USER_COMMENT = "api/app/discuss/createComment";

}
