/*
 * Retrofit declaration of the user module's network calls. Each method maps to a path in
 * HttpUrlConfig, and Retrofit generates the implementation. That implementation sends the request
 * and emits the parsed reply through an RxJava Observable. Nothing is sent until the returned
 * Observable is subscribed.
 */
package com.baijiayun.hdjy.module_user.config;

import com.baijiayun.hdjy.module_user.bean.AboutWeBean;
import com.baijiayun.hdjy.module_user.bean.ChangeUserBean;
import com.baijiayun.hdjy.module_user.bean.CouponBean;
import com.baijiayun.hdjy.module_user.bean.FeedbackBean;
import com.baijiayun.hdjy.module_user.bean.LearningCardBean;
import com.baijiayun.hdjy.module_user.bean.MemberBean;
import com.baijiayun.hdjy.module_user.bean.UserBean;
import com.baijiayun.hdjy.module_user.bean.VipInfoBean;
import com.google.gson.JsonObject;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.DownOrderData;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.bean.ListResult;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface HttpApiService {
    /**
     * The map's entries are sent as form fields, so the caller chooses which profile fields to
     * change.
     */
    @FormUrlEncoded
    @PUT(HttpUrlConfig.USERINFO)
    Observable<BaseResult<ChangeUserBean>> update(@FieldMap Map<String, String> updateMap);

    /**
     * Sends to the same USERINFO path as update, but only the id and img form fields. It returns
     * the raw JsonObject, so the caller reads the reply itself.
     */
    @FormUrlEncoded
    @PUT(HttpUrlConfig.USERINFO)
    Observable<JsonObject> uploadHeadImg(@Field("id") int id,@Field("img") String checkCode);

    /**
     * Retrofit URL-encodes the id argument and inserts it into the {id} placeholder of SHOW_ONE.
     */
    @GET(HttpUrlConfig.SHOW_ONE)
    Observable<BaseResult<UserBean> >showOne(@Path("id") String id);

    @GET(HttpUrlConfig.ABOUT_US)
    Observable<BaseResult<AboutWeBean> >getAboutInfo(@Path("type") int id);

    @FormUrlEncoded
    @POST(HttpUrlConfig.FEEDBACK)
    Observable<BaseResult<FeedbackBean>> setFeedBack(@FieldMap Map<String, String> map);

    @GET(HttpUrlConfig.COUPON_LIST)
    Observable<ListItemResult<CouponBean>> getCoupon(@QueryMap Map<String, String> map);

    @GET(HttpUrlConfig.STUDY_CARD)
    Observable<BaseResult<List<LearningCardBean>>> getLearningCardInfo();

    @FormUrlEncoded
    @POST(HttpUrlConfig.CONVERT_STUDY_CARD)
    Observable<BaseResult> convertLearningCard(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(HttpUrlConfig.DOWNORDER)
    Observable<ListResult<DownOrderData>> downOrder(@FieldMap Map<String, String> map);

    /**
     * This POST has no body parameters, so no FormUrlEncoded annotation is needed.
     */
    @POST(HttpUrlConfig.VIP_LIST)
    Observable<ListItemResult<VipInfoBean>> getVipList();

    @FormUrlEncoded
    @POST(HttpUrlConfig.MEMBER_INFO)
    Observable<BaseResult<MemberBean>> getMemberInfo(@Field("id")String id);
}
