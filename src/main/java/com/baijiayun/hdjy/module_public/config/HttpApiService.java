/*
 * Declares the Retrofit endpoints the public module calls for login and OAuth, SMS codes,
 * registration and passwords, promotion, news and comments, notices, messages and delivery
 * addresses. Each method pairs an HTTP verb with a relative path from HttpUrlConfig and returns an
 * RxJava Observable that emits the parsed reply, mostly wrapped in BaseResult, ListItemResult or
 * ListResult. Form-encoded calls send their @Field or @FieldMap values as the request body, @Path
 * values fill the braces in the path, and @Query values are appended as query parameters.
 */
package com.baijiayun.hdjy.module_public.config;

import com.baijiayun.hdjy.module_public.bean.LoginBean;
import com.baijiayun.hdjy.module_public.bean.MessageBean;
import com.baijiayun.hdjy.module_public.bean.MessageDetailsBean;
import com.baijiayun.hdjy.module_public.bean.NewestNoticeBean;
import com.baijiayun.hdjy.module_public.bean.NewsCommentBean;
import com.baijiayun.hdjy.module_public.bean.NewsInfoBean;
import com.baijiayun.hdjy.module_public.bean.NewsListItemBean;
import com.baijiayun.hdjy.module_public.bean.NewsTypeBean;
import com.baijiayun.hdjy.module_public.bean.PromotionBean;
import com.baijiayun.hdjy.module_public.bean.SigninBean;
import com.baijiayun.hdjy.module_public.bean.SmsCodeBean;
import com.google.gson.JsonObject;
import com.nj.baijiayun.module_common.address.bean.AddressBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.bean.ListResult;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

import java.util.Map;

public interface HttpApiService {

    /********************************************************* login *****************************************************/

    @FormUrlEncoded
    @POST(HttpUrlConfig.OAUTHSLOGIN)
    Observable<BaseResult<LoginBean>> OauthsLogin(@FieldMap Map<String, String> params);

    /**
     * Shares its path with getSmsCode through HttpUrlConfig, but here the whole form comes from
     * the caller's map instead of the fixed mobile and sms_type fields.
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.OAUTHSSYSCODE)
    Observable<BaseResult<SmsCodeBean>> OauthsSysCode(@FieldMap Map<String, String> params);

    /**
     * Posts the caller's map to the verify-SMS path and expects a LoginBean back, the same reply
     * type as the login calls.
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.OUATHBINDPHONE)
    Observable<BaseResult<LoginBean>> OauthPhone(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(HttpUrlConfig.LOGIN)
    Observable<BaseResult<LoginBean>> getLogin(@FieldMap Map<String, String> params);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.SMSCODE)
    Observable<BaseResult<SmsCodeBean>> getSmsCode(@Field("mobile") String phone, @Field("sms_type") String sms_type);

    /**
     * Registration replies with a SigninBean, not the LoginBean the login calls return.
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.REGISTER)
    Observable<BaseResult<SigninBean>> getRegister(@FieldMap Map<String, String> params);

    /**
     * getNewPsd and changePwd post to the same path value, so the map contents alone tell the two
     * requests apart; both reply with a BaseResult whose payload is not typed.
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.GETNEWPSD)
    Observable<BaseResult> getNewPsd(@FieldMap Map<String, String> params);

    //修改密码
    @FormUrlEncoded
    @POST(HttpUrlConfig.CHANGE_PASSWORD)
    Observable<BaseResult> changePwd(@FieldMap Map<String, String> params);
    /***************************************************** promotion **************************************************/
    /**
     * 传1为课程 2为学历报名 3 图书 4 题库
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.PROMOTION_LIST)
    Observable<ListItemResult<PromotionBean>> getPromotionList(@Field("dis_type") int dis_type, @Field("page") int page, @Field("limit") int limit);

    @POST(HttpUrlConfig.BECOME_PROMOTER)
    Observable<BaseResult<JsonObject>> becomePromoter();

    /**
     * Unlike the other calls, the reply is not a result wrapper but the body as a String, and the
     * token travels as a token query parameter in the URL.
     */
    @GET(HttpUrlConfig.PROMOTION_PROTOCOL)
    Observable<String> getPromotionProtocol(@Query("token") String token);

    @POST(HttpUrlConfig.IS_BECOME)
    Observable<BaseResult<JsonObject>> checkIsBecome();


    /***************************************************** news  **************************************************/

    @GET(HttpUrlConfig.NEWS_TYPE_LIST)
    Observable<ListItemResult<NewsTypeBean>> getNewsTypeList();

    @FormUrlEncoded
    @POST(HttpUrlConfig.NEWS_LIST)
    Observable<ListItemResult<NewsListItemBean>> getNewsList(@Field("classify_id") int classify_id,
                                                             @Field("page") int page,
                                                             @Field("limit") int limit);

    /**
     * The news id is sent as a String here and in getCommentList, while submitComment takes an int
     * id.
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.NEWS_DETAIL)
    Observable<BaseResult<NewsInfoBean>> getNewsDetail(@Field("information_id") String information_id);

    @FormUrlEncoded
    @POST(HttpUrlConfig.ADD_NEWS_COMMENT)
    Observable<BaseResult> submitComment(@Field("id") int id,
                                         @Field("content") String content,
                                         @Field("user_id") String user_id);

    @FormUrlEncoded
    @POST(HttpUrlConfig.NEWS_COMMENT_LIST)
    Observable<ListItemResult<NewsCommentBean>> getCommentList(@Field("information_id") String information_id,
                                                               @Field("page") int page,
                                                               @Field("st") int st,//0发布时间正序    1发布时间倒叙  2热度高  3热度低
                                                               @Field("limit") int limit);

    /**
     * st 0通过 1拒绝
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.NEWS_DO_COMMENT)
    Observable<BaseResult> doComment(@Field("id") int id,
                                   @Field("status") int st);

    /***************************************************** notice **************************************************/

    @GET(HttpUrlConfig.NOTICE_INFO)
    Observable<BaseResult<NewestNoticeBean>> getNoticeInfo();

    /***************************************************** message  **************************************************/

    @GET(HttpUrlConfig.MESSAGE)
    Observable<ListItemResult<MessageBean>> getMessage(@Path("message_classify") int message_classify, @Query("page") int page);

    /**
     * Uses an inline path instead of a constant; {id} is replaced by the int, so id 42 requests
     * api/app/message/getone/m_id=42.
     */
    @GET("api/app/message/getone/m_id={id}")
    Observable<BaseResult<MessageDetailsBean>> getMessageDetails(@Path("id") int id);

    /***************************************************** address  **************************************************/

    @GET(HttpUrlConfig.ADDRESS)
    Observable<ListResult<AddressBean>> getAddressList();

    /**
     * Creating an address posts to the same path that getAddressList reads with GET; only the verb
     * differs.
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.ADDRESS)
    Observable<BaseResult<JsonObject>> submit(@FieldMap Map<String, String> params);

    /**
     * PUT with a form body: the id fills {id} in ADDRESS_ID, while the map supplies the changed
     * fields.
     */
    @FormUrlEncoded
    @PUT(HttpUrlConfig.ADDRESS_ID)
    Observable<BaseResult<JsonObject>> edit(@Path(value = "id") String code, @FieldMap Map<String, String> params);

    /**
     * Deletes by an int id through the same {id} path that edit fills with a String.
     */
    @DELETE(HttpUrlConfig.ADDRESS_ID)
    Observable<BaseResult> deleteAddress(@Path(value = "id") int id);

    /**
     * Setting the default address is a GET whose address_id is placed inside the last path
     * segment.
     */
    @GET(HttpUrlConfig.ADDRESS_SET_DEFAULT)
    Observable<BaseResult> setDefault(@Path(value = "address_id") int id);

}
