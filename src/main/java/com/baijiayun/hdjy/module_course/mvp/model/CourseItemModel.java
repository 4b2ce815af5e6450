/*
 * Loads one page of the course list for an item id and returns the service Observable as is.
 */
package com.baijiayun.hdjy.module_course.mvp.model;

import com.baijiayun.hdjy.module_course.api.CourseApiService;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseItemList;
import com.baijiayun.hdjy.module_course.mvp.contract.CourseItemContranct;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

public class CourseItemModel implements CourseItemContranct.CourseItemModel {
    @Override
    public Observable<BaseResult<CourseItemList>> getItemData(String item_id, int page) {

        // The endpoint takes the page as a String, so the int is turned into text by
        // concatenation; for example, page 3 becomes "3".
        return HttpManager.getInstance().getService(CourseApiService.class).getCourseList(item_id,page+"");
    }
}
