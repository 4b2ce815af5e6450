/*
 * Lets the user pick one VIP package from a list, orders it, and gives the order details to the
 * view to start payment. selectVip keeps at most one selection and tells the view which positions
 * to mark or unmark. setVipInfo must supply the package list before handleBuy, which reads the
 * selected package's id from it.
 */
package com.baijiayun.hdjy.module_user.mvp.presenter;

import com.baijiayun.hdjy.module_user.bean.VipInfoBean;
import com.baijiayun.hdjy.module_user.mvp.contract.MemberStoreContract;
import com.baijiayun.hdjy.module_user.mvp.model.MemberStoreModel;
import com.nj.baijiayun.module_common.bean.DownOrderData;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class MemberStorePresenter extends MemberStoreContract.IMemberStorePresenter {
    private VipInfoBean mVipInfo;
    /**
     * Selected position in the package list, or -1 when nothing is selected.
     */
    private int mCurrentVip = -1;

    public MemberStorePresenter(MemberStoreContract.IMemberStoreView mView) {
        super();
        this.mView = mView;
        mModel = new MemberStoreModel();
    }

    @Override
    public void selectVip(int pos) {
        // Selecting the already selected item clears it: the view unmarks it and the selection
        // becomes -1.
        if (mCurrentVip == pos) {
            mView.handleSelectionChanged(mCurrentVip, false);
            mCurrentVip = -1;
            return;
        } else {
            // For example, with position 1 selected, selectVip(3) unmarks 1 and then marks 3. With
            // nothing selected, only the new position is marked.
            if (mCurrentVip != -1) {
                mView.handleSelectionChanged(mCurrentVip, false);
            }
            mCurrentVip = pos;
            mView.handleSelectionChanged(mCurrentVip, true);
        }
    }

    @Override
    public void setVipInfo(VipInfoBean vipInfo) {
        mVipInfo = vipInfo;
    }

    @Override
    public void handleBuy() {
        // With no selection no request is made, and the view shows a fixed prompt instead.
        if (mCurrentVip == -1) {
            mView.showToastMsg("请选择vip类型");
        } else {
            Map<String, String> params = new HashMap<>();
            // The selected position is used as an index into mVipInfo's child list, so positions
            // reported by the view are read against that list.
            params.put("shop_id", String.valueOf(mVipInfo.getChild().get(mCurrentVip).getId()));
            // order_type and tag_type are fixed values sent with every VIP order.
            params.put("order_type", "5");
            params.put("tag_type", "2");

            HttpManager.getInstance().commonRequest(mModel.downOrder(params), new BJYNetObserver<ListResult<DownOrderData>>() {
                @Override
                public void onPreRequest() {
                    mView.showLoadV();
                }

                @Override
                public void onSuccess(ListResult<DownOrderData> result) {
                    // Only the first order entry is used. Its number, price, shop type, shop id
                    // and order id go to the payment screen.
                    DownOrderData orderData = result.getData().get(0);
                    mView.startPayActivity(orderData.getOrder_number(), orderData.getOrder_price(), orderData.getShop_type(), orderData.getShop_id(),orderData.getOrder_id());
                }

                @Override
                public void onFail(ApiException e) {
                    mView.closeLoadV();
                    mView.showToastMsg(e.getMessage());
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                    addSubscribe(disposable);
                }

                @Override
                public void onComplete() {
                    // The loading dialog is closed here and in onFail, so it goes away however the
                    // request ends.
                    mView.closeLoadV();
                }
            });
        }
    }
}
