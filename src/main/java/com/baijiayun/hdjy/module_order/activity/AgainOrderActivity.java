/*
 * Confirmation page for buying a shop item again. It reads the item id and type, optional
 * group-buy spell and group ids, and an address flag from the launching intent, then hands them to
 * AgainOrderPresenter, which calls back into the view methods below to build and fill the page.
 * The presenter first picks a layout by shop type. Each layout method inserts its views at the top
 * of mShopContainerLl, optionally adding a group-buy panel and an address panel, and the content
 * methods fill them later. Coupon and address choices go to the presenter, and a paid order posts
 * an RxOrderMessage with action 333, which the bus listener here also finishes on.
 */
package com.baijiayun.hdjy.module_order.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.basic.utils.StringUtils;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_order.R;
import com.baijiayun.hdjy.module_order.bean.AgainOrderBean;
import com.baijiayun.hdjy.module_order.bean.CouponInfoBean;
import com.baijiayun.hdjy.module_order.bean.ShopInfoBean;
import com.baijiayun.hdjy.module_order.mvp.contract.AgainOrderContract;
import com.baijiayun.hdjy.module_order.mvp.presenter.AgainOrderPresenter;
import com.baijiayun.hdjy.module_order.view.SelectCouponDialog;
import com.baijiayun.hdjy.module_order.view.SystemCourseView;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;
import com.nj.baijiayun.module_common.address.bean.AddressBean;
import com.nj.baijiayun.module_common.groupbuy.bean.GroupUserItem;
import com.nj.baijiayun.module_common.groupbuy.widget.GroupUserLayout;
import com.nj.baijiayun.module_common.taskBean.RxOrderMessage;
import com.nj.baijiayun.module_common.view.CommonItemLayout;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 再次购买
 */
@Route(path = "/order/again")
public class AgainOrderActivity extends BjyMvpActivity<AgainOrderContract.IAgainOrderPresenter> implements AgainOrderContract.IAgainOrderView {

    /**
     * Sentinel stored in spellId and groupId when the intent carries no group-buy extras;
     * comparing spellId against it decides between group-buy and normal ordering.
     */
    public static final int INVALID = -1;
    /* views start */
    private LinearLayout mShopContainerLl;

    private TextView mShopTypeTv;
    // shop info
    private ImageView mShopIv;
    private TextView mTitleTv;
    private TextView mPriceTv;

    private TextView mProductCountTv;
    private TextView mProductPriceTv;

    private RelativeLayout mSalesDiscountRl;
    private TextView mSalesDiscountTv;
    private TextView mSalesNameTv;

    private RelativeLayout mVipDiscountRl;
    private TextView mVipDiscountTv;
    private LinearLayout mVipLl;
    private TextView mVipDescTv;
    private TextView mJoinVipTv;

    private TextView mCouponSizeTv;
    private TextView mCouponPriceTv;
    private ImageView mSelectCouponIv;

    private TextView mPayPriceTv;
    private TextView mPostOrderTv;

    // address info
    private static final int REQ_SELECT_ADDRESS = 23;
    /**
     * Stays null until inflateAddressLayout first runs, and that null check is what stops a second
     * address panel from being added.
     */
    private View mAddressLayout;
    private CheckBox mDefaultCb;
    private TextView mNameTv;
    private TextView mPhoneTv;
    private TextView mAddressDetailTv;
    private TextView mNewAddressTv;
    private ImageView mAddressIv;

    // group
    private View mGroupInfoLayout;
    private TextView mGroupStatusTv;
    private TextView mGroupDescTv;
    private GroupUserLayout mGroupUserLayout;

    /* views end */

    private TopBarView mTopBarView;

    // params start
    private int mOrderId;
    private int mShopType;
    private int mShopId;
    private boolean needAddress;
    /**
     * Group-buy spell id, INVALID for a normal purchase; it selects the postOrder overload and
     * decides whether handleGroupLayout adds the group panel.
     */
    private int spellId;
    /**
     * Group id passed along with the spell id; showGroupInfo treats 0 as launching a new group and
     * any other value as joining one.
     */
    private int groupId;
    // params end

    private SelectCouponDialog selectCouponDialog;
    /**
     * Set only by showCourseLayout, so showCourseContent needs that layout call to have run first.
     */
    private CommonItemLayout courseLayout;
    /**
     * Set only by showSystemCourseLayout, so showSystemCourseContent needs that layout call to
     * have run first.
     */
    private SystemCourseView systemCourseView;

    @Override
    protected AgainOrderContract.IAgainOrderPresenter onCreatePresenter() {
        return new AgainOrderPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only the fixed part of the page is bound here; shop, group and address views are
        // inflated later by the show*Layout methods, so their fields are still null after
        // initView.
        setContentView(R.layout.order_againorder_layout);
        mTopBarView = getViewById(R.id.top_bar_view);
        mShopContainerLl = getViewById(R.id.ll_shop_container);
        // base layout start
        mShopTypeTv = getViewById(R.id.tv_shop_type);

        mProductCountTv = getViewById(R.id.tv_product_count);
        mProductPriceTv = getViewById(R.id.tv_product_price);

        mSalesDiscountRl = getViewById(R.id.rl_sales_discount);
        mSalesDiscountTv = getViewById(R.id.tv_sales_discount);
        mSalesNameTv = getViewById(R.id.tv_sales_name);

        mVipDiscountRl = getViewById(R.id.rl_vip_discount);
        mVipDiscountTv = getViewById(R.id.tv_vip_discount);
        mVipLl = getViewById(R.id.ll_vip);
        mVipDescTv = getViewById(R.id.tv_vip_desc);
        mJoinVipTv = getViewById(R.id.tv_join_vip);

        mCouponSizeTv = getViewById(R.id.tv_coupon_size);
        mCouponPriceTv = getViewById(R.id.tv_coupon_price);
        mSelectCouponIv = getViewById(R.id.iv_coupon_select);

        mPayPriceTv = getViewById(R.id.tv_pay_price);
        mPostOrderTv = getViewById(R.id.tv_post_order);
        // base layout end
    }

    @Override
    protected void registerListener() {
        mPostOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A spell id means a group-buy order, so the overload carrying spellId and groupId
                // is used; otherwise the plain order path is taken.
                if (spellId != INVALID) {
                    mPresenter.postOrder(mShopId, mShopType, needAddress, spellId, groupId);
                } else {
                    mPresenter.postOrder(mShopId, mShopType, needAddress);
                }
            }
        });

        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });

        // Any RxOrderMessage with action 333, which payFinished posts after a successful purchase,
        // closes this page, so every instance registered here closes after a purchase.
        RxBus.getInstanceBus().registerRxBus(this, RxOrderMessage.class, new Consumer<RxOrderMessage>() {
            @Override
            public void accept(RxOrderMessage rxOrderMessage) throws Exception {
                if (rxOrderMessage.getActionType() == 333) {
                    finish();
                }
            }
        });

        mSelectCouponIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter decides what to show and calls showCouponSelectDialog back with
                // the coupon list and the current choice.
                mPresenter.showCouponDialog();
            }
        });

        mJoinVipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open the member center page
                ARouter.getInstance().build("/user/membercenter").navigation();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // get params
        mOrderId = getIntent().getIntExtra("order_id", 0); // this field is not use right now
        // Missing extras default to 0 for id and type, INVALID for the two group-buy ids and false
        // for needAddress.
        mShopId = getIntent().getIntExtra("shop_id", 0);
        mShopType = getIntent().getIntExtra("shop_type", 0);
        spellId = getIntent().getIntExtra("shop_spell_id", INVALID);
        groupId = getIntent().getIntExtra("shop_group_id", INVALID);
        needAddress = getIntent().getBooleanExtra("need_address", false);

        // The layout is requested before the page data, so the views that the content callbacks
        // write into are added first.
        mPresenter.showShopLayout(mShopType);
        mPresenter.getPageInfo(mShopId, needAddress, mShopType, spellId, groupId);
    }

    @Override
    public void showContent(ShopInfoBean shopInfoBean) {
        // The item count is fixed at 1, and the subtotal is the unit price formatted by PriceUtil.
        String priceStr = PriceUtil.getCommonPrice(shopInfoBean.getPrice());
        mProductPriceTv.setText(priceStr);
        mProductCountTv.setText("1");

        showSalesLayout(shopInfoBean);
    }

    private void showSalesLayout(ShopInfoBean shopInfoBean) {
        // Group-buy items show the group discount row and pay price minus spell discount, e.g.
        // price 100 with discount 20 shows 80. Otherwise the row is hidden, and the pay price is
        // the VIP price when user_is_vip is 1, else the full price.
        if (shopInfoBean.isSpell()) {
            mSalesDiscountRl.setVisibility(View.VISIBLE);
            // spell
            mSalesDiscountTv.setText(getString(R.string.order_discount_format, PriceUtil.getCommonPrice(shopInfoBean.getSpell_discout())));
            mSalesNameTv.setText(R.string.common_group_buy);
            mPayPriceTv.setText(PriceUtil.getCommonPrice(shopInfoBean.getPrice() - shopInfoBean.getSpell_discout()));
        } else {
            mSalesDiscountRl.setVisibility(View.GONE);
            // vip
            boolean isDiscount = shopInfoBean.getUser_is_vip() == 1;
            boolean isShow = shopInfoBean.getIs_setvip() == 1;
            String vipDiscountStr = PriceUtil.getCommonPrice(shopInfoBean.getVip_discout());
            mPayPriceTv.setText(PriceUtil.getCommonPrice(isDiscount ? shopInfoBean.getVip_price() : shopInfoBean.getPrice()));
        }
    }

    @Override
    public void showCouponSelectDialog(CouponInfoBean couponInfoBean, CouponInfoBean.CouponBean selectedCoupon) {
        // A new dialog is built on every call with the presenter's current selection, and picking
        // an item goes back to the presenter through handleSelectCoupon.
        selectCouponDialog = new SelectCouponDialog()
                .setCouponInfoBean(couponInfoBean)
                .setSelectedCoupon(selectedCoupon)
                .setOnCouponSelectDialogListener(new SelectCouponDialog.OnCouponSelectDialogListener() {
                    @Override
                    public void onCouponItemSelected(CouponInfoBean.CouponBean couponBean) {
                        mPresenter.handleSelectCoupon(couponBean);
                    }
                });
        selectCouponDialog.show(getSupportFragmentManager(), "couponDialog");
    }

    @Override
    public void showCouponDiscount(int discount) {
        mCouponPriceTv.setVisibility(View.VISIBLE);
        // Reuses the same discount format string as the group-buy row.
        mCouponPriceTv.setText(getString(R.string.order_discount_format, PriceUtil.getCommonPrice(discount)));
    }

    @Override
    public void showPayPrice(int price) {
        mPayPriceTv.setText(PriceUtil.getCommonPrice(price));
    }

    @Override
    public void payFinished(int shoptype, int orderId) {
        showShortToast(getString(R.string.order_buy_success));
        // Action 333 is the one the bus listener in registerListener finishes on, so this post
        // closes every registered instance, not only this one.
        RxBus.getInstanceBus().post(new RxOrderMessage(333, orderId, shoptype));
        finish();
    }

    @Override
    public void startPayActivity(String orderNum, int orderType, String orderPrice, String orderId) {
        // The order values are handed to PayOrderActivity together with the shop id; the two
        // parsed arguments must be numeric strings, or Integer.parseInt throws
        // NumberFormatException.
        Intent intent = new Intent(this, PayOrderActivity.class);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("orderPrice", orderType);
        intent.putExtra("shopType", Integer.parseInt(orderPrice));
        intent.putExtra("orderId", Integer.parseInt(orderId));
        intent.putExtra("shopId", mShopId);
        startActivity(intent);
    }


    @Override
    public void hideCouponDiscount() {
        mCouponPriceTv.setVisibility(View.GONE);
    }

    /**
     * With usable coupons the count label is shown; with none, the price label shows the no-coupon
     * text with a 10dp end margin instead. The selector icon hides only when both counts are zero,
     * e.g. 0 coupons and 2 peas still shows it.
     */
    @Override
    public void showCouponInfo(int couponSize, int couponPeas) {
        // coupon size
        if (couponSize != 0) {
            mCouponSizeTv.setText(getString(R.string.order_usable_coupon_format, couponSize));
            mCouponSizeTv.setVisibility(View.VISIBLE);
        } else {
            // mCouponPriceTv is reused for the no-coupon message, so a later showCouponDiscount
            // overwrites this text.
            mCouponPriceTv.setText(R.string.order_no_usable_coupon);
            ((RelativeLayout.LayoutParams) mCouponPriceTv.getLayoutParams()).setMarginEnd(DensityUtil.dp2px(10));
            mCouponPriceTv.setVisibility(View.VISIBLE);
        }
        // select coupon
        mSelectCouponIv.setVisibility(couponSize + couponPeas == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showCourseContent(ShopInfoBean bean) {
        // shop info
        mShopTypeTv.setText(R.string.order_shop_course);

        courseLayout.setData(bean);
    }

    @Override
    public void showBooksContent(ShopInfoBean bean) {
        // shop info
        GlideManager.getInstance().setCommonPhoto(mShopIv, this, bean.getImg());
        mTitleTv.setText(bean.getName());
        mShopTypeTv.setText(R.string.order_shop_books);
    }

    @Override
    public void showLibraryContent(ShopInfoBean bean) {
        // shop info
        GlideManager.getInstance().setCommonPhoto(mShopIv, this, bean.getImg());
        mTitleTv.setText(bean.getName());
        mShopTypeTv.setText(R.string.order_shop_library);
    }

    @Override
    public void showBooksLayout() {
        // Books reuse the library item layout and always get an address panel. If
        // showLibraryLayout already added one because needAddress was set, the null check in
        // inflateAddressLayout stops a duplicate.
        showLibraryLayout();
        inflateAddressLayout();
    }

    @Override
    public void showCourseLayout() {
        courseLayout = new CommonItemLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = DensityUtil.dp2px(10);
        params.setMargins(margin, 0, margin, margin);
        // Index 0 puts each added view on top: the course item goes in first, then
        // handleGroupLayout and inflateAddressLayout insert above it, giving address, group panel,
        // course from top to bottom.
        mShopContainerLl.addView(courseLayout, 0, params);

        handleGroupLayout();

        if (needAddress) inflateAddressLayout();
    }

    @Override
    public void showSystemCourseLayout() {
        systemCourseView = new SystemCourseView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        systemCourseView.setBackground(R.color.white);
        mShopContainerLl.addView(systemCourseView, 0, params);
        handleGroupLayout();
        if (needAddress) inflateAddressLayout();
    }

    @Override
    public void showLibraryLayout() {
        // Inflated with a null parent, so the layout params are given explicitly to addView.
        View view = LayoutInflater.from(this).inflate(R.layout.order_layout_shop_library, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mShopContainerLl.addView(view, 0, params);
        // Looked up through the activity after addView, so the inflated item is already in the
        // hierarchy by then.
        mShopIv = getViewById(R.id.iv_shop);
        mTitleTv = getViewById(R.id.tv_title);
        mPriceTv = getViewById(R.id.tv_price);

        handleGroupLayout();

        if (needAddress) inflateAddressLayout();
    }

    /**
     * Switches between the empty state, with the add-address hint and icon, and the filled state,
     * with name, phone, detail and default checkbox. The hidden text views use INVISIBLE, so they
     * keep their space in the panel; mAddressLayout must already be inflated.
     */
    @Override
    public void showEmptyAddress(boolean isEmpty) {
        // address
        mAddressLayout.setEnabled(true);
        mDefaultCb.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        mNameTv.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        mPhoneTv.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        mAddressDetailTv.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        mAddressIv.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        mNewAddressTv.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds the group-buy panel only when a spell id was passed; its children are looked up on the
     * panel itself, before it is attached. showGroupInfo relies on this having run.
     */
    private void handleGroupLayout() {
        if (spellId != INVALID) {
            mGroupInfoLayout = LayoutInflater.from(this).inflate(R.layout.common_layout_group_info, null);
            mGroupStatusTv = mGroupInfoLayout.findViewById(R.id.tv_group_status);
            mGroupDescTv = mGroupInfoLayout.findViewById(R.id.tv_group_desc);
            mGroupUserLayout = mGroupInfoLayout.findViewById(R.id.group_user_layout);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = DensityUtil.dp2px(10);
            mShopContainerLl.addView(mGroupInfoLayout, 0, params);
        }
    }

    /**
     * Adds the address panel once at the top of the container and wires its click to the address
     * picker. Every call, including repeats, resets the panel to the empty state until showAddress
     * fills it.
     */
    private void inflateAddressLayout() {
        // Guards against inflating twice, e.g. when showBooksLayout calls showLibraryLayout and
        // then this method.
        if (mAddressLayout == null) {
            mAddressLayout = LayoutInflater.from(this).inflate(R.layout.order_layout_address, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = DensityUtil.dp2px(10);
            mShopContainerLl.addView(mAddressLayout, 0, params);

            mDefaultCb = getViewById(R.id.cb_default);
            mNameTv = getViewById(R.id.tv_name);
            mPhoneTv = getViewById(R.id.tv_phone);
            mAddressDetailTv = getViewById(R.id.tv_address_detail);
            mAddressIv = getViewById(R.id.iv_address);
            mNewAddressTv = getViewById(R.id.tv_new_address);

            // Opens the address picker for a result; onActivityResult takes the chosen address
            // back under REQ_SELECT_ADDRESS.
            mAddressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // open the address list for selection
                    ARouter.getInstance().build("/public/address")
                            .withString("select_address", "anyString")
                            .navigation(AgainOrderActivity.this, REQ_SELECT_ADDRESS);
                }
            });
        }
        // address
        mDefaultCb.setVisibility(View.INVISIBLE);
        mNameTv.setVisibility(View.INVISIBLE);
        mPhoneTv.setVisibility(View.INVISIBLE);
        mAddressDetailTv.setVisibility(View.INVISIBLE);
        mAddressIv.setVisibility(View.VISIBLE);
        mNewAddressTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAddress(AddressBean defaultAddress) {
        // Switches to the filled state only while it is still empty. The default checkbox is
        // disabled, so it only reflects isDefault and cannot be toggled.
        if (mNameTv.getVisibility() != View.VISIBLE) showEmptyAddress(false);
        mAddressLayout.setEnabled(true);
        mDefaultCb.setEnabled(false);
        mDefaultCb.setChecked(defaultAddress.isDefault());
        mNameTv.setText(defaultAddress.getUser_name());
        // The phone number goes through StringUtils.getEncryptPhoneNum before display.
        mPhoneTv.setText(StringUtils.getEncryptPhoneNum(defaultAddress.getMobile()));
        mAddressDetailTv.setText(defaultAddress.getFullAddress());
    }

    @Override
    public void showAddressEmptyToast() {
        showToastMsg(R.string.order_no_address_tip);
    }

    @Override
    public void refresh() {
        // Coupon labels are hidden before reloading so old values do not linger until
        // showCouponInfo shows them again.
        mCouponSizeTv.setVisibility(View.GONE);
        mCouponPriceTv.setVisibility(View.GONE);
        mPresenter.getPageInfo(mShopId, needAddress, mShopType, spellId, groupId);
    }

    @Override
    public void showGroupInfo(List<GroupUserItem> groupUserItems, int users) {
        mGroupUserLayout.setUserList(groupUserItems, users);
        // 0 means a new group is being started; any nonzero groupId shows the join text.
        if (groupId == 0) {
            // launch
            mGroupStatusTv.setText(R.string.common_group_status_launch);
            mGroupDescTv.setText(R.string.common_group_launch_tip);
        } else {
            // join
            mGroupStatusTv.setText(R.string.common_group_status_join);
            mGroupDescTv.setText(R.string.common_group_join_tip);
        }
    }

    @Override
    public void loadingFail() {
        finish();
    }

    @Override
    public void showSystemCourseContent(AgainOrderBean againOrderBean) {
        // shop info
        mShopTypeTv.setText(R.string.order_shop_course);

        // Fills the system course view with the info title and course list; showSystemCourseLayout
        // must have created it first.
        systemCourseView.setData(againOrderBean.getInfo().getTitle(), againOrderBean.getCourse_list());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the address picker is handled. A null address is ignored,
        // and a valid one goes to the presenter.
        if (requestCode == REQ_SELECT_ADDRESS && resultCode == RESULT_OK) {
            AddressBean addressBean = data.getParcelableExtra("address");
            if (addressBean != null) {
                mPresenter.handleSelectAddress(addressBean);
            }
        }
    }
}
