/*
 * Holds the relative endpoint paths used by LibraryApiService; the detail path carries two
 * placeholders that Retrofit fills from Path parameters.
 */
package com.baijiayun.hdjy.module_library.config;

public interface LibraryHttpUrlConfig {
    // 课堂库类别列表
    String LIBRARY_CLASSIFY = "api/app/library/classify";

    // 课堂库列表
    String LIBRARY_LIST = "api/app/library";

    // 我的课堂库
    String MY_LIBRARY = "api/app/myLibrary";

    // 课堂库详情
    String LIBRARY_DETAIL = "api/app/libraryInfo/library_id={library_id}/st={st}";


}
