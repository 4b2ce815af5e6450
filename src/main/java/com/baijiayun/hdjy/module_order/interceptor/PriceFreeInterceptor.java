/*
 * Adds an ARouter interceptor that checks navigation to "/order/again" and places free orders
 * straight away instead of opening the order page. A free order here is one whose shop_price extra
 * is 0 or missing, whose shop type is not 3 and which needs no address. process picks the case,
 * and postOrder sends the downOrder request through AgainOrderModel. On success the route is
 * interrupted, the order id is read from the response, and two RxOrderMessage events are posted on
 * RxBus. The Context stored by init is used only for toasts.
 */
package com.baijiayun.hdjy.module_order.interceptor;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.GsonUtils;
import com.baijiayun.hdjy.module_order.mvp.model.AgainOrderModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.DownOrderData;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;
import com.nj.baijiayun.module_common.taskBean.RxOrderMessage;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

@Interceptor(priority = 7)
public class PriceFreeInterceptor implements IInterceptor {
    /**
     * Set in init and held weakly so the interceptor does not keep the Context alive. It is null
     * before init runs, which the toast code checks for.
     */
    private WeakReference<Context> mContext;

    @Override
    public void process(Postcard postcard, final InterceptorCallback callback) {
        // Only this route is examined; every other path goes through untouched via onContinue.
        if ("/order/again".equals(postcard.getPath())) {
            Bundle bundle = postcard.getExtras();
            // A missing shop_price defaults to 0, so an extras bundle without a price is handled
            // as a free item.
            int price = bundle.getInt("shop_price", 0);
            boolean isFree = price == 0;
            if (isFree) {
                int shop_id = bundle.getInt("shop_id");
                int shopType = bundle.getInt("shop_type");
                int orderId = bundle.getInt("order_id");
                boolean isAddressNeeded = bundle.getBoolean("need_address", false);
                //实体书或需要地址时仍进入下单页，其余免费商品直接下单
                if (shopType == 3 | isAddressNeeded) {
                    callback.onContinue(postcard);
                } else {
                    // From here the callback is driven only by postOrder's observer. The route
                    // does not continue: it is interrupted once the request returns.
                    postOrder(shopType, shop_id, orderId, callback);
                }
            } else {
                callback.onContinue(postcard);
            }
        } else {
            callback.onContinue(postcard);
        }
    }

    @Override
    public void init(Context context) {
        // ARouter calls init once when it sets up the interceptor, before process runs.
        mContext = new WeakReference<>(context);
    }

    /**
     * 免费商品直接下单
     */
    private void postOrder(int package_type, int shop_id, int orderId, InterceptorCallback callback) {
        // Builds the string-valued form for downOrder. shop_id is the item, order_type is derived
        // from the shop type, and tag_type and coupon_id are sent as the fixed strings "2" and
        // "0".
        Map<String, String> map = new HashMap<>();
        map.put("shop_id", String.valueOf(shop_id));
        map.put("order_type", String.valueOf(getOrderShopType(package_type)));
        map.put("tag_type", "2");
        map.put("coupon_id", 0 + "");
        HttpManager.getInstance()
                .commonRequest(new AgainOrderModel().downOrder(map), new BJYNetObserver<BaseResult<JsonElement>>() {

                    @Override
                    public void onPreRequest() {

                    }

                    @Override
                    public void onSuccess(BaseResult<JsonElement> baseResult) {
                        if (baseResult.getStatus() == 200) {
                            // The route is interrupted first, so the order page is not opened,
                            // whether or not the response data can be parsed below.
                            callback.onInterrupt(null);
                            JsonElement jsonElement = baseResult.getData();
                            DownOrderData orderData = null;
                            // The data field may come back as an object holding "order_data" or as
                            // an array of orders; both shapes are handled.
                            if (jsonElement.isJsonObject()) {
                                JsonObject jsonObject = jsonElement.getAsJsonObject();
                                if (jsonObject.has("order_data")) {
                                    orderData = GsonUtils.newInstance().parseJson(jsonObject.get("order_data").toString(), DownOrderData.class);
                                }
                            } else if (jsonElement.isJsonArray()) {
                                List<DownOrderData> downOrderData = null;
                                try {
                                    // A JSONException is only logged. The list then stays null,
                                    // orderData stays null and the failure toast below is shown.
                                    downOrderData = GsonUtils.newInstance().readJsonArray(jsonElement.toString(), DownOrderData.class);
                                } catch (JSONException e) {
                                    Logger.e(e.getMessage());
                                }
                                if (downOrderData != null && !downOrderData.isEmpty()) {
                                    // Only the first array element is used; an empty array ends in
                                    // the failure toast.
                                    orderData = downOrderData.get(0);
                                }
                            }
                            if (orderData == null) {
                                if (mContext != null) {
                                    Toast.makeText(mContext.get(), "下单失败", Toast.LENGTH_SHORT).show();
                                }
                                return;
                            }
                            int order_id=orderData.getOrder_id();
                            // Two events carry the same payload (shop type, shop id and the new
                            // order id) and are posted in this order, with codes 333 and 17.
                            RxBus.getInstanceBus().post(new RxOrderMessage(333, package_type, shop_id, order_id));
                            RxBus.getInstanceBus().post(new RxOrderMessage(17, package_type, shop_id, order_id));
                        }

                    }

                    @Override
                    public void onFail(ApiException e) {
                        // The server message is shown first. Then onInterrupt receives the
                        // exception, so the navigation caller's interrupt handler gets the cause.
                        if (mContext != null) {
                            Toast.makeText(mContext.get(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        callback.onInterrupt(e);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * 3、4、6、7原样返回，其余按1处理
     */
    private int getOrderShopType(int shopType) {
        // Codes 3, 4, 6 and 7 pass through unchanged; anything else becomes 1. For example, 2
        // gives 1 and 6 gives 6.
        switch (shopType) {
            case 3:
            case 4:
            case 6:
            case 7:
                return shopType;
            default:
                return 1;
        }
    }
}
