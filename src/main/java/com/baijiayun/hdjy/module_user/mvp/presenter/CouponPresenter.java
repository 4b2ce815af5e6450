/*
 * Loads the coupon list page by page and reports loading, empty, data and error states to the
 * view. getCouponList(int) stores the coupon type and starts a fresh first load. The two-flag
 * overload serves later refreshes and load-more calls and reuses the stored type. The page field
 * counts pages already loaded, so each request asks for page + 1 with a fixed limit of 10.
 */
package com.baijiayun.hdjy.module_user.mvp.presenter;

import com.baijiayun.hdjy.module_user.bean.CouponBean;
import com.baijiayun.hdjy.module_user.mvp.contract.CouponContract;
import com.baijiayun.hdjy.module_user.mvp.model.CouponModel;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponPresenter extends CouponContract.ICouponPresenter {
    /**
     * Pages loaded so far. It resets to 0 on refresh and goes up after every success except an
     * empty refresh.
     */
    private int page = 0;
    /**
     * Sent as states, and -1 leaves that filter out. Only getCouponList(int) sets it, so the
     * overload uses the last type set, or 0 before any is set.
     */
    private int mCouponType;

    public CouponPresenter(CouponContract.ICouponView mView) {
        this.mView = mView;
        mModel = new CouponModel();
    }

    @Override
    public void getCouponList(int type) {
        mCouponType = type;
        getCouponList(true,true);
    }

    @Override
    public void getCouponList(boolean isRefresh, boolean first) {
        if (isRefresh)
            page = 0;
        Map<String, String> map = new HashMap<>();
        if (mCouponType != -1) {
            map.put("states", String.valueOf(mCouponType));
        }
        // For example, after two pages have loaded page is 2, so the request asks for page 3.
        map.put("page", String.valueOf(page + 1));
        map.put("limit", "10");
        HttpManager.getInstance().commonRequest(mModel.getCoupon(map), new BJYNetObserver<ListItemResult<CouponBean>>() {
            @Override
            public void onPreRequest() {
                if (first)
                    mView.showLoadView();
            }

            @Override
            public void onSuccess(ListItemResult<CouponBean> result) {
                List<CouponBean> couponBeans = result.getList();
                // An empty first page shows the empty state. An empty load-more page instead
                // reaches dataSuccess with that list and then loadFinish(false).
                if ((couponBeans == null || couponBeans.size() == 0) && isRefresh) {
                    mView.showNoData();
                } else {
                    page++;
                    mView.dataSuccess(couponBeans, isRefresh);
                    // Passes true only when the page came back full (10 or more items) and false
                    // for a shorter or null list.
                    mView.loadFinish(couponBeans != null && couponBeans.size() >= 10);
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorData();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // The subscription goes to the base presenter's addSubscribe so it is tracked with
                // the presenter.
                addSubscribe(disposable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
