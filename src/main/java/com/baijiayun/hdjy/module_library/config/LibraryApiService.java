/*
 * Declares the Retrofit endpoints for the library module, each returning an RxJava Observable that
 * wraps the response in the common result types: a category list, a paged item list for one
 * category, the user's own library, and one item's detail. Every path comes from a
 * LibraryHttpUrlConfig constant, so an endpoint change belongs there.
 */
package com.baijiayun.hdjy.module_library.config;

import com.baijiayun.hdjy.module_library.bean.LibraryClassifyBean;
import com.baijiayun.hdjy.module_library.bean.LibraryDetailBean;
import com.baijiayun.hdjy.module_library.bean.LibraryItemBean;
import com.baijiayun.hdjy.module_library.bean.MyLibraryBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.bean.ListResult;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LibraryApiService {


    @GET(LibraryHttpUrlConfig.LIBRARY_CLASSIFY)
    Observable<ListResult<LibraryClassifyBean>> getLibraryClassify();

    /**
     * Field parameters require this form encoding, and Retrofit rejects the method if the marker
     * is removed.
     */
    @FormUrlEncoded
    @POST(LibraryHttpUrlConfig.LIBRARY_LIST)
    Observable<ListItemResult<LibraryItemBean>> getLibraryList(@Field("classify_id") int classifyId,
                                                               @Field("page") int page,
                                                               @Field("order_by") String orderBy,
                                                               @Field("limit") int limit);

    @GET(LibraryHttpUrlConfig.MY_LIBRARY)
    Observable<ListResult<MyLibraryBean>> getMyLibrary();

    /**
     * Both values are substituted into the path template, so id 7 and st "1" request
     * api/app/libraryInfo/library_id=7/st=1.
     */
    @GET(LibraryHttpUrlConfig.LIBRARY_DETAIL)
    Observable<BaseResult<LibraryDetailBean>> getLibraryDetail(@Path("library_id") int id,
                                                               @Path("st") String st);
}
