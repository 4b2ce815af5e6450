/*
 * Coupon list contract. The presenter loads coupons either by refresh/load flags or by a state
 * value. The model fetches a page from a map of query parameters. The view receives the list and
 * is told whether more pages may follow.
 */
package com.baijiayun.hdjy.module_user.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.hdjy.module_user.bean.CouponBean;
import com.nj.baijiayun.module_common.bean.ListItemResult;

import java.util.List;
import java.util.Map;

public interface CouponContract {

    abstract class ICouponPresenter extends BasePresenter<ICouponView, ICouponModel> {
        public abstract void getCouponList(boolean isRefresh, boolean isLoad);

        public abstract void getCouponList(int state);

    }

    interface ICouponModel extends BaseModel {
        /**
         * Every request parameter is passed as a string; the presenter builds the map and
         * subscribes to the returned observable.
         */
        io.reactivex.Observable<ListItemResult<CouponBean>> getCoupon(Map<String, String> map);
    }

    interface ICouponView extends MultiStateView {
        void dataSuccess(List<CouponBean> couponBeans, boolean b);

        /**
         * Told whether more pages may follow (the last page was full).
         */
        void loadFinish(boolean hasMore);
    }
}
