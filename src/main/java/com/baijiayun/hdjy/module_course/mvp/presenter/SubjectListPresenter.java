/*
 * Loads a subject list for a parameter string through SubjectListModule and puts the list view
 * into one of three states: data, no data or error. A loading view is shown before the request is
 * sent, and the subscription is handed to addSubscribe. onComplete does nothing, so the presenter
 * leaves no further state change after a result.
 */
package com.baijiayun.hdjy.module_course.mvp.presenter;

import com.baijiayun.hdjy.module_course.fragment.bean.SubjectItemBean;
import com.baijiayun.hdjy.module_course.mvp.contract.SubjectListContract;
import com.baijiayun.hdjy.module_course.mvp.model.SubjectListModule;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SubjectListPresenter extends SubjectListContract.SubjectListPresenter {

    public SubjectListPresenter(SubjectListContract.ISubjectListView mView) {
        this.mView = mView;
        mModel = new SubjectListModule();
    }

    @Override
    public void getSubjectInfo(String params) {
        // The params string goes to the model unchanged.
        HttpManager.getInstance().commonRequest(mModel.getSubjectInfo(params), new BJYNetObserver<ListItemResult<SubjectItemBean>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadView();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(ListItemResult<SubjectItemBean> subjectItemBeanBaseResult) {
                List<SubjectItemBean> data = subjectItemBeanBaseResult.getList();
                // A null list and an empty list both count as no data, so dataSuccess only
                // receives a list with at least one item.
                if (data != null && data.size() != 0) {
                    mView.dataSuccess(data);
                } else {
                    mView.showNoData();
                }
            }

            @Override
            public void onFail(ApiException e) {
                // Every failure leads to the same error state, and the exception is not passed to
                // the view.
                mView.showErrorData();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
