/*
 * Drives the order-confirmation screen: it loads the item being bought and optionally the delivery
 * address, then the applicable coupons, works out the payable price and submits the order.
 * getPageInfo's shop-info request stores mShopInfo and then chains getCouponList. On coupon
 * success, the first usable coupon is auto-selected, which updates the price. getCouponList,
 * handleSelectCoupon and the price calculation all read mShopInfo, so shop info must load first.
 * postOrder builds the submission from the selected address and coupon, then routes either to the
 * finished screen or to the payment screen.
 */
package com.baijiayun.hdjy.module_order.mvp.presenter;

import com.baijiayun.basic.utils.GsonUtils;
import com.baijiayun.hdjy.module_order.bean.AgainOrderBean;
import com.baijiayun.hdjy.module_order.bean.CouponInfoBean;
import com.baijiayun.hdjy.module_order.bean.ShopInfoBean;
import com.baijiayun.hdjy.module_order.mvp.contract.AgainOrderContract;
import com.baijiayun.hdjy.module_order.mvp.model.AgainOrderModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.address.bean.AddressBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.DownOrderData;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class AgainOrderPresenter extends AgainOrderContract.IAgainOrderPresenter {
    /**
     * Set only by a successful shop-info response. getCouponList and getPayPrice both read it, so
     * they must run after that response.
     */
    private ShopInfoBean mShopInfo;
    private CouponInfoBean mCouponInfo;
    /**
     * Filled by the default-address request or by handleSelectAddress. While it is null, postOrder
     * refuses to submit orders that require an address.
     */
    private AddressBean mSelectedAddress;
    /**
     * The coupon currently applied. Null means none, which postOrder sends as coupon_id 0.
     */
    private CouponInfoBean.CouponBean selectedCoupon;

    public AgainOrderPresenter(AgainOrderContract.IAgainOrderView mView) {
        this.mView = mView;
        this.mModel = new AgainOrderModel();

    }

    @Override
    public void getPageInfo(int shopId, boolean getAddressInfo, int shopType, int spellId, int groupId) {
        // The address is loaded when the caller asks for it or when the type is 3, because
        // postOrder also requires an address for type 3. This request runs alongside the shop-info
        // request.
        if (getAddressInfo | shopType == 3) {
            getAddressInfo();
        }

        Map<String, String> params = new HashMap<>();
        // Type 7 is requested as type 1, and other types pass through unchanged (9 stays 9).
        int type = shopType == 7 ? 1 : shopType;
        params.put("shop_id", String.valueOf(shopId));
        params.put("type", String.valueOf(type));
        // -1 means no group purchase; otherwise spell_id and group_id are sent together.
        if (spellId != -1) {
            params.put("spell_id", String.valueOf(spellId));
            params.put("group_id", String.valueOf(groupId));
        }
        HttpManager.getInstance()
                .commonRequest(mModel.getShopInfo(params), new BJYNetObserver<BaseResult<AgainOrderBean>>() {
                    @Override
                    public void onPreRequest() {
                        // The loading view opened here is closed by the coupon request's
                        // onComplete or onFail, so it stays up across both requests. Only this
                        // request's own failure path closes it directly.
                        mView.showLoadV();
                    }

                    @Override
                    public void onSuccess(BaseResult<AgainOrderBean> result) {
                        // Stored before the coupon request is chained, because getCouponList reads
                        // mShopInfo's id.
                        mShopInfo = result.getData().getInfo();
                        mView.showContent(mShopInfo);
                        if (mShopInfo.isSpell()) {
                            mView.showGroupInfo(mShopInfo.getUserList(), mShopInfo.getUser_num());
                        }
                        // Chooses the content view by the requested type. Types 3 and 4 pass that
                        // same type to getCouponList, while 7, 9 and all other types pass the
                        // course type from the response instead.
                        switch (shopType) {
                            case 3:
                                mView.showBooksContent(mShopInfo);
                                // 图书
                                getCouponList(shopType);
                                break;
                            case 4:
                                mView.showLibraryContent(mShopInfo);
                                getCouponList(shopType);

                                break;
                            case 7:
                            case 9:
                                mView.showSystemCourseContent(result.getData());
                                getCouponList(mShopInfo.getCourse_type());
                                break;
                            default:
                                mView.showCourseContent(mShopInfo);
                                getCouponList(mShopInfo.getCourse_type());
                                break;
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showToastMsg(e.getMessage());
                        mView.loadingFail();
                        mView.closeLoadV();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void getAddressInfo() {
        HttpManager.getInstance()
                .commonRequest(mModel.getDefaultAddress(), new BJYNetObserver<BaseResult<AddressBean>>() {
                    @Override
                    public void onPreRequest() {

                    }

                    @Override
                    public void onSuccess(BaseResult<AddressBean> result) {
                        // A null here means the model found no addresses at all. It is stored
                        // anyway so postOrder can detect it.
                        AddressBean addressBean = result.getData();
                        mSelectedAddress = addressBean;
                        if (addressBean == null) {
                            mView.showEmptyAddress(true);
                        } else {
                            mView.showAddress(addressBean);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showToastMsg(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getCouponList(int shopType) {
        HttpManager.getInstance()
                .commonRequest(mModel.getCouponList(mShopInfo.getId(), getCouponShopType(shopType)), new BJYNetObserver<BaseResult<CouponInfoBean>>() {
                    @Override
                    public void onPreRequest() {

                    }

                    @Override
                    public void onSuccess(BaseResult<CouponInfoBean> result) {
                        mCouponInfo = result.getData();
                        // Either list may be null, and a null list counts as zero coupons.
                        mView.showCouponInfo(mCouponInfo.getIs_can__use() == null ? 0 : mCouponInfo.getIs_can__use().size(),
                                mCouponInfo.getIs_notcan_use() == null ? 0 : mCouponInfo.getIs_notcan_use().size());
                        // The selection is cleared before auto-selecting, so a reload with no
                        // usable coupon leaves no stale coupon applied. In that case the price
                        // display is not refreshed here.
                        selectedCoupon = null;
                        if (mCouponInfo.getIs_can__use() != null && mCouponInfo.getIs_can__use().size() > 0) {
                            // The first usable coupon is applied by default, which also updates
                            // the discount and the payable price.
                            handleSelectCoupon((CouponInfoBean.CouponBean) mCouponInfo.getIs_can__use().get(0));
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showToastMsg(e.getMessage());
                        mView.closeLoadV();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {
                        // Closes the loading view that getPageInfo opened, once the coupon request
                        // finishes.
                        mView.closeLoadV();
                    }
                });
    }

    @Override
    public void postOrder(int shopId, int shopType, boolean isLive) {
        // Convenience form for orders without a group purchase. Passing -1 makes the full overload
        // leave out spell_id and group_id.
        postOrder(shopId, shopType, isLive, -1, -1);
    }

    @Override
    public void postOrder(int shopId, int shopType, boolean isLive, int spellId, int groupId) {
        // Orders flagged isLive, or of type 3, need a delivery address. Without one, the request
        // is never sent.
        if ((isLive | shopType == 3) && mSelectedAddress == null) {
            mView.showAddressEmptyToast();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("shop_id", String.valueOf(shopId));
        params.put("tag_type", "2");
        // getOrderShopType keeps 3, 4, 6 and 7 and sends every other type as 1.
        params.put("order_type", String.valueOf(getOrderShopType(shopType)));
        if (selectedCoupon != null) {
            params.put("coupon_id", String.valueOf(selectedCoupon.getCoupon_user_id()));
        } else {
            params.put("coupon_id", "0");
        }
        // The address id is sent whenever an address is selected, even for types that don't
        // require one.
        if (mSelectedAddress != null) {
            params.put("address_id", String.valueOf(mSelectedAddress.getId()));
        }
        if (groupId != -1) {
            params.put("group_id", String.valueOf(groupId));
        }
        if (spellId != -1) {
            params.put("spell_id", String.valueOf(spellId));
        }
        HttpManager.getInstance()
                .commonRequest(mModel.downOrder(params), new BJYNetObserver<BaseResult<JsonElement>>() {
                    @Override
                    public void onPreRequest() {
                        mView.showLoadV();
                    }

                    @Override
                    public void onSuccess(BaseResult<JsonElement> result) {
                        // Loading closes before parsing, so every outcome below, including the
                        // failure toast, leaves it closed.
                        mView.closeLoadV();
                        JsonElement jsonElement = result.getData();
                        DownOrderData data = null;
                        // data may be an object holding "order_data" or an array whose first
                        // element is the order. Any other shape leaves data null, and a message
                        // is shown.
                        if (jsonElement.isJsonObject()) {

                            JsonObject jsonObject = jsonElement.getAsJsonObject();
                            if (jsonObject.has("order_data")) {
                                String orderStr = jsonObject.get("order_data").toString();
                                data = GsonUtils.newInstance()
                                        .parseJson(orderStr, DownOrderData.class);
                            }

                        } else if (jsonElement.isJsonArray()) {
                            List<DownOrderData> list = null;
                            try {
                                list = GsonUtils.newInstance()
                                        .readJsonArray(jsonElement.toString(), DownOrderData.class);
                            } catch (JSONException e) {
                                Logger.e(e.getMessage());
                            }
                            if (list != null && !list.isEmpty()) {
                                data = list.get(0);
                            }
                        }
                        if (data != null) {
                            // A zero-buy order skips payment and goes straight to the finished
                            // screen. Otherwise the pay screen opens with the order's number,
                            // price, type and id, and the page refreshes.
                            if (data.isZeroBuy()) {
                                mView.payFinished(shopId, shopType);
                            } else {
                                mView.startPayActivity(data.getOrder_number(), data.getOrder_price(), data.getShop_type(), String.valueOf(data.getOrder_id()));
                                mView.refresh();
                            }
                        } else {
                            mView.showToastMsg("下单失败");
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Shows originMessage here, whereas the other requests show getMessage.
                        mView.showToastMsg(e.originMessage);
                        mView.closeLoadV();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @Override
    public void showCouponDialog() {
        // Passes the latest coupon response and the current selection. mCouponInfo stays null
        // until the coupon request has succeeded.
        mView.showCouponSelectDialog(mCouponInfo, selectedCoupon);
    }

    @Override
    public void showShopLayout(int courseShopType) {
        // Maps the type to a layout: 1 and 6 give course, 3 gives books, 4 gives library, and 7
        // and 9 give system course. Any other value shows nothing. The default label's position
        // before 7 and 9 does not affect matching.
        switch (courseShopType) {
            case 1:
            case 6:
                mView.showCourseLayout();
                break;
            case 3:
                mView.showBooksLayout();
                break;
            case 4:
                mView.showLibraryLayout();
                break;
            default:
                break;
            case 7:
            case 9:
                mView.showSystemCourseLayout();
                break;
        }
    }

    @Override
    public void handleSelectAddress(AddressBean addressBean) {
        // Replaces whatever the default-address request stored. Passing null here would again
        // block postOrder for address-requiring types.
        mSelectedAddress = addressBean;
        mView.showAddress(addressBean);
    }

    @Override
    public void handleSelectCoupon(CouponInfoBean.CouponBean bean) {
        // Null removes the coupon. The payable price is recomputed in either case.
        selectedCoupon = bean;
        if (bean != null) {
            mView.showCouponDiscount(selectedCoupon.getAccount());
        } else {
            mView.hideCouponDiscount();
        }
        mView.showPayPrice(getPayPrice(bean));
    }

    private int getPayPrice(CouponInfoBean.CouponBean bean) {
        // Worked example with a coupon of 30. In a group purchase at price 100 with a spell
        // discount of 20, the buyer pays 50. A VIP with a vip_price of 80 also pays 50, and a
        // non-VIP pays 70.
        int cost = bean == null ? 0 : bean.getAccount();
        // In a group purchase, the spell discount is taken off the normal price and the VIP price
        // is ignored.
        if (mShopInfo.isSpell()) {
            return mShopInfo.getPrice() - mShopInfo.getSpell_discout() - cost;
        }
        return (mShopInfo.isVip() ? mShopInfo.getVip_price() : mShopInfo.getPrice()) - cost;
    }

    /**
     * Coupon lookups distinguish only 3, 4 and everything else, which is sent as 1.
     */
    private int getCouponShopType(int type) {
        switch (type) {
            case 3:
            case 4:
                return type;
            default:
                return 1;
        }
    }

    /**
     * Order submission keeps 3, 4, 6 and 7 and sends the rest as 1. So type 7 is sent as 7 here,
     * even though getPageInfo requested it as 1.
     */
    private int getOrderShopType(int type) {
        switch (type) {
            case 7:
            case 6:
            case 3:
            case 4:
                return type;
            default:
                return 1;
        }
    }
}
