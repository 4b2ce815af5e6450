/*
 * Supplies the course list screen's network data: each method gets the MainApiService from the
 * shared HttpManager and returns that service's Observable as is, leaving threading and
 * subscription to the caller. The course list takes a map of query parameters, while the classify,
 * teacher and option calls take none; the presenter zips those three to build its filter menus.
 */
package com.baijiayun.hdjy.module_main.mvp.module;

import com.baijiayun.hdjy.module_main.api.MainApiService;
import com.baijiayun.hdjy.module_main.bean.CourseClassifyData;
import com.baijiayun.hdjy.module_main.bean.CourseItemListData;
import com.baijiayun.hdjy.module_main.bean.CourseOptBean;
import com.baijiayun.hdjy.module_main.bean.TeacherBean;
import com.baijiayun.hdjy.module_main.mvp.contract.CourseItemContranct;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class CourseItemModel implements CourseItemContranct.CourseItemModel {
    @Override
    public Observable<ListItemResult<CourseItemListData>> getItemData(Map<String, String> map) {
        // The map is sent unchanged; the presenter sets its page entry before calling.
        return HttpManager.getInstance().getService(MainApiService.class).getCourseList(map);
    }

    @Override
    public Observable<BaseResult<List<CourseClassifyData>>> getCourseClassify() {
        return HttpManager.getInstance().getService(MainApiService.class).getCourseClassify();
    }

    @Override
    public Observable<BaseResult<List<TeacherBean>>> getTeacherList() {
        return HttpManager.getInstance().getService(MainApiService.class).getTeacherList();
    }

    @Override
    public Observable<BaseResult<CourseOptBean>> getCourseOpt() {
        return HttpManager.getInstance().getService(MainApiService.class).getCourseOpt();
    }
}
