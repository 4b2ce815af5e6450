/*
 * Requests share information for a course and passes it to the share view. share builds the
 * request from the course id and a shop type, shows a loading view before sending, and hands the
 * returned data to shareSuccess. On failure it shows the error message as a toast and closes the
 * loading view; on completion it closes the loading view.
 */
package com.baijiayun.hdjy.module_course.mvp.presenter;

import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.hdjy.module_course.mvp.contract.CourseShareContract;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;
import com.nj.baijiayun.module_common.model.CommonModel;

import io.reactivex.disposables.Disposable;

public class CourseSharePresenter extends CourseShareContract.CourseSharePresenter {
    private CommonModel mCommonModel;

    public CourseSharePresenter(CourseShareContract.ICourseShareView mView) {
        this.mView = mView;
        mCommonModel = new CommonModel();
    }

    /**
     * Action code that getShopType maps to shop type 1; share always passes this code, so every
     * share request is sent with type 1.
     */
    private static int ACTION_SHARE = 1;

    /**
     * Maps an action to the shop type sent with the share-info request: 1 for ACTION_SHARE and -1
     * for any other action, so getShopType(2) gives -1.
     */
    private int getShopType(int action) {
        if (action == ACTION_SHARE) {
            return 1;
        }
        return -1;
    }

    @Override
    public void share(int coursesId) {
        HttpManager.getInstance().commonRequest(mCommonModel.getShareInfo(coursesId, getShopType(ACTION_SHARE)), new BJYNetObserver<BaseResult<ShareInfo>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(BaseResult<ShareInfo> stringBaseResult) {
                mView.shareSuccess(stringBaseResult.getData());
            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());
                // The loading view is closed here on failure, and in onComplete on normal
                // completion.
                mView.closeLoadV();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Hands the subscription to the presenter through addSubscribe.
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }
        });

    }
}
