/*
 * Loads the user's course list for a caller-chosen type and reports it to the view together with
 * that type. It goes through the same loading, empty, data and error steps as the face course
 * list, and passes the request's Disposable to addSubscribe.
 */
package com.baijiayun.hdjy.module_main.mvp.presenter;

import com.baijiayun.hdjy.module_main.bean.MyLearnItemBean;
import com.baijiayun.hdjy.module_main.mvp.contract.MyLearnContract;
import com.baijiayun.hdjy.module_main.mvp.contract.MyLearnRecordContract;
import com.baijiayun.hdjy.module_main.mvp.module.MyLearnModel;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyLearnRecordPresenter extends MyLearnRecordContract.IMyLearnRecordPresenter {

    public MyLearnRecordPresenter(MyLearnRecordContract.IMyLearnRecordView mView) {
        this.mView = mView;
        mModel = new MyLearnModel();
    }

    @Override
    public void getCourseList(final int type) {
        HttpManager.getInstance().commonRequest(mModel.getCourseList(type)
                , new BJYNetObserver<ListItemResult<MyLearnItemBean>>() {
                    @Override
                    public void onPreRequest() {
                        mView.showLoadView();
                    }

                    @Override
                    public void onSuccess(ListItemResult<MyLearnItemBean> listItemResult) {
                        List<MyLearnItemBean> list = listItemResult.getList();
                        // Null and empty lists both end in showNoData, which carries no type.
                        // dataSuccess only gets non-empty lists.
                        if (list == null || list.size() == 0) {
                            mView.showNoData();
                            return;
                        }
                        mView.dataSuccess(list, type);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Failures map to showErrorData only; the exception is not shown.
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
}
