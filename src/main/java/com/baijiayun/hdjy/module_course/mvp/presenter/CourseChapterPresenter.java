/*
 * Drives the course chapter screen. First it loads the chapter list together with a class config
 * in one zipped request and keeps the result. Later it fetches single or batch video tokens for
 * chosen chapters. The stored CourseChapterInfo is passed back to the view with every token
 * result, so token callbacks get null data until getChapterInfo has succeeded. Each request hands
 * its Disposable to addSubscribe, and the loading view is opened and closed around every request.
 */
package com.baijiayun.hdjy.module_course.mvp.presenter;

import com.baijiayun.hdjy.module_course.fragment.bean.CourseChapterInfo;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseChapterItemInfo;
import com.baijiayun.hdjy.module_course.fragment.bean.res.ChapterInfoRes;
import com.baijiayun.hdjy.module_course.fragment.bean.res.NewClazzConfigRes;
import com.baijiayun.hdjy.module_course.mvp.contract.CourseChapterContract;
import com.baijiayun.hdjy.module_course.mvp.model.CourseChapterModel;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.UserLoginBean;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;
import com.nj.baijiayun.module_common.videoplay.BjyTokenBean;
import com.nj.baijiayun.module_common.videoplay.res.BjyTokensRes;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.Observable;

import java.util.List;

public class CourseChapterPresenter extends CourseChapterContract.AbstractCourseChapterPresenter {
    /**
     * Creates its own CourseChapterModel, so the caller only has to supply the view.
     */
    public CourseChapterPresenter(CourseChapterContract.ICourseChapterView mView) {
        this.mView = mView;
        mModel = new CourseChapterModel();
    }

    @Override
    public void getChapterInfo(String itemId,String orderId,boolean refresh) {
        // Observable.zip waits for both the chapter info and the new exam class config, then
        // merges them: the config's data is attached to the chapter data and the chapter response
        // is emitted. If either source errors, the zipped stream errors and no merge takes place.
        Observable observable = Observable.zip(mModel.getChapterInfo(itemId,orderId),mModel.getNewExamClassId(), new BiFunction<ChapterInfoRes, NewClazzConfigRes, ChapterInfoRes>() {
            @Override
            public ChapterInfoRes apply(ChapterInfoRes chapterInfoRes, NewClazzConfigRes newClazzConfigRes) throws Exception {
                chapterInfoRes.getData().setConfig(newClazzConfigRes.getData());
                return chapterInfoRes;
            }
        });
        HttpManager.getInstance().commonRequest(observable, new BJYNetObserver<ChapterInfoRes>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Hands the Disposable to addSubscribe so this request is tracked with the
                // presenter's other subscriptions.
                addSubscribe(d);
            }

            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }

            @Override
            public void onSuccess(ChapterInfoRes result) {
                // Stores the chapter data for later token calls and stamps it with the requested
                // item id. The data then goes to the view together with the refresh flag.
                mView.closeLoadV();
                data = result.getData();
                data.setCourseId(itemId);
                mView.dataSuccess(data,refresh);
            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());
                mView.closeLoadV();
            }
        });
    }

    /**
     * Fetches one video token for a chapter, using the logged-in user's phone as the account. The
     * view receives the token together with the down flag, the chapter item and the stored chapter
     * data.
     */
    @Override
    public void getBjyToken(String classNumberId, boolean down, CourseChapterItemInfo chapterInfo) {
        UserLoginBean userLoginBean = AppUserInfoHelper.getInstance().getUserInfo();
        // The loading view is shown here rather than in onPreRequest, which stays empty for the
        // token requests.
        mView.showLoadV("请求中.....");
        HttpManager.getInstance().commonRequest(mModel.getBjyToken(classNumberId
                , userLoginBean.getUserPhone()), new BJYNetObserver<BaseResult<BjyTokenBean>>() {


            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(BaseResult<BjyTokenBean> result) {
                mView.closeLoadV();
                mView.SuccessBjyToken(result.getData(), down, chapterInfo,data);
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            // onComplete and onPreRequest are empty because loading is opened before the request
            // and closed in onSuccess or onFail.
            @Override
            public void onComplete() {
            }

            @Override
            public void onPreRequest() {
            }
        });
    }

    /**
     * Chapter data from the last successful getChapterInfo. It stays null until then and is passed
     * unchanged to both token success callbacks.
     */
    private CourseChapterInfo data;

    /**
     * Batch form of getBjyToken: one request for the class number id returns tokens for the whole
     * list of chapter items. The result goes back to the view with the isDown flag, the list and
     * the stored data.
     */
    @Override
    public void getBjyTokens(String classNumberId, boolean isDown, List<CourseChapterItemInfo> chapterInfos) {
        UserLoginBean userLoginBean = AppUserInfoHelper.getInstance().getUserInfo();
        mView.showLoadV("请求中.....");
        HttpManager.getInstance().commonRequest(mModel.getBjyTokens(classNumberId
                , userLoginBean.getUserPhone()), new BJYNetObserver<BjyTokensRes>() {

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(BjyTokensRes result) {
                mView.closeLoadV();
                mView.SuccessBjyTokens(result.getData(), isDown, chapterInfos,data);
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onPreRequest() {
            }
        });
    }
}
