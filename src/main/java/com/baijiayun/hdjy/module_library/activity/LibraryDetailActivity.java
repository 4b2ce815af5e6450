/*
 * Shows one purchasable library item. processLogic asks the presenter for the detail using the id
 * from the intent. The presenter then calls back: showContent fills the top card, prices and
 * promotion rows, and showBottomTab builds the three bottom tabs. The bottom button and a bus
 * subscription pass buy clicks and finished orders to the presenter, and showBuySuccess switches
 * the bottom bar. The isBuy field is set only in showBottomTab and read through checkBuy.
 */
package com.baijiayun.hdjy.module_library.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.hdjy.module_library.R;
import com.baijiayun.hdjy.module_library.bean.LibraryDetailBean;
import com.baijiayun.hdjy.module_library.bean.LibraryFileBean;
import com.baijiayun.hdjy.module_library.bean.LibraryInfoBean;
import com.baijiayun.hdjy.module_library.contact.LibraryDetailContact;
import com.baijiayun.hdjy.module_library.fragment.LibraryInfoFragment;
import com.baijiayun.hdjy.module_library.presenter.LibraryDetailPresenter;
import com.nj.baijiayun.module_common.bean.CouponBean;
import com.nj.baijiayun.module_common.comment.fragment.CommentFragment;
import com.nj.baijiayun.module_common.fragment.BjyWebViewFragment;
import com.nj.baijiayun.module_common.groupbuy.bean.GroupBuyBean;
import com.nj.baijiayun.module_common.taskBean.RxOrderMessage;
import com.nj.baijiayun.module_common.template.shopdetail.DetailActivity;
import com.nj.baijiayun.module_common.template.shopdetail.PriceLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/library/detail")
public class LibraryDetailActivity extends DetailActivity<LibraryDetailContact.ILibraryDetailPresenter> implements LibraryDetailContact.ILibraryDetailView {

    /**
     * Intent key for the int item id. processLogic reads it with a default of 0, so a launch
     * without it requests id 0.
     */
    public static final String EXTRA_LIBRARY_ID = "extra_library_id";

    private ImageView mLibraryIv;
    private TextView mNameTv;
    private TextView mAuthorTv;
    private TextView mDescTv;
    private PriceLayout mPriceLayout;
    /**
     * Purchase flag last passed to showBottomTab; it stays false until that call and is what
     * checkBuy returns.
     */
    private boolean isBuy;

    @Override
    protected LibraryDetailContact.ILibraryDetailPresenter onCreatePresenter() {
        return new LibraryDetailPresenter(this);
    }

    @Override
    protected int getTitleRes() {
        return R.string.library_library_detail;
    }

    @Override
    protected void initTopLayout() {
        mLibraryIv = findViewById(R.id.iv_library);
        mNameTv = findViewById(R.id.tv_name);
        mAuthorTv = findViewById(R.id.tv_author);
        mDescTv = findViewById(R.id.tv_desc);
        mPriceLayout = findViewById(R.id.price_layout);
        // The framework's coupon, group-buy and VIP rows sit in this top layout.
        mCouponLayout = findViewById(R.id.coupon_layout);
        mGroupBuyLayout = findViewById(R.id.group_buy_layout);
        mJoinVipLayout = findViewById(R.id.join_vip_layout);
        // Tapping the coupon image opens the framework's coupon dialog.
        mCouponLayout.setCouponImgClickListener(this::showCouponDialog);
    }

    @Override
    protected int getTopLayoutRes() {
        return R.layout.library_layout_library_detail_top;
    }

    @Override
    protected void registerListener() {
        // The base class's listener setup runs first so its handlers stay in place before the buy
        // button and bus subscription are added.
        super.registerListener();
        getBottomBuyTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checkLogin returns false the click does nothing here and the presenter is
                // not called.
                if (checkLogin()) {
                    mPresenter.handleBuyClick();
                }
            }
        });
        // Registers with this activity as the bus owner. Every completed-order message is
        // forwarded with its shop type and id unchanged, so the presenter receives all of them,
        // not just those for this item.
        RxBus.getInstanceBus().registerRxBus(this, RxOrderMessage.class, new Consumer<RxOrderMessage>() {
            @Override
            public void accept(RxOrderMessage rxOrderMessage) {
                // 333: order message announcing a completed purchase
                if (rxOrderMessage.getActionType() == 333) {
                    mPresenter.handleBuySuccess(rxOrderMessage.getShopType(), rxOrderMessage.getShopId());
                }
            }
        });
    }

    @Override
    protected void onJoinGroup(int id) {
        mPresenter.joinGroup(id);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mPresenter.getLibraryDetail(getIntent().getIntExtra(EXTRA_LIBRARY_ID, 0));
    }

    @Override
    public void showContent(LibraryDetailBean libraryDetailBean, List<CouponBean> couponBeans) {
        LibraryInfoBean info = libraryDetailBean.getInfo();
        multipleStatusView.showContent();
        GlideManager.getInstance().setCommonPhoto(mLibraryIv, this, info.getImg());
        mNameTv.setText(info.getName());
        mAuthorTv.setText(info.getAuthor());
        mDescTv.setText(getString(R.string.library_library_main_desc, info.getSales_num(), info.getBrowse_num()));
        int originPrice = info.getPrice();
        int vipPrice = info.getVip_price();
        boolean isVip = info.isVip();
        // is_setvip feeds both the price layout and the sales rows as isVipDiscount, while isVip
        // goes only to the sales rows.
        int isVipDiscount = libraryDetailBean.getInfo().getIs_setvip();
        GroupBuyBean group = libraryDetailBean.getSpellGroup();
        mPriceLayout.setPrice(originPrice, vipPrice, isVipDiscount, group);
        boolean isDiscount = info.getIs_buy() == 1;
        showSalesLayout(couponBeans, originPrice, vipPrice, isVip, isVipDiscount, group,
                isDiscount);

        showStarResult(libraryDetailBean.getInfo().isCollect());

        // The normal buy bar appears when the item is bought, has no group deal, or the deal has
        // lapsed. Otherwise the group bar compares the original price with the group price. For
        // example, an unbought item with a live group goes to showGroupBottomLayout(originPrice,
        // group.getSpell_price()).
        if (info.isBuy() || group == null || group.isOutOfDate()) {
            showBuySuccess(info.isBuy(), group);
        } else {
            showGroupBottomLayout(originPrice, group.getSpell_price());
        }
    }

    @Override
    public void showBottomTab(int id, String htmlText,
                              List<LibraryFileBean> files,
                              boolean isBuy) {
        // Titles and fragments are paired by index, so both lists must keep the same order:
        // details, files, comments.
        List<String> tabs = new ArrayList<>();
        tabs.add("文库详情");
        tabs.add("文库目录");
        tabs.add("文库评价");
        this.isBuy = isBuy;
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(BjyWebViewFragment.newInstcace(htmlText));
        // The file list fragment gets the same isBuy flag stored just above.
        fragments.add(LibraryInfoFragment.newInstance(files, isBuy));
        fragments.add(CommentFragment.newInstance(String.valueOf(id), 4));
        setBottomLayout(tabs, fragments);
    }

    @Override
    public void showBuySuccess(boolean isBuy, GroupBuyBean group) {
        showNormalBuyLayout();
        // A bought item shows the bought label with the button disabled so it cannot be pressed
        // again. Otherwise the button offers direct purchase and stays enabled.
        getBottomBuyTextView().setText(isBuy ? R.string.common_bought : R.string.common_buy_directe);
        getBottomBuyTextView().setEnabled(!isBuy);
    }

    public boolean checkBuy() {
        return this.isBuy;
    }

    @Override
    public boolean canRepeatBuy() {
        return false;
    }

}
