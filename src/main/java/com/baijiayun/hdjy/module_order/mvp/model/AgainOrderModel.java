/*
 * Supplies the data streams for the order-confirmation screen: shop info, coupon list, order
 * submission and the user's default address. Each one is requested from OrderApiService through
 * HttpManager, and nothing is sent until the returned Observable is subscribed. Only the address
 * call reshapes its response, turning the list result into a single-address BaseResult.
 */
package com.baijiayun.hdjy.module_order.mvp.model;

import com.baijiayun.hdjy.module_order.api.OrderApiService;
import com.baijiayun.hdjy.module_order.bean.AgainOrderBean;
import com.baijiayun.hdjy.module_order.bean.CouponInfoBean;
import com.baijiayun.hdjy.module_order.mvp.contract.AgainOrderContract;
import com.google.gson.JsonElement;
import com.nj.baijiayun.module_common.address.bean.AddressBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class AgainOrderModel implements AgainOrderContract.IAgainOrderModel {
    @Override
    public Observable<BaseResult<AgainOrderBean>> getShopInfo(Map<String, String> params) {
        return HttpManager.getInstance().getService(OrderApiService.class)
                .getShopInfo(params);
    }

    @Override
    public Observable<BaseResult<CouponInfoBean>> getCouponList(int shopId, int shopType) {
        return HttpManager.getInstance().getService(OrderApiService.class)
                .getCouponList(shopId, shopType);
    }

    @Override
    public Observable<BaseResult<JsonElement>> downOrder(Map<String, String> params) {
        return HttpManager.getInstance().getService(OrderApiService.class)
                .downOrder(params);
    }

    @Override
    public Observable<BaseResult<AddressBean>> getDefaultAddress() {
        // The endpoint returns a list. The map step keeps its message and copies its code into
        // status, so callers can handle it like the other BaseResult responses.
        return HttpManager.getInstance().getService(OrderApiService.class)
                .getDefaultAddress()
                .map(new Function<ListResult<AddressBean>, BaseResult<AddressBean>>() {
                    @Override
                    public BaseResult<AddressBean> apply(ListResult<AddressBean> addressBeanListResult) throws Exception {
                        BaseResult<AddressBean> baseResult = new BaseResult<>();
                        baseResult.setMsg(addressBeanListResult.getMsg());
                        baseResult.setStatus(addressBeanListResult.getCode());
                        baseResult.setData(getDefaultAddress(addressBeanListResult.getData()));
                        return baseResult;
                    }
                });
    }

    /**
     * Returns the first address flagged as default, scanning in list order. Null or empty input
     * yields null, which the presenter shows as an empty address.
     */
    private AddressBean getDefaultAddress(List<AddressBean> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        for (AddressBean userAddressListBean : list) {
            if (userAddressListBean.isDefault()) {
                return userAddressListBean;
            }
        }
        // 如果未找到默认地址，显示第一个
        return list.get(0);
    }
}
