/*
 * Loads the home feed by zipping the banner request with one page of course data and turning both
 * into a list of WrapIndexBean rows, each tagged with the view type the adapter factory uses. The
 * banner row comes first and only on a first load that asks for it; course rows follow in server
 * order. The combined request goes through HttpManager's common request, and the observer drives
 * the view's loading, success and error states.
 */
package com.baijiayun.hdjy.module_main.mvp.presenter;

import com.baijiayun.hdjy.module_main.bean.IndexBean;
import com.baijiayun.hdjy.module_main.bean.WrapIndexBean;
import com.baijiayun.hdjy.module_main.factory.MainViewTypeFactory;
import com.baijiayun.hdjy.module_main.mvp.contract.MainItemContact;
import com.baijiayun.hdjy.module_main.mvp.module.MainItemModel;
import com.nj.baijiayun.module_common.bean.HomeBannerBean;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MainItemPresenter extends MainItemContact.IMainItemPresenter {

    public MainItemPresenter(MainItemContact.IMainItemView mView) {
        this.mView = mView;
        mModel = new MainItemModel();
    }


    @Override
    public void getHomeData(int type,
                            String cateId,
                            String page,
                            String gradeId,
                            String subjectId,
                            String source,
                            boolean isbanner,
                            boolean loadmore
    ) {
        // Both requests run even when no banner row will be added; the page size is fixed at 15,
        // and a failure in either fails the whole zip.
        Observable temp = Observable.zip(
                mModel.getBanner(type),
                mModel.getHomePageData(cateId, "15", page, gradeId, subjectId, source),
                new BiFunction<HomeBannerBean, IndexBean, List<WrapIndexBean>>() {
                    @Override
                    public List<WrapIndexBean> apply(HomeBannerBean banner, IndexBean indexBeens) throws Exception {
                        List<WrapIndexBean> tips = new ArrayList<>();

                        // 添加滚动栏
                        if (!loadmore && isbanner) {
                            WrapIndexBean indexBean = new WrapIndexBean();
                            indexBean.setBannerBean(banner.getData());
                            indexBean.setViewType(MainViewTypeFactory.VIEW_TYPE_BANNER_ITEM);
                            tips.add(indexBean);
                        }
                        // A null course response still returns the banner row, if any.
                        if (indexBeens != null) {
                            for (int i = 0; i < indexBeens.getData().size(); i++) {
                                WrapIndexBean indexBean = new WrapIndexBean();
                                indexBean.setIndexBean((IndexBean.DataBean) indexBeens.getData().get(i));
                                indexBean.setViewType(MainViewTypeFactory.VIEW_TYPE_COURSE_ITEM);
                                tips.add(indexBean);
                            }
                        }
                        return tips;
                    }
                });
        HttpManager.getInstance().commonRequest(temp, new BJYNetObserver<List<WrapIndexBean>>() {

            @Override
            public void onPreRequest() {
                // The loading view is shown only for a first load, not for load more.
                if (mView != null && !loadmore) {
                    mView.showLoadView();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(List<WrapIndexBean> wrapIndexBeans) {
                mView.closeLoadV();
                mView.SucessIndex(wrapIndexBeans);
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showErrorData();
            }

            @Override
            public void onComplete() {
                // Closing the loader here as well as in success and failure covers every ending of
                // the stream.
                mView.closeLoadV();
            }
        });
    }
}
