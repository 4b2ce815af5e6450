/*
 * Declares HTTP endpoints shared across modules as a Retrofit interface. HttpManager supplies the
 * implementation, and each call returns an RxJava Observable that performs the request when
 * subscribed. The calls cover payment and balance settings, SMS codes, share settings, favorites,
 * comments and their tags, fuzzy search, question likes and coupon claims. Most responses arrive
 * wrapped in Result, while the comment list and fuzzy search are read into their own response
 * types.
 */
package www.baijiayun.module_common.config;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.bean.ShareInfo;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import www.baijiayun.module_common.bean.BalanceConfigBean;
import www.baijiayun.module_common.bean.FuzzySearchBean;
import www.baijiayun.module_common.bean.UserAccountBean;
import www.baijiayun.module_common.comment.bean.res.CommentListRes;
import www.baijiayun.module_common.comment.bean.res.CommentTagRes;

/**
 * Each POST marked FormUrlEncoded sends its Field arguments as a form body, and Retrofit rejects
 * Field parameters without that marker. Path values are inserted into the URL, including the
 * key=value style segments of the share and question-like paths. The second getShareInfo overload
 * adds its map entries as query parameters. getCourseCommentTags posts with no form fields and
 * sends only its id in the path.
 */
public interface CommonHttpService {

  /**
   * 获取支付配置
   *
   * @return
   */
  @GET("api/app/balance")
    Observable<Result<BalanceConfigBean>> getBalanceConfig();

  /**
   * 获取短信验证码
   *
   * @param mobile
   * @param smsType
   * @return
   */
  @POST("api/app/getsmscode")
  @FormUrlEncoded
    Observable<Result> getSmsCode(@Field("mobile") String mobile, @Field("sms_type") String smsType);
  /**
   * 获取分享配置
   *
   * @param share_id
   * @param type
   * @return
   */
  @GET("api/app/share/share_id={share_id}/type={type}")
  Observable<Result<ShareInfo>> getShareInfo(@Path("share_id") int share_id,
        @Path("type") int type);



  //收藏
  @FormUrlEncoded
  @POST("api/app/collect")
  Observable<Result<JsonObject>> collect(@Field("basis_id") int basis_id,
        @Field("type") int type);

  /**
   * 获取分享配置，附带查询参数
   *
   * @param share_id
   * @param type
   * @return
   */
  @GET("api/app/share/share_id={share_id}/type={type}")
  Observable<Result<ShareInfo>> getShareInfo(@Path("share_id") int share_id,
        @Path("type") int type,
        @QueryMap Map<String,String> param
  );

  /**
   * 验证验证码
   *
   * @param mobile
   * @param smsCode 验证码
   * @param smsType
   * @return
   */
  @POST("api/app/verifySmscode")
  @FormUrlEncoded
    Observable<Result> verifyCode(@Field("mobile") String mobile, @Field("sms_code") String smsCode, @Field("sms_type") String smsType);

  /**
   * 获取余额
   *
   * @return
   */
  @GET("api/app/user/balance")
    Observable<Result<UserAccountBean>> getBalanceInfo();
  /**
   * 获取全部评论
   *
   * @param course_id
   * @param type
   * @param page
   */
  @POST("api/app/getAllCommentByType")
  @FormUrlEncoded
    Observable<CommentListRes> getComments(@Field("course_id") String course_id,@Field("type") int type, @Field("page") int page);

  /**
   * 获取课程评论标签
   *
   * @param course_id
   * @return
   */
  @POST("api/app/commenttag/{course_id}")
    Observable<Result<CommentTagRes>> getCourseCommentTags(@Path("course_id") String course_id);

  /**
   * 模糊搜索
   *
   * @param title
   */
  @GET("api/app/index/search")
    Observable<FuzzySearchBean> getFuzzySearchList(@Query("title") String title, @Query("grade_id") String gradeId);

  /**
   * 点赞问题
   *
   * @param question_id
   */
  @GET("api/app/discuss/questionLike/question_id={question_id}")
    Observable<Result<JsonObject>> topRate(@Path("question_id") int question_id);

    /**
     * 收藏问题
     *
     * @param question_id
     *            问题id
     */
    @FormUrlEncoded
    @POST("api/app/discuss/userCollect")
    Observable<Result<JsonObject>> starTopic(@Field("question_id") int question_id);

  /**
   * 领取优惠券
   *
   * @param coupon_id
   * @return
   */
  @GET("api/app/getUserCoupon/{id}")
    Observable<Result<JsonObject>> collectCoupon(@Path("id") String coupon_id);

}
