/*
 * Backs the generic search template with the course index search: getList turns the page number
 * into a string, fixes the page size at 15, passes the search word and teacher name, and sends
 * empty strings for the remaining parameters.
 */
package com.baijiayun.hdjy.module_main.mvp.module;

import com.baijiayun.hdjy.module_main.api.MainApiService;
import com.baijiayun.hdjy.module_main.bean.IndexBean;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.template.search.SearchContract;

import io.reactivex.Observable;

public class CourseSearchModel implements SearchContract.SearchModel<IndexBean.DataBean> {
    @Override
    public Observable<ListResult<IndexBean.DataBean>> getList(String teacherName, int pageNumber, String word) {
        return HttpManager.getInstance().getService(MainApiService.class).getSearchIndexData(
                String.valueOf(pageNumber), "15", word, "", teacherName, "");
    }
}
