/*
 * Declares the view, presenter and model contract that feeds ViewPagerActivity its list of
 * classify items. The presenter asks the model for an Observable of a RefreshList, runs it through
 * HttpManager and maps the outcome onto the view: loading before the request, error on failure,
 * and empty or data on success.
 */
package com.nj.baijiayun.module_common.template.viewpager;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;
import com.nj.baijiayun.module_common.template.multirefresh.RefreshList;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;

public interface ViewPagerContact {
    interface IViewPagerView<C> extends MultiStateView {

        void dataSuccess(List<C> datas);

    }

    abstract class ViewPagerPresenter<C, L extends RefreshList<C>>
            extends BasePresenter<IViewPagerView<C>, IViewPagerModel<C, L>> {
        /**
         * getViewPagerModel is called from the constructor, so a subclass override runs before
         * that subclass's own field initializers.
         */
        public ViewPagerPresenter(IViewPagerView<C> view) {
            mView = view;
            mModel = getViewPagerModel();
        }

        public abstract IViewPagerModel<C, L> getViewPagerModel();

        public void getClassify() {
            HttpManager.getInstance()
                    .commonRequest(mModel.getClassify(), new BJYNetObserver<L>() {
                        @Override
                        public void onPreRequest() {
                            // Switches the view to its loading state before the request is sent.
                            mView.showLoadView();
                        }

                        @Override
                        public void onSuccess(L l) {
                            handleList(l);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering the disposable lets the presenter's base class dispose
                            // the request later.
                            addSubscribe(d);
                        }

                        @Override
                        public void onFail(ApiException e) {
                            mView.showErrorData();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

        /**
         * A null or empty list shows the empty state; otherwise the items go to dataSuccess, so
         * the view never receives an empty list from here.
         */
        protected void handleList(L list) {
            List<C> items = list.getList();
            if (items == null || items.size() == 0) {
                mView.showNoData();
            } else {
                mView.dataSuccess(items);
            }
        }
    }

    interface IViewPagerModel<C, L extends RefreshList<C>> extends BaseModel {
        Observable<L> getClassify();
    }

}
