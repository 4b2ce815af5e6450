/*
 * Loads the user's own library list and sends the view to its loading, empty, list or error state.
 * The result goes through HttpManager's common request, and the subscription is registered with
 * the presenter.
 */
package com.baijiayun.hdjy.module_library.presenter;

import com.baijiayun.hdjy.module_library.bean.MyLibraryBean;
import com.baijiayun.hdjy.module_library.contact.MyLibraryContact;
import com.baijiayun.hdjy.module_library.model.MyLibraryModel;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyLibraryPresenter extends MyLibraryContact.IMyLibraryPresenter{

    /**
     * Holds the last list received, even when it is null or empty.
     */
    private List<MyLibraryBean> mLibraryList;

    public MyLibraryPresenter(MyLibraryContact.IMyLibraryView mView) {
        this.mView = mView;
        this.mModel = new MyLibraryModel();
    }

    @Override
    public void getMyLibrary() {
        HttpManager.getInstance().commonRequest(mModel.getMyLibrary(),
                new BJYNetObserver<ListResult<MyLibraryBean>>() {
                    @Override
                    public void onPreRequest() {
                        mView.showLoadView();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(ListResult<MyLibraryBean> beanListResult) {
                        List<MyLibraryBean> list = beanListResult.getList();
                        mLibraryList = list;
                        // A null list and an empty list are both shown as no data, so dataSuccess
                        // only ever gets at least one item.
                        if (list==null || list.size()==0) {
                            mView.showNoData();
                        }else{
                            mView.dataSuccess(list);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showErrorData();
                        // On failure the view shows the error state and the exception message; no
                        // loading-close call is made here.
                        mView.showToastMsg(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
