/*
 * Declares the community module's server calls for Retrofit, each returning an RxJava Observable
 * of the parsed response. Paths come from HttpUrlConstant. @Path values fill the braces in those
 * paths, @Query values go into the query string, and the @FormUrlEncoded POSTs send @Field or
 * @FieldMap pairs as a form body. Results are wrapped in BaseResult or ListItemResult. Several
 * calls keep their data as a raw JsonObject, which the model layer must pick apart; getHotGroup,
 * for instance, surfaces in the main contract as ListResult<GroupInfoBean>.
 */
package com.baijiayun.hdjy.module_community.config;

import com.baijiayun.hdjy.module_community.bean.GroupDetailBean;
import com.baijiayun.hdjy.module_community.bean.GroupInfoBean;
import com.baijiayun.hdjy.module_community.bean.TopicCommentBean;
import com.baijiayun.hdjy.module_community.bean.TopicDetailBean;
import com.baijiayun.hdjy.module_community.bean.TopicInfoBean;
import com.google.gson.JsonObject;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListItemResult;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

import java.util.Map;

public interface HttpService {

    @GET(HttpUrlConstant.HOT_GROUP)
    Observable<BaseResult<JsonObject>> getHotGroup();

    /**
     * st is sent as given in the query string; nothing here limits its value.
     */
    @GET(HttpUrlConstant.MORE_GROUP)
    Observable<BaseResult<JsonObject>> getAllGroupList(@Query("st") int st);

    @GET(HttpUrlConstant.MY_GROUP)
    Observable<ListItemResult<GroupInfoBean>> getMyAllGroupList();

    /**
     * Sends group_id and states as form fields. The raw BaseResult gives the caller a status but
     * no typed payload.
     */
    @FormUrlEncoded
    @POST(HttpUrlConstant.USER_GROUP)
    Observable<BaseResult> joinGroup(@Field("group_id") int group_id,  @Field("states") int states);

    /**
     * Both ids are placed inside the path rather than the query. For example, type 1, group 10,
     * page 2 requests api/app/discuss/getQuestion/type=1/group_id=10?page=2.
     */
    @GET(HttpUrlConstant.TOPIC_LIST)
    Observable<ListItemResult<TopicInfoBean>> getTopicList(@Path("type") int type,
                                                           @Path("group_id") int group_id,
                                                           @Query("page") int page);

    @GET(HttpUrlConstant.GROUP_DETAIL)
    Observable<BaseResult<GroupDetailBean>> getGroupDetail(@Path("group_id") int group_id, @Query("st") int st);

    /**
     * page and count both come from the caller. IMyCommunityModel passes only page, so its
     * implementation must supply count.
     */
    @GET(HttpUrlConstant.PARTICIPATE_TOPIC)
    Observable<ListItemResult<TopicInfoBean>> getParticipateInfo(@Query("page") int page, @Query("count") int count);

    @GET(HttpUrlConstant.FAVORITES_TOPIC)
    Observable<ListItemResult<TopicInfoBean>> getFavoritesInfo(@Query("page") int page, @Query("count") int count);

    @GET(HttpUrlConstant.TOPIC_DETAIL)
    Observable<BaseResult<TopicDetailBean>> getTopicDetail(@Path("question_id") int question_id, @Query("st") int st);

    @FormUrlEncoded
    @POST(HttpUrlConstant.TOPIC_STAR)
    Observable<BaseResult<JsonObject>> starTopic(@Field("question_id") int question_id);

    /**
     * A GET despite changing state: question_id and status travel as query parameters.
     */
    @GET(HttpUrlConstant.TOPIC_LIKE)
    Observable<BaseResult<JsonObject>> topRate(@Query("question_id") int question_id, @Query("status") int status);

    /**
     * ITopicDetailModel.getTopicComment takes no limit, so its implementation fixes the page size.
     */
    @GET(HttpUrlConstant.TOPIC_DETAIL_COMMENT)
    Observable<ListItemResult<TopicCommentBean>> getTopicComment(@Path("question_id") int question_id,
                                                                 @Query("page") int page,
                                                                 @Query("limit") int limit);

    /**
     * Every key and value in options becomes a form field as is, so the caller must build the
     * whole comment body.
     */
    @FormUrlEncoded
    @POST(HttpUrlConstant.USER_COMMENT)
    Observable<BaseResult> submitComment(@FieldMap Map<String, String> options);
}
