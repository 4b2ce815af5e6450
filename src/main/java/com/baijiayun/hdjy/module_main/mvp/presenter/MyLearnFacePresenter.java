/*
 * Loads the user's face course list with a fixed type and moves the view through loading, empty,
 * data or error states. The request's Disposable is passed to addSubscribe.
 */
package com.baijiayun.hdjy.module_main.mvp.presenter;

import com.baijiayun.hdjy.module_main.bean.MyLearnItemBean;
import com.baijiayun.hdjy.module_main.mvp.contract.MyLearnContract;
import com.baijiayun.hdjy.module_main.mvp.contract.MyLearnFaceContranct;
import com.baijiayun.hdjy.module_main.mvp.module.MyLearnModel;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyLearnFacePresenter extends MyLearnFaceContranct.IMyLearnFacePresenter {

    public MyLearnFacePresenter(MyLearnFaceContranct.IMyLearnFaceView mView) {
        this.mView = mView;
        mModel = new MyLearnModel();
    }

    /**
     * The request goes through HttpManager. The view's final state depends on which observer
     * callback runs after showLoadView.
     */
    @Override
    public void getMyFaceCourseList() {
        // The type is fixed at 7 here.
        HttpManager.getInstance().commonRequest(mModel.getCourseList(7)
                , new BJYNetObserver<ListItemResult<MyLearnItemBean>>() {
                    @Override
                    public void onPreRequest() {
                        mView.showLoadView();
                    }

                    @Override
                    public void onSuccess(ListItemResult<MyLearnItemBean> listItemResult) {
                        List<MyLearnItemBean> list = listItemResult.getList();
                        // A null list and an empty list are treated alike: showNoData runs and
                        // dataSuccess is skipped. dataSuccess therefore always gets at least one
                        // item.
                        if (list == null || list.size() == 0) {
                            mView.showNoData();
                            return;
                        }
                        mView.dataSuccess(list);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Any failure maps to showErrorData; the exception itself is not shown.
                        mView.showErrorData();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the request with the presenter through addSubscribe.
                        addSubscribe(d);
                    }
                });

    }
}
