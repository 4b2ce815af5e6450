/*
 * Loads one page of exams for a list screen, filtered by type and state, and by a course and
 * chapter when initCourseId has set them. Each call zips the list request with a second request
 * that returns a has_old_class flag, copies that flag into the list result's extra info, and then
 * decides what the view gets. The page counter is shared across calls: a refresh resets it and
 * only a non-empty page advances it, so successive calls ask for pages 1, 2, 3 and so on.
 */
package com.nj.baijiayun.module_exam.mvp.presenter;

import com.baijiayun.basic.utils.StringUtils;
import com.google.gson.JsonObject;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.bean.Result;
import com.nj.baijiayun.module_common.http.exception.ApiException;
import com.nj.baijiayun.module_exam.bean.ExamListBean;
import com.nj.baijiayun.module_exam.mvp.contract.ExamListContract;
import com.nj.baijiayun.module_exam.mvp.model.ExamListModel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamListPresenter extends ExamListContract.Presenter {
    /**
     * 是否有老版本课程考试
     */
    public static final String HAS_OLD_CLASS = "1";

    /**
     * Number of pages loaded so far. The request asks for page + 1, so 0 means the first page
     * comes next.
     */
    int page = 0;
    private int courseId;
    private String period;

    public ExamListPresenter(ExamListContract.View view) {
        this.mView = view;
        mModel = new ExamListModel();
    }

    /**
     * @param isRefresh 是否刷新
     */
    @Override
    public void getExamList(int type, int states, boolean isRefresh, boolean showLoading) {
        // Example: after two pages have loaded, page is 2; a refresh sets it to 0, so this request
        // asks for page 1.
        if (isRefresh) page = 0;
        Map<String, String> params = new HashMap<>(5);
        // A courseId of 0 means no course filter, and it stays 0 until initCourseId is called.
        if (courseId != 0)
            params.put("course_id", String.valueOf(courseId));
        if (!StringUtils.isEmpty(period))
            params.put("chapter_id", period);
        params.put("type", String.valueOf(type));
        params.put("states", String.valueOf(states));
        params.put("page", String.valueOf(page + 1));
        Observable<ListResult<ExamListBean>> listResultK = mModel.getExamList(params);
        Observable<Result<JsonObject>> hasOldClassK = mModel.getHasOldClass();
        // zip waits for both responses and emits one combined result; if either request fails, the
        // combined stream fails and onFail runs. The flag is read as a string from has_old_class
        // in the second response's data.
        Observable<ListResult<ExamListBean>> observable = Observable.zip(listResultK, hasOldClassK, (listResultBaseResult, jsonObjectBaseResult) -> {
            listResultBaseResult.setExtraInfo(jsonObjectBaseResult.getData().get("has_old_class").getAsString());
            return listResultBaseResult;
        });

        HttpManager.getInstance().commonRequest(observable, new BJYNetObserver() {

            @Override
            public void onSuccess(Object o) {
                handleListResult((ListResult<ExamListBean>) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onPreRequest() {
                if (showLoading) mView.showLoadView();
            }

            @Override
            public void onComplete() {
            }

            public void handleListResult(ListResult<ExamListBean> data) {
                if (data.getCode() == 200) {
                    List<ExamListBean> examListBeanList = data.getData();
                    //没有数据的情况
                    if (examListBeanList == null || examListBeanList.size() == 0) {
                        // With no exams, a placeholder item is still listed when the flag equals
                        // "1" and states is 0; in any other case the view shows its empty state.
                        if (HAS_OLD_CLASS.equals(data.getExtraInfo()) && states == 0) {
                            if (examListBeanList == null)
                                examListBeanList = new ArrayList<>(1);// 只有一个空item
                            examListBeanList.add(ExamListBean.makeEmpty());
                            mView.dataSuccess(examListBeanList, isRefresh);
                        } else {
                            mView.showNoData();
                        }
                        // In both empty cases there is nothing more to load, and page is not
                        // advanced.
                        mView.loadFinished(false);
                    } else {
                        // Example: with page at 0, page 1 was fetched; page becomes 1, so the next
                        // non-refresh call asks for page 2.
                        page++;
                        boolean lastPage = data.isLastPage();
                        // 最后一页也添加一个空item
                        if (lastPage && HAS_OLD_CLASS.equals(data.getExtraInfo()) && states == 0) {
                            ExamListBean examListBean = ExamListBean.makeEmpty();
                            examListBeanList.add(examListBean);
                        }
                        mView.dataSuccess(examListBeanList, isRefresh);
                        mView.loadFinished(!lastPage);
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                // The error view appears only for loads that showed the loading view; the toast
                // appears every time.
                if (showLoading) mView.showErrorData();
                mView.showToastMsg(e.getMessage());
            }
        });
    }

    @Override
    public void initCourseId(int courseId, String period) {
        // Stores filters for later getExamList calls. A refresh does not clear them.
        this.courseId = courseId;
        this.period = period;
    }
}
