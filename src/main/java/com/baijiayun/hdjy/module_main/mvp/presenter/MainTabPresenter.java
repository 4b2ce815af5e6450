/*
 * Loads the home tab screen's data: a course list for a position and grade, the first-level
 * category list, the second-level course-type list, a grade list, and an update of the user's
 * grade. Each method builds an Observable through MainTabModel, runs it through
 * HttpManager.commonRequest and hands the parsed bean to one matching view callback. The methods
 * share no state beyond the view and model set in the constructor, so they can be called in any
 * order. Failures are either ignored or only logged, so the view gets no callback when a request
 * fails.
 */
package com.baijiayun.hdjy.module_main.mvp.presenter;

import com.baijiayun.hdjy.module_main.bean.AllTabBean;
import com.baijiayun.hdjy.module_main.bean.ChangeUserBean;
import com.baijiayun.hdjy.module_main.bean.CourseTypeBean;
import com.baijiayun.hdjy.module_main.bean.HomeGradeBean;
import com.baijiayun.hdjy.module_main.bean.HomeTabBean;
import com.baijiayun.hdjy.module_main.mvp.contract.MainTabContract;
import com.baijiayun.hdjy.module_main.mvp.module.MainTabModel;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class MainTabPresenter extends MainTabContract.IMainTabPresenter {

    /**
     * Creates its own MainTabModel; the view is kept for the callbacks of every request.
     */
    public MainTabPresenter(MainTabContract.IMainTabView mView) {
        this.mView = mView;
        mModel = new MainTabModel();
    }

    /**
     * 首页直播课列表
     *
     * @param position
     * @param gradeID
     */
    @Override
    public void getHomeTabList(String position, String gradeID) {
        // Both parameters go to the model unchanged, as strings.
        HttpManager.getInstance().commonRequest(mModel.getHomeTabList(position, gradeID), new BJYNetObserver<HomeTabBean>() {
            @Override
            public void onPreRequest() {
            }

            @Override
            public void onSuccess(HomeTabBean homeTabBean) {
                // The view is called only when both the bean and its data are present. A response
                // without data leaves the view untouched, just as a failure does.
                if (homeTabBean != null) {
                    if (homeTabBean.getData() != null) {
                        mView.SuccessIndexData(homeTabBean);
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * 获取一级分类列表
     *
     * @param positionn
     * @param category_id
     */
    @Override
    public void getHomeGradeList(String positionn, String category_id) {
        HttpManager.getInstance().commonRequest(mModel.getHomeGradeList(positionn, category_id), new BJYNetObserver<AllTabBean>() {
            @Override
            public void onPreRequest() {
            }

            @Override
            public void onSuccess(AllTabBean baseResult) {
                // The bean is forwarded without a null check, unlike in getHomeTabList.
                mView.SuccessGradeDate(baseResult);
            }

            @Override
            public void onFail(ApiException e) {
                // The failure is only logged; the view is not told.
                Logger.e(e);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * 首页二级列表
     *
     * @param positon
     * @param leavel
     */
    @Override
    public void getHomeCourseTypeList(int positon, int leavel) {
        // positon and leavel are passed to the model as given.
        HttpManager.getInstance().commonRequest(mModel.getHomeCourseTypeList(positon, leavel), new BJYNetObserver<CourseTypeBean>() {
            @Override
            public void onPreRequest() {
            }

            @Override
            public void onSuccess(CourseTypeBean courseTypeBean) {
                mView.SuccessCourseTypeDate(courseTypeBean);
            }

            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    @Override
    public void getSetGradeList(int grade_id) {
        HttpManager.getInstance().commonRequest(mModel.getSetGradeList(grade_id), new BJYNetObserver<HomeGradeBean>() {
            @Override
            public void onPreRequest() {
            }

            @Override
            public void onSuccess(HomeGradeBean data) {
                // The whole HomeGradeBean is forwarded, not just a data part of it.
                mView.SucessGradeList(data);
            }

            @Override
            public void onFail(ApiException e) {
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * 刷新当前用户年级信息
     *
     * @param map
     */
    @Override
    public void upUserInfo(Map<String, String> map) {
        // The map holds the request fields and is handed to the model as is.
        HttpManager.getInstance().commonRequest(mModel.updateUserInfo(map), new BJYNetObserver<BaseResult<ChangeUserBean>>() {

            @Override
            public void onPreRequest() {
            }

            @Override
            public void onSuccess(BaseResult<ChangeUserBean> stringBaseResult) {
                Logger.d("changoeng更新年级成功");
                // Only the ChangeUserBean inside the result reaches the view, after a debug log.
                mView.SucessUpUserInfo(stringBaseResult.getData());
            }

            @Override
            public void onFail(ApiException e) {
                // A failed update logs a fixed message without the exception details and does not
                // notify the view.
                Logger.d("changoengApiException");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }


}
