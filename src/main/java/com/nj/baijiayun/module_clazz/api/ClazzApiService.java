/*
 * Declares the Retrofit endpoints for the class and homework screens, each returning an RxJava
 * Observable of a parsed result wrapper. Retrofit builds every request from the annotations: @Path
 * values fill the braces in the URL, @Field and @FieldMap become form-encoded body fields, and
 * @Part and @PartMap become multipart parts. File upload and homework submission are separate
 * calls here. uploadWorkFile sends a single file part. uploadWorkTask posts a string under
 * student_file to a path that carries the homework id.
 */
package com.nj.baijiayun.module_clazz.api;

import com.nj.baijiayun.module_clazz.bean.MyClazzBean;
import com.nj.baijiayun.module_clazz.bean.res.HomeWorkInfoRes;
import com.nj.baijiayun.module_clazz.bean.res.HomeWorkListRes;
import com.nj.baijiayun.module_clazz.bean.res.ImageUploadRes;
import com.nj.baijiayun.module_clazz.bean.res.MyClazzBeanRes;
import com.nj.baijiayun.module_common.bean.BaseResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ClazzApiService {

    /**
     * 我的班级列表
     */
    @POST("api/app/homework/myCourses")
    Observable<MyClazzBeanRes> getMyClazz(@Query("page") int page);

    /**
     * 班级详情
     */
    @GET("api/app/classGrade/id={id}")
    Observable<BaseResult<MyClazzBean>> getMyClazzDetails(@Path("id") int id);

    /**
     * Map variant of the homework list request: every map entry is sent as a form field, so the
     * caller picks the keys, and the id goes into the path as a String.
     */
    @FormUrlEncoded
    @POST("api/app/homework/list/{id}")
    Observable<HomeWorkListRes> getHomeWorkList(@Path("id") String id, @FieldMap Map<String, String> params);


    /**
     * Overload on the same path with an int id and fixed form fields, for example id 12, status 1
     * and page 2 post status=1&page=2 to api/app/homework/list/12.
     */
    @FormUrlEncoded
    @POST("api/app/homework/list/{id}")
    Observable<HomeWorkListRes> getHomeWorkList(@Path("id") int id, @Field("status") int status, @Field("page") int page);


    /**
     * 查看作业未完成详情
     */
    @GET("api/app/homework/unfinished/{id}")
    Observable<HomeWorkInfoRes> getHomeWorkInfoUnFinish(@Path("id") int id);

    /**
     * 查看作业已完完成详情
     */
    @FormUrlEncoded
    @POST("api/app/homework/finished")
    Observable<HomeWorkInfoRes> getHomeWorkInfoFinished(@Field("homework_id") int id, @Field("status") int status);


    /**
     * Each map entry becomes a form field, with the Integer values sent as their decimal text.
     */
    @FormUrlEncoded
    @POST("api/app/homework/homeworkInfo")
    Observable<HomeWorkInfoRes> getHomeWorkInfo(@FieldMap Map<String, Integer> params);


    /**
     * 上传文件
     */
    @Multipart
    @POST("api/app/homework/uploadHomework")
    Observable<ImageUploadRes> uploadWorkFile(@Part MultipartBody.Part file);

    /**
     * 提交作业 student_file
     */
    @FormUrlEncoded
    @POST("api/app/homework/submit/{homework_id}")
    Observable<BaseResult> uploadWorkTask(@Path("homework_id") int homework_id, @Field("student_file") String file);


    /**
     * Sends the named text parts from the map and every file part in the list in one multipart
     * request.
     */
    @Multipart
    @POST("api/app/homework/uploadjob")
    Observable<BaseResult> uploadJob(@PartMap Map<String, RequestBody> requestBody, @Part List<MultipartBody.Part> fileList);


}
