package com.nj.baijiayun.module_common.template.list;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;

/**
 * Paged list loader. mPage is the last page loaded, and 0 means none has been loaded yet.
 */
public abstract class AbstractListPresenter<Response> extends BasePresenter<IMultiNewRefreshView, BaseModel> {

    protected int mPage = 0;

    public AbstractListPresenter(IMultiNewRefreshView view) {
        mView = view;
    }

    /**
     * First load: shows the loading view and restarts from page 1.
     */
    public void getList() {
        getList(true, true);
    }

    /**
     * Pull refresh (true) or load more (false), with no full-screen loading view.
     */
    public void getList(boolean isRefresh) {
        getList(false, isRefresh);
    }

    private void getList(boolean showLoading, boolean isRefresh) {
        // A refresh asks for page 1, else the next page. For example, after two pages mPage is 2
        // and page 3 is requested. mPage is reset only once the refresh answers, so a failed one
        // leaves it matching the rows still shown.
        HttpManager.getInstance().commonRequest(getListObservable(isRefresh ? 1 : mPage + 1), new BJYNetObserver<Response>() {
            @Override
            public void onPreRequest() {
                if (showLoading && mView != null) {
                    mView.showLoadView();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Response response) {
                if (isRefresh) {
                    mPage = 0;
                }
                List data = resultCovertToList(response);
                // mPage is left unchanged, so the next load-more asks for the same page again.
                // An empty pull refresh shows the empty view too, as the old rows are gone.
                if (data == null || data.size() == 0) {
                    if (showLoading) {
                        mView.showNoData();
                        mView.showNoMoreToast();
                    } else {
                        mView.loadFinish(false);
                        if (isRefresh) {
                            mView.showNoData();
                        }
                    }
                    return;
                }
                // A page is only counted when it returned items.
                mPage++;
                mView.dataSuccess(data, isRefresh);
                // a full page of 10 items means more may follow
                mView.loadFinish(data.size() == 10 ? true : false);
            }

            @Override
            public void onFail(ApiException e) {
                Logger.w("MultiRefreshPresenter--->" + e.message);
                // The indicator always stops, but only the full-screen load switches to the error
                // view.
                mView.loadFinish(false);
                if (showLoading) {
                    mView.showErrorData();
                }

            }

            @Override
            public void onComplete() {

            }
        });

    }


    public abstract Observable<Response> getListObservable(int page);

    public abstract List resultCovertToList(Response response);

}
