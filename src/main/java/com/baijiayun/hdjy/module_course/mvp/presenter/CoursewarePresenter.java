/*
 * Fetches courseware data through CoursewareModel and passes it to the courseware view. The
 * request takes no parameters. Its subscribe, pre-request and complete hooks do nothing, so no
 * loading view is shown or hidden around it.
 */
package com.baijiayun.hdjy.module_course.mvp.presenter;

import com.baijiayun.basic.utils.AppUtils;
import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.fragment.bean.CoursewareBean;
import com.baijiayun.hdjy.module_course.mvp.contract.CoursewareContract;
import com.baijiayun.hdjy.module_course.mvp.model.CoursewareModel;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

public class CoursewarePresenter extends CoursewareContract.CoursewarePresenter {
    public CoursewarePresenter(CoursewareContract.CoursewareView mView) {
        this.mView = mView;
        this.mModel = new CoursewareModel();
    }

    @Override
    public void getCoursewareData() {

        HttpManager.getInstance().commonRequest(mModel.getcoursewareData(), new BJYNetObserver<BaseResult<CoursewareBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onPreRequest() {

            }

            @Override
            public void onSuccess(BaseResult<CoursewareBean> baseResult) {
                // Passes the response data on unchanged and without a null check, so the view has
                // to handle a missing CoursewareBean.
                mView.dataSuccess(baseResult.getData());

            }

            @Override
            public void onFail(ApiException e) {
                // Every failure shows the same localized network error string, and the exception's
                // own message is not used.
                mView.showToastMsg(AppUtils.getContext().getResources().getString(R.string.common_network_error));
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
