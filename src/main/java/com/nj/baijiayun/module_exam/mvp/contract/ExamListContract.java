/*
 * Sets out the paged exam list for a course. The presenter first gets the course id and name
 * through initCourseId. It then asks for pages with getExamList, and the model sends the request
 * as a map of string parameters. The view gets each page through dataSuccess and learns whether
 * more remain through loadFinished.
 */
package com.nj.baijiayun.module_exam.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.google.gson.JsonObject;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.http.bean.Result;
import com.nj.baijiayun.module_exam.bean.ExamListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ExamListContract {

    interface View extends MultiStateView {
        /**
         * isFirstLoad tells the view whether to replace its list or add to it.
         */
        void dataSuccess(List<ExamListBean> bean,boolean isFirstLoad);

        void loadFinished(boolean more);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void initCourseId(int courseId,String courseName);

        /**
         * hasMore and showLoadingDialog let the presenter skip a request or choose how loading is
         * shown.
         */
        public abstract void getExamList(int courseId, int page, boolean showLoadingDialog, boolean hasMore);
    }

    interface Model extends BaseModel {
        Observable<ListResult<ExamListBean>> getExamList(Map<String, String> param);
        /**
         * Returns a raw JsonObject, so callers read its fields by key.
         */
        Observable<Result<JsonObject>> getHasOldClass();
    }

}
