/*
 * Runs the payment step of an order screen. It creates an order and then asks for payZfb or payWx
 * parameters, or pays from the account balance. Every request goes through
 * HttpManager.commonRequest with an observer that shows loading first, closes it on success or
 * failure, shows a failure's message as a toast, and passes its disposable to addSubscribe.
 * getBalanceInfo caches a BalanceInfo that payBalance(String, int) and both handleChangePayType
 * overloads read. It must therefore succeed before those are called. handleDownloadOrder pulls the
 * order number out of an object or array response and chains straight into payZfb or payWx.
 */
package com.baijiayun.hdjy.module_order.mvp.presenter;

import com.baijiayun.basic.utils.GsonUtils;
import com.baijiayun.hdjy.module_order.bean.WxPayWrapper;
import com.baijiayun.hdjy.module_order.bean.ZfbPayBean;
import com.baijiayun.hdjy.module_order.mvp.contract.PayOrderContract;
import com.baijiayun.hdjy.module_order.mvp.model.AgainOrderModel;
import com.baijiayun.hdjy.module_order.mvp.model.PayOrderModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.bean.BalanceInfo;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.DownOrderData;
import com.nj.baijiayun.module_common.helper.BalanceConfigHelper;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class PayOrderPresenter extends PayOrderContract.PayOrderPresenter {

    /**
     * Stays null until getBalanceInfo succeeds. Every method that reads it depends on that call
     * having finished first.
     */
    private BalanceInfo balanceInfo;

    /**
     * mView and mModel are inherited from the contract presenter. Only the model is created here.
     */
    public PayOrderPresenter(PayOrderContract.PayOrderView mView) {
        this.mView = mView;
        mModel = new PayOrderModel();
    }

    @Override
    public void payZfb(String paramsStr) {
        // handleDownloadOrder passes the new order number in as paramsStr.
        HttpManager.getInstance().commonRequest(mModel.payZfb(paramsStr),
                new BJYNetObserver<BaseResult<ZfbPayBean>>() {
                    @Override
                    public void onPreRequest() {
                        mView.showLoadV("下单中...");
                    }

                    @Override
                    public void onSuccess(BaseResult<ZfbPayBean> result) {
                        mView.closeLoadV();
                        mView.SuccessZfb(result.getData());
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadV();
                        mView.showToastMsg(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is registered with the presenter, as in every request
                        // this class makes.
                        addSubscribe(d);
                    }
                });
    }

    @Override
    public void payWx(String paramsStr) {
        HttpManager.getInstance().commonRequest(mModel.payWx(paramsStr), new BJYNetObserver<BaseResult<WxPayWrapper>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV("下单中...");
            }

            @Override
            public void onSuccess(BaseResult<WxPayWrapper> wxPayBeanBaseResult) {
                mView.closeLoadV();
                // Only the inner response of the wrapper reaches the view, not the wrapper itself.
                mView.SuccessWx(wxPayBeanBaseResult.getData().getResponse());
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }
        });
    }

    @Override
    public void getBalanceInfo() {
        HttpManager.getInstance().commonRequest(BalanceConfigHelper.getBalanceInfo(), new BJYNetObserver<BalanceInfo>() {
            @Override
            public void onPreRequest() {
                // Shows loading without a message, unlike the two payment requests.
                mView.showLoadV();
            }

            @Override
            public void onSuccess(BalanceInfo balanceInfo) {
                // Cached before the view updates, so later balance checks and pay-type switches
                // read this value.
                PayOrderPresenter.this.balanceInfo = balanceInfo;
                mView.showBalanceView(balanceInfo);
                mView.closeLoadV();
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }
        });
    }

    @Override
    public void handleDownloadOrder(String currentPayType, int orderId) {
        // Only shop_id varies and it carries orderId. tag_type, order_type and coupon_id are fixed
        // for every call.
        Map<String, String> params = new HashMap<>();
        params.put("shop_id", String.valueOf(orderId));
        params.put("tag_type", "2");
        params.put("order_type", String.valueOf(2));
        params.put("coupon_id", "0");
        HttpManager.getInstance().commonRequest(new AgainOrderModel().downOrder(params),
                new BJYNetObserver<BaseResult<JsonElement>>() {
                    @Override
                    public void onPreRequest() {
                        mView.showLoadV();
                    }

                    @Override
                    public void onSuccess(BaseResult<JsonElement> result) {
                        // Loading closes before the chained payZfb or payWx call, which opens its
                        // own loading in onPreRequest.
                        mView.closeLoadV();
                        DownOrderData downOrderData = null;
                        final JsonElement data = result.getData();
                        // The data can be an object holding an "order_data" member, or an array
                        // whose first element is used. An object without that member leaves
                        // downOrderData null.
                        if (data.isJsonObject()) {
                            final JsonObject asJsonObject = data.getAsJsonObject();
                            if (asJsonObject.has("order_data")) {
                                // The nested object is turned back into JSON text and parsed into
                                // DownOrderData.
                                downOrderData = GsonUtils.newInstance().parseJson(asJsonObject.get("order_data").toString(), DownOrderData.class);
                            }
                        } else if (data.isJsonArray()) {
//                        兼容数据结构
                            List<DownOrderData> data1 = null;
                            try {
                                data1 = GsonUtils.newInstance().readJsonArray(data.toString(), DownOrderData.class);
                            } catch (JSONException e) {
                                Logger.e(e.getMessage());
                            }
                            // A parse failure or an empty array leaves downOrderData null. Loading
                            // is already closed and a message is shown, so nothing further
                            // happens.
                            if (data1 != null && !data1.isEmpty()) {
                                downOrderData = (DownOrderData) data1.get(0);
                            }
                        }

                        // Only "2" selects payZfb. Any other value goes to payWx, including "1"
                        // and null, because "2".equals handles null. Both receive the order
                        // number, not the order id.
                        if (downOrderData != null) {
//                      课程下单成功后调用zfb或者wx接口
                            if ("2".equals(currentPayType)) {
//                          zfb
                                payZfb(downOrderData.getOrder_number());
                            } else {
//                          wx
                                payWx(downOrderData.getOrder_number());
                            }
                        } else {
                            // Reached when the object lacks "order_data", the array is empty or
                            // unparsable, or the data is neither an object nor an array.
                            mView.showToastMsg("下单失败");
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadV();
                        mView.showToastMsg(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }
                });
    }

    /**
     * A price up to the remaining balance asks for confirmation. A higher price goes to top-up:
     * with a remain of 100, a price of 100 asks to confirm and 101 opens the balance screen.
     */
    @Override
    public void payBalance(final String shopIds, final int payPrice) {
        // The price and the remaining balance are compared as plain ints, with no conversion.
        if (payPrice <= balanceInfo.getRemain()) {
            mView.showPayBalanceConfirmDialog(shopIds);
        } else {
//            充值
            mView.startBalanceActivity();
        }
    }

    /**
     * Second step, which actually sends the balance payment. The overload above only chooses
     * between the confirmation dialog and top-up and sends nothing. On success the view's
     * PaySuccess is called. The result body is not read.
     */
    public void payBalance(final String shopIds) {
        HttpManager.getInstance().commonRequest(mModel.payBalance(shopIds), new BJYNetObserver<BaseResult>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(BaseResult baseResult) {
                mView.closeLoadV();
                mView.PaySuccess();
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }
        });
    }

    @Override
    public void handleChangePayType(String payType) {
        // The selection icon updates for any payType, even an unknown one that falls to default
        // and changes nothing else.
        mView.showSelectedIv(payType);
        switch (payType) {
            case "1":
                mView.showWxPayView();
                break;
            case "2":
                mView.showAliPayView();
                break;
            case "3":
                // Type "3" needs the cached balanceInfo and its config for the remaining amount,
                // the name and the image.
                mView.showBalancePayView(balanceInfo.getRemain(), balanceInfo.getConfig().getBalance_name(), balanceInfo.getConfig().getBalance_img());
                break;
            default:
                break;
        }
    }

    @Override
    public void handleChangePayType(String balance, int amount) {
        // Replaces the cached remain with amount. A later payBalance(String, int) compares against
        // this new value. For example, after a top-up to 500, a price of 300 asks for
        // confirmation.
        balanceInfo.setRemain(amount);
        mView.showBalancePayView(balanceInfo.getRemain(), balanceInfo.getConfig().getBalance_name(), balanceInfo.getConfig().getBalance_img());
        mView.showBalanceDesc(amount, balanceInfo.getConfig().getBalance_name());
    }
}
