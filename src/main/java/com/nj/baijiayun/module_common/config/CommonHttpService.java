/*
 * Declares the common API calls as Retrofit service methods, each returning an RxJava Observable
 * of the parsed response, with relative URLs taken from CommonUrlConfig. GET calls fill path
 * placeholders or add query parameters. POST calls marked FormUrlEncoded send their arguments as
 * form fields. The comment list call posts course_id, type and page and yields a CommentListRes,
 * where the page is the presenter's count plus one.
 */
package com.nj.baijiayun.module_common.config;

import com.baijiayun.basic.bean.ShareInfo;
import com.google.gson.JsonObject;
import com.nj.baijiayun.module_common.bean.BalanceConfigBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.FuzzySearchBean;
import com.nj.baijiayun.module_common.bean.ProtocalBean;
import com.nj.baijiayun.module_common.bean.UserAccountBean;
import com.nj.baijiayun.module_common.comment.bean.res.CommentListRes;
import com.nj.baijiayun.module_common.comment.bean.res.CommentTagRes;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 描述:  公用请求
 */

public interface CommonHttpService {
    /**
     * No parameters; the path is fixed.
     */
    @GET(CommonUrlConfig.PROTOCAL_INFO)
    Observable<BaseResult<ProtocalBean>> getProtocalInfo();

    /**
     * Both values fill placeholders in the path: share_id 3 and type 1 give
     * api/app/share/share_id=3/type=1.
     */
    @GET(CommonUrlConfig.SHARE_INFO)
    Observable<BaseResult<ShareInfo>> getShareInfo(@Path("share_id") int share_id, @Path("type") int type);

    /**
     * Uses the same path as above and adds each map entry as a query parameter.
     */
    @GET(CommonUrlConfig.SHARE_INFO)
    Observable<BaseResult<ShareInfo>> getShareInfo(@Path("share_id") int share_id, @Path("type") int type, @QueryMap Map<String, String> map);

    //搜索
    @GET(CommonUrlConfig.FUZZY_SEARCH)
    Observable<FuzzySearchBean> getFuzzySearchList(@Query("title") String title, @Query("grade_id") String grade_id);

    //收藏
    @POST(CommonUrlConfig.COLLECT)
    @FormUrlEncoded
    Observable<BaseResult<JsonObject>> collect(@Field("basis_id") int basis_id, @Field("type") int type);

    //发送验证码
    @POST(CommonUrlConfig.SMSCODE)
    @FormUrlEncoded
    Observable<BaseResult> getSmsCode(@Field("mobile") String mobile, @Field("sms_type") String sms_type);

    /**
     * Sends the mobile number and the code back, with the same sms_type field used when the code
     * was requested.
     */
    @POST(CommonUrlConfig.VERIFY_CODE)
    @FormUrlEncoded
    Observable<BaseResult> verifyCode(@Field("mobile") String mobile, @Field("sms_code") String sms_code, @Field("sms_type") String sms_type);
        //收藏帖子
    @POST(CommonUrlConfig.USER_STAR)
    @FormUrlEncoded
    Observable<BaseResult<JsonObject>> starTopic(@Field("question_id") int question_id);

    //点赞
    @GET(CommonUrlConfig.TOP_STAR)
    Observable<BaseResult<JsonObject>> topRate(@Path("question_id") int question_id);

    //领取用户券
    @GET(CommonUrlConfig.COLLECT_COUPON)
    Observable<BaseResult<JsonObject>> collectCoupon(@Path("id") String id);

    /**
     * Neither balance call takes arguments, so the user is not named in the request itself.
     */
    @GET(CommonUrlConfig.BALANCE_CONFIG)
    Observable<BaseResult<BalanceConfigBean>> getBalanceConfig();

    @GET(CommonUrlConfig.BALANCE_INFO)
    Observable<BaseResult<UserAccountBean>> getBalanceInfo();

    // 获取全部评论
    @FormUrlEncoded
    @POST(CommonUrlConfig.COMMENT)
    Observable<CommentListRes> getComments(@Field("course_id") String id, @Field("type") int id2, @Field("page") int page);

    // 获取课程评论标签
    @POST(CommonUrlConfig.COURSE_COMMENT_TAGS)
    Observable<BaseResult<CommentTagRes>> getCourseCommentTags(@Path("course_id") String id);


}
