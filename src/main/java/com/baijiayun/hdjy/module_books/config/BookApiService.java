/*
 * Declares the Retrofit endpoints of the books module, each returning an RxJava Observable of the
 * parsed response. Paths come from BookHttpUrlConfig, so those strings and these annotations must
 * stay in step.
 */
package com.baijiayun.hdjy.module_books.config;

import com.baijiayun.hdjy.module_books.bean.BookClassifyBean;
import com.baijiayun.hdjy.module_books.bean.BookDetailBean;
import com.baijiayun.hdjy.module_books.bean.BookHomeBean;
import com.baijiayun.hdjy.module_books.bean.BookInfoBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.bean.ListResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.Observable;

public interface BookApiService {
    /**
     * 获取图书主页数据
     *
     * @return
     */
    @GET(BookHttpUrlConfig.BOOK_INDEX)
    Observable<BaseResult<BookHomeBean>> getBookHomeData();

    /**
     * 获取图书列表(分类Id列表)
     *
     * @param orderBy
     * @param page
     * @param classifyId
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST(BookHttpUrlConfig.BOOK_LIST)
    Observable<ListItemResult<BookInfoBean>> getBookList(@Field("order_by") int orderBy, @Field("page") int page, @Field("classify_id") int classifyId, @Field("limit") int pageSize);

    /**
     * 获取图书列表(查询名称)
     *
     * @param orderBy
     * @param page
     * @param key
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST(BookHttpUrlConfig.BOOK_LIST)
    Observable<ListResult<BookInfoBean>> getBookList(@Field("order_by") int orderBy, @Field("page") int page, @Field("name") String key, @Field("limit") int pageSize);

    /**
     * 获取图书分类列表
     *
     * @return
     */
    @GET(BookHttpUrlConfig.BOOK_CLASSIFY)
    Observable<ListResult< BookClassifyBean>> getBooksClassify();

    /**
     * 获取图书详情
     *
     * @param book_id
     * @return
     */
    @GET(BookHttpUrlConfig.BOOK_DETAIL)
    Observable<BaseResult<BookDetailBean>> getBooksDetail(@Path("book_id") int book_id, @Path("st") int st);
}
