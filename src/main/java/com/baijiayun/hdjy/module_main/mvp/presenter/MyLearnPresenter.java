/*
 * Builds the My Learning page from two requests run together, and fetches a live playback token
 * for one course. getLearnList zips the current live courses with the course list of type 0 into
 * one MyLearnPageBean. The view therefore gets a single callback, and only after both responses
 * arrive. getBjyToken uses the logged-in user's phone from AppUserInfoHelper. Both requests pass
 * their Disposable to addSubscribe.
 */
package com.baijiayun.hdjy.module_main.mvp.presenter;

import com.baijiayun.hdjy.module_main.bean.LiveCourseBean;
import com.baijiayun.hdjy.module_main.bean.LiveItemBean;
import com.baijiayun.hdjy.module_main.bean.MyLearnItemBean;
import com.baijiayun.hdjy.module_main.bean.MyLearnPageBean;
import com.baijiayun.hdjy.module_main.mvp.contract.MyLearnContract;
import com.baijiayun.hdjy.module_main.mvp.module.MyLearnModel;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.bean.UserLoginBean;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;
import com.nj.baijiayun.module_common.videoplay.BjyTokenBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.List;

public class MyLearnPresenter extends MyLearnContract.MyLearPresenter {

    public MyLearnPresenter(MyLearnContract.MyLearnView mView) {
        this.mView = mView;
        mModel = new MyLearnModel();
    }

    @Override
    public void getLearnList(final boolean refresh) {
        // Type 0 is passed to the model as is.
        Observable<ListItemResult<MyLearnItemBean>> courseList = mModel.getCourseList(0);
        // The live course request uses the current time in seconds cast to int. zip pairs the
        // first item of each source, and an error in either source fails the combined request.
        Observable<BaseResult<MyLearnPageBean>> observable = Observable.zip(mModel.getLiveCourse((int) (System.currentTimeMillis() / 1000)),
                courseList, new BiFunction<BaseResult<LiveCourseBean>, ListItemResult<MyLearnItemBean>, BaseResult<MyLearnPageBean>>() {
                    @Override
                    public BaseResult<MyLearnPageBean> apply(BaseResult<LiveCourseBean> liveCourseBeanBaseResult
                            , ListItemResult<MyLearnItemBean> listItemResult) throws Exception {
                        BaseResult<MyLearnPageBean> baseResult = new BaseResult<>();
                        // Status 200 and the page data are set only when both responses report
                        // 200. Otherwise the returned result keeps its default status and holds no
                        // data.
                        if (liveCourseBeanBaseResult.getStatus() == 200 && listItemResult.getCode() == 200) {
                            baseResult.setStatus(200);
                            MyLearnPageBean myLearnPageBean = new MyLearnPageBean();
                            // Only the list part of the live response is kept.
                            myLearnPageBean.setLiveCourse(liveCourseBeanBaseResult.getData().getList());
                            myLearnPageBean.setMyLearnList(listItemResult.getList());
                            baseResult.setData(myLearnPageBean);
                        }
                        return baseResult;
                    }
                });
        HttpManager.getInstance().commonRequest(observable
                , new BJYNetObserver<BaseResult<MyLearnPageBean>>() {
                    @Override
                    public void onPreRequest() {
                        // A refresh skips showLoadView; an initial load shows it.
                        if (!refresh) {
                            mView.showLoadView();
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<MyLearnPageBean> myLearnPageBeanBaseResult) {

                        List<MyLearnItemBean> itemBeans = myLearnPageBeanBaseResult.getData().getMyLearnList();
                        // The page counts as empty when the learned course list is null or empty,
                        // even if live courses exist.
                        if (itemBeans == null || itemBeans.size() == 0) {
                            mView.showNoData();
                            return;
                        }
                        // The whole page bean, holding live courses and the learned list, goes to
                        // the view.
                        mView.dataSuccess(myLearnPageBeanBaseResult.getData());
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showErrorData();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }
                });
    }

    @Override
    public void getBjyToken(int id, final LiveItemBean itemBean) {

        // The phone is read each time the method runs, so a logged-in user is required.
        UserLoginBean userInfo = AppUserInfoHelper.getInstance().getUserInfo();
        // The int id is sent as its decimal string, for example 42 becomes "42".
        HttpManager.getInstance().commonRequest(mModel.getBjyToken(String.valueOf(id), userInfo.getUserPhone())
                , new BJYNetObserver<BaseResult<BjyTokenBean>>() {
                    @Override
                    public void onPreRequest() {
                        mView.showLoadV("请求中.....");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(BaseResult<BjyTokenBean> baseResult) {
                        mView.closeLoadV();
                        BjyTokenBean data = baseResult.getData();
                        mView.SuccessBjyToken(data);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // A failure only closes the loading view; no message is shown.
                        mView.closeLoadV();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
