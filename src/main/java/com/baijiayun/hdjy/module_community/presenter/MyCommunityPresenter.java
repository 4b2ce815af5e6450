/*
 * Loads two paged lists of TopicInfoBean and hands each page to the view: one list comes through
 * mModel.getFavoritesInfo and the other through mModel.getParticipateInfo. Both paths follow the
 * same flow: an optional reset of the page counter, a request for the next page, and then an empty
 * state, a delivered page or an error state on mView. The two lists share the single mPage
 * counter, and each subscription is handed to addSubscribe.
 */
package com.baijiayun.hdjy.module_community.presenter;

import com.baijiayun.hdjy.module_community.bean.TopicInfoBean;
import com.baijiayun.hdjy.module_community.contract.MyCommunityContract;
import com.baijiayun.hdjy.module_community.model.MyCommunityModel;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyCommunityPresenter extends MyCommunityContract.IMyCommunityPresenter {

    /**
     * Count of pages already loaded, so the next request asks for page mPage + 1. Both list
     * methods read and advance this one counter, so a call that is not a refresh continues from
     * whichever list last succeeded.
     */
    protected int mPage = 0;

    public MyCommunityPresenter(MyCommunityContract.IMyCommunityView mView) {
        this.mView = mView;
        mModel = new MyCommunityModel();
    }

    @Override
    public void getFavoritesInfo() {
        // Loads the first page as an initial, refreshing load.
        getFavoritesInfo(true, true);
    }

    /**
     * first decides the loading view and the empty-state handling, and refresh resets paging and
     * is passed on to dataSuccess. Example: a refresh sets mPage to 0 and asks for page 1; a reply
     * with 10 items makes mPage 1 and calls loadFinish(true); a later call with refresh false asks
     * for page 2, and a reply with 4 items makes mPage 2 and calls loadFinish(false).
     */
    @Override
    public void getFavoritesInfo(final boolean first, final boolean refresh) {
        if (refresh) {
            mPage = 0;
        }
        HttpManager.getInstance().commonRequest(mModel.getFavoritesInfo(mPage + 1), new BJYNetObserver<ListItemResult<TopicInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(ListItemResult<TopicInfoBean> result) {
                List<TopicInfoBean> list = result.getList();
                // A null or empty list leaves mPage unchanged, so the next call asks for the same
                // page again. On a first load it shows the empty state and the toast; otherwise it
                // only calls loadFinish(false).
                if (list == null || list.size() == 0) {
                    if (first) {
                        mView.showNoData();
                        mView.showNoMoreToast();
                    } else {
                        mView.loadFinish(false);
                    }
                } else {
                    mPage++;
                    mView.dataSuccess(list, refresh);
                    // Passes true only when exactly 10 items came back; 9 or 11 items pass false.
                    mView.loadFinish(list.size() == 10);
                }
            }

            @Override
            public void onFail(ApiException e) {
                // A failure shows the error state on every call, load-more included, and leaves
                // mPage unchanged.
                mView.showErrorData();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onPreRequest() {
                // Only first loads show the loading view; later pages start without it.
                if (first) {
                    mView.showLoadView();
                }
            }
        });
    }

    @Override
    public void getParticipateInfo() {
        getParticipateInfo(true, true);
    }

    /**
     * Follows the same flow as getFavoritesInfo, against getParticipateInfo and with the same
     * mPage, so alternating the two lists without a refresh carries one list's page number into
     * the other.
     */
    @Override
    public void getParticipateInfo(final boolean first, final boolean refresh) {
        if (refresh) {
            mPage = 0;
        }
        HttpManager.getInstance().commonRequest(mModel.getParticipateInfo(mPage + 1), new BJYNetObserver<ListItemResult<TopicInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(ListItemResult<TopicInfoBean> result) {
                List<TopicInfoBean> list = result.getList();
                if (list == null || list.size() == 0) {
                    if (first) {
                        mView.showNoData();
                        mView.showNoMoreToast();
                    } else {
                        mView.loadFinish(false);
                    }
                } else {
                    mPage++;

                    mView.dataSuccess(list, refresh);
                    mView.loadFinish(list.size() == 10);
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorData();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onPreRequest() {
                if (first) {
                    mView.showLoadView();
                }
            }
        });
    }
}
