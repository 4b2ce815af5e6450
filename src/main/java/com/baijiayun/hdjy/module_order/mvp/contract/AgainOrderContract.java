/*
 * Defines the MVP contract for the order confirmation page: presenter, model and view interfaces.
 * The presenter loads shop, group, coupon and address data through the model and pushes it to the
 * view's show methods. When an order is placed, startPayActivity hands the new order over to
 * payment. The model's downOrder returns raw JsonElement data, whose shape callers must inspect,
 * as PriceFreeInterceptor does.
 */
package com.baijiayun.hdjy.module_order.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.hdjy.module_order.bean.AgainOrderBean;
import com.baijiayun.hdjy.module_order.bean.CouponInfoBean;
import com.baijiayun.hdjy.module_order.bean.ShopInfoBean;
import com.google.gson.JsonElement;
import com.nj.baijiayun.module_common.address.bean.AddressBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.groupbuy.bean.GroupUserItem;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface AgainOrderContract {
    /**
     * Generic parameters tie this presenter to IAgainOrderView and IAgainOrderModel, so an
     * implementation gets both typed through BasePresenter.
     */
    abstract class IAgainOrderPresenter extends BasePresenter<IAgainOrderView, IAgainOrderModel> {

        //一进页面的时候请求数据
        public abstract void getPageInfo(int package_type, boolean isAddressNeed, int shop_id
                , int group_id, int group_order_id);

        /**
         * Coupon-aware overload. It takes the coupon and category alongside the free flag; the
         * shorter overload below omits both.
         */
        public abstract void postOrder(int package_type, int shop_id, boolean isFree, int couponId, int categoryId);

        public abstract void postOrder(int package_type, int shop_id, boolean isFree);

        //点击选优惠劵的时候
        public abstract void showCouponDialog();

        //获取优惠劵列表
        public abstract void getCouponList(int categoryId);

        //处理返回选中的优惠劵
        public abstract void handleSelectCoupon(CouponInfoBean.CouponBean couponBean);

        public abstract void showShopLayout(int package_type);

        public abstract void handleSelectAddress(AddressBean addressBean);
    }

    /**
     * Each call returns an Observable of BaseResult, so the presenter subscribes and checks the
     * wrapped status and data itself.
     */
    interface IAgainOrderModel extends BaseModel {
        Observable<BaseResult<AgainOrderBean>> getShopInfo(Map<String, String> map);

        /**
         * Data is left as JsonElement because the response can be either an object or an array.
         */
        Observable<BaseResult<JsonElement>> downOrder(Map<String, String> map);

        //获取优惠券列表
        Observable<BaseResult<CouponInfoBean>> getCouponList(int shop_id, int category_id);

        Observable<BaseResult<AddressBean>> getDefaultAddress();
    }


    /**
     * The layout and content methods come in pairs per item kind (books, course, library, system
     * course). A show*Layout call prepares the area that the matching show*Content call fills.
     */
    interface IAgainOrderView extends BaseView {
        //显示商品价格信息
        void showContent(ShopInfoBean shopInfoBean);

        //显示拼团成员
        void showGroupInfo(List<GroupUserItem> joinGroupUserBeans, int group_status);

        //显示优惠券区域
        void showCouponInfo(int couponCount, int couponValue);

        //显示弹窗优惠劵列表
        void showCouponSelectDialog(CouponInfoBean couponInfoBean, CouponInfoBean.CouponBean selectBean);

        //优惠抵扣信息
        void showCouponDiscount(int couponValue);

        void hideCouponDiscount();

        //最终的实收信息
        void showPayPrice(int price);

        void loadingFail();

        void refresh();

        void showBooksLayout();

        void showBooksContent(ShopInfoBean shopInfoBean);

        void showCourseLayout();

        void showCourseContent(ShopInfoBean shopInfoBean);

        void showLibraryLayout();

        void showLibraryContent(ShopInfoBean shopInfoBean);

        /**
         * Receives the order number, id, type and price as returned by the order request, passing
         * the type and price as strings.
         */
        void startPayActivity(String order_sn, int order_id, String order_type, String order_price);

        void payFinished(int type, int id);

        void showSystemCourseLayout();

        void showSystemCourseContent(AgainOrderBean againOrderBean);

        void showAddress(AddressBean addressBean);

        void showEmptyAddress(boolean isShow);

        /**
         * Used when an order needs an address but none has been chosen.
         */
        void showAddressEmptyToast();
    }
}
