/*
 * Pages a list of T for an IMultiRefreshView. Subclasses build the request Observable for a page
 * number and type, and this class runs it through HttpManager, counts pages and reports to the
 * view. A first load through getList(int) stores the type and may switch status screens. Later
 * calls through getList(boolean) only end the loading state when a page is empty or a request
 * fails.
 */
package com.nj.baijiayun.module_common.template.multirefresh;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class MultiRefreshPresenter<T, R extends RefreshList<T>, V extends IMultiRefreshView<T>, M extends BaseModel> extends BasePresenter<V, M> {
    /**
     * Number of non-empty pages received since the last successful refresh; load-more asks for
     * mPage + 1.
     */
    protected int mPage = 0;
    private int mType;


    public MultiRefreshPresenter(V view) {
        super();
        // The view is assigned directly from the constructor rather than attached later.
        mView = view;
    }

    public abstract Observable<RefreshList<T>> getListObservable(int page, int mType);

    /**
     * Must run before getList(boolean), which sends whatever type this stored; the field starts at
     * 0.
     */
    public void getList( int mType) {
        this.mType = mType;
        getList(true, true,mType);

    }

    /**
     *
     * @param isRefresh 是否刷新
     */
    public void getList( boolean isRefresh) {
        getList(false, isRefresh,mType);
    }

    private void getList(boolean showLoading, boolean isRefresh,int type ) {
        // mPage is reset only once a refresh answers, so a failed one keeps it matching the rows shown.
        HttpManager.getInstance().commonRequest(getListObservable(isRefresh ? 1 : mPage + 1, type), new BJYNetObserver() {
            @Override
            public void onSuccess(Object t) {
                if (isRefresh) {
                    mPage = 0;
                }
                RefreshList<T> data = (RefreshList<T>) t;
                handleListResult(data);
            }

            @Override
            public void onPreRequest() {
                if (showLoading)
                    mView.showLoadView();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            public void handleListResult(RefreshList<T> data) {
                List<T> list = data.getList();
                // An empty first load shows the empty screen. An empty refresh or load-more only
                // ends loading, and since dataSuccess is not called, the rows already on screen
                // stay.
                if (list == null || list.size() == 0) {

                    if (showLoading) {
                        mView.showNoData();
                        mView.showNoMoreToast();
                    } else {
                        mView.loadFinish(false);
                    }
                } else {
                    // Example: a refresh returning 10 rows sets mPage to 0, then 1, and reports
                    // haveData true. Load-more then asks for page 2, and 7 rows there raise mPage
                    // to 2 and report false.
                    mPage++;
                    mView.dataSuccess(list, isRefresh);
                    mView.loadFinish(list.size() == 10);
                }

            }

            @Override
            public void onFail(ApiException e) {
                mView.loadFinish(false);

                if (showLoading)
                    mView.showErrorData();
            }

            @Override
            public void onComplete() {

            }
        });

    }

}
