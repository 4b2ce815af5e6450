/*
 * Contract for buying a VIP membership. The presenter is given a VipInfoBean, tracks which option
 * is selected by position, and places an order on handleBuy. The model posts the order parameters
 * as a string map and gets back a ListResult of DownOrderData. The view receives selection changes
 * and the order values it needs to open payment.
 */
package com.baijiayun.hdjy.module_user.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.hdjy.module_user.bean.VipInfoBean;
import com.nj.baijiayun.module_common.bean.DownOrderData;
import com.nj.baijiayun.module_common.bean.ListResult;

import java.util.Map;

public interface MemberStoreContract {
    abstract class IMemberStorePresenter extends BasePresenter<IMemberStoreView, IMemberStoreModel> {

        public abstract void selectVip(int position);

        public abstract void handleBuy();

        public abstract void setVipInfo(VipInfoBean vipinfo);
    }

    interface IMemberStoreModel extends BaseModel {

        io.reactivex.Observable<ListResult<DownOrderData>> downOrder(Map<String,String> params);

    }

    interface IMemberStoreView extends BaseView {

        /**
         * Gets the affected position and whether it is now selected, so it can redraw one option
         * at a time.
         */
        void handleSelectionChanged(int position,boolean isSelected);

        /**
         * Receives the created order's values needed to start payment. The price is an int.
         */
        void startPayActivity(String orderNumber, int orderPrice, String shopType, int shopId, int orderId);
    }
}
