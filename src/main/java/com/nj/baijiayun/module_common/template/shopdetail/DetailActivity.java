/*
 * Abstract base screen for a product detail page that a presenter drives through IDetailView.
 * initView builds the status-view frame, top bar, tab pager and buy buttons, and asks the subclass
 * for the title, the top layout and its setup; registerListener then wires the back, star, share
 * and single-buy clicks. showSalesLayout fills the coupon, group-buy and VIP rows, and for an
 * active group buy starts a one-second handler tick that refreshes the countdowns until onDestroy
 * clears it. Order confirmation routes to the order screen with a bundle of shop fields, and the
 * loading view stays up until navigation arrives or is interrupted.
 */
package com.nj.baijiayun.module_common.template.shopdetail;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.CommonPagerAdapter;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.basic.widget.coorinator.CoordinatorTabLayout;
import com.nj.baijiayun.module_common.R;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;
import com.nj.baijiayun.module_common.bean.CouponBean;
import com.nj.baijiayun.module_common.coupon.CollectCouponDialog;
import com.nj.baijiayun.module_common.groupbuy.adapter.GroupAdapter;
import com.nj.baijiayun.module_common.groupbuy.bean.GroupBuyBean;
import com.nj.baijiayun.module_common.groupbuy.bean.GroupItemBean;
import com.nj.baijiayun.module_common.groupbuy.widget.GroupItemView;
import com.nj.baijiayun.module_common.groupbuy.widget.GroupLayoutView;
import com.nj.baijiayun.module_common.helper.PushHelper;
import com.nj.baijiayun.module_common.widget.BJYDialogFactory;
import com.nj.baijiayun.module_common.widget.dialog.CommonListDialog;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class DetailActivity<P extends DetailPresenter> extends BjyMvpActivity<P> implements IDetailView {

    // 购买方式
    public static final String EXTRA_GROUP_BUY = "group_buy";
    private TopBarView mTopBarView;
    private ImageView mShareIv;
    private ImageView mStarIv;
    private ViewPager mViewPager;
    private CoordinatorTabLayout mCoordinatorTabLayout;
    private CommonPagerAdapter mPagerAdapter;
    private TextView mBottomBuyTv;
    private TextView mSingleBuyTv;
    private CommonListDialog mGroupDialog;
    /**
     * Built lazily by showCouponDialog and reused after that; handleCouponCollect updates its rows
     * once a collect request succeeds.
     */
    protected CollectCouponDialog mCollectCouponDialog;
    protected MultipleStatusView multipleStatusView;

    /**
     * showSalesLayout uses these three rows, but this class never assigns them, so a subclass must
     * set them (for example in initTopLayout) before the presenter calls it.
     */
    protected CouponLayout mCouponLayout;
    protected GroupLayoutView mGroupBuyLayout;
    protected JoinVipLayout mJoinVipLayout;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before any getViewById lookup below. The detail body is
        // registered with the status view as its content layout.
        setContentView(R.layout.common_activity_detail);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiple_status_view);
        multipleStatusView.setContentViewResId(R.layout.common_layout_detail);
        mCoordinatorTabLayout = (CoordinatorTabLayout) getViewById(R.id.coordinatortablayout);
        mTopBarView = (TopBarView) getViewById(R.id.top_bar_view);
        // The share and star icons live inside the top bar's custom right view, so they are looked
        // up from that view.
        View rightCustomView = mTopBarView.getRightCustomView();
        mShareIv = (ImageView) rightCustomView.findViewById(R.id.iv_share);
        mStarIv = (ImageView) rightCustomView.findViewById(R.id.iv_star);
        mTopBarView.getCenterTextView().setText(getTitleRes());
        mViewPager = (ViewPager) getViewById(R.id.vp);
        mBottomBuyTv = (TextView) getViewById(R.id.tv_buy);
        mSingleBuyTv = (TextView) getViewById(R.id.tv_single_buy);
        // The subclass top layout is wrapped before it is handed to the coordinator layout, and
        // initTopLayout runs only after setTopLayout.
        View topLayout = setupSalesLayout(getTopLayoutRes());
        mCoordinatorTabLayout.setTopLayout(topLayout);
        initTopLayout();
    }

    protected abstract int getTopLayoutRes();

    protected abstract void initTopLayout();

    protected abstract int getTitleRes();

    /**
     * Inflates the subclass layout without a parent and places it at full width, wrap-content
     * height, inside a vertical LinearLayout with 10dp bottom padding.
     */
    private View setupSalesLayout(int layoutRes) {
        View commonChildView = LayoutInflater.from(this).inflate(layoutRes, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50));
        params.topMargin = DensityUtil.dp2px(10);
        LinearLayout topLayout = new LinearLayout(this);
        topLayout.setOrientation(LinearLayout.VERTICAL);
        topLayout.addView(commonChildView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        topLayout.setPadding(0, 0, 0, DensityUtil.dp2px(10));
        return topLayout;
    }

    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });

        mStarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starring needs a logged-in user, so checkLogin gates the request; sharing below
                // has no such check.
                if (checkLogin()) {
                    mPresenter.handleStar();
                }
            }
        });

        mShareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getShareInfo();
            }
        });

        mSingleBuyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single-buy has no handler of its own. It replays a click on the bottom buy
                // button, whose listener the subclass sets through getBottomBuyTextView.
                mBottomBuyTv.performClick();
            }
        });
    }

    /**
     * Requires login. The dialog is built once with the first list, and later calls only show it
     * again, so a list passed after that is not applied.
     */
    protected void showCouponDialog(List<CouponBean> list) {
        if (checkLogin()) {
            if (mCollectCouponDialog == null) {
                mCollectCouponDialog = new CollectCouponDialog(this)
                        .setCouponList(list)
                        .setOnCouponSelectDialogListener(new CollectCouponDialog.OnCouponSelectDialogListener() {
                            @Override
                            public void onCouponItemSelected(int position, CouponBean couponBean) {
                                mPresenter.handleCouponCollect(position, couponBean);
                            }
                        });
            }
            mCollectCouponDialog.show();
        }
    }

    /**
     * Does nothing when there are no open groups. Each call builds a fresh dialog and stores it in
     * mGroupDialog so the countdown tick can refresh its visible rows.
     */
    private void showSpellDialog(GroupBuyBean groupBuyBean) {
        List<GroupItemBean> groupItemBeans = groupBuyBean.getGroupList();
        if (groupItemBeans != null && groupItemBeans.size() > 0) {
            mGroupDialog = BJYDialogFactory.buildCommonListDialog(this).setTitleTxt(R.string.common_group_buy_doing);
            GroupAdapter groupAdapter = new GroupAdapter(this);
            groupAdapter.addAll(groupItemBeans);
            groupAdapter.setJoinGroupListener(new GroupItemView.OnJoinGroupListener() {
                @Override
                public void onJoinGroup(int groupPosition) {
                    if (checkLogin()) {
                        DetailActivity.this.onJoinGroup(groupPosition);
                    }
                    // The dialog closes after any join tap, whether or not the login check passed.
                    mGroupDialog.dismiss();
                }
            });
            mGroupDialog.getRecyclerView().setAdapter(groupAdapter);
            mGroupDialog.show();
        }
    }

    protected abstract void onJoinGroup(int groupPosition);

    @Override
    public void share(ShareInfo shareInfo) {
        if (shareInfo == null) {
            return;
        }
        PushHelper.ShareListener shareListener = new PushHelper.ShareListener(this);
        PushHelper.getInstance().openShape(this, shareInfo, shareListener);
    }

    @Override
    public void showStarResult(boolean isStar) {
        mStarIv.setImageResource(isStar ? R.drawable.common_star_after : R.drawable.common_star);
    }

    public TextView getBottomBuyTextView() {
        return mBottomBuyTv;
    }

    /**
     * The adapter is created on the first call. Later calls pass only the new fragment list to the
     * existing adapter and then re-attach it to the pager and tabs.
     */
    public void setBottomLayout(List<String> titles, List<Fragment> fragmentList) {
        if (mPagerAdapter == null) {
            mPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        } else {
            mPagerAdapter.setFragmentList(fragmentList);
        }
        mViewPager.setAdapter(mPagerAdapter);
        mCoordinatorTabLayout.setBackEnable(true);
        mCoordinatorTabLayout.setupWithViewPager(mViewPager);
        System.out.println("test");
    }

    @Override
    public void handleCouponCollect(int position, int isGetCoupon) {
        showToastMsg(R.string.common_collect_success);
        closeLoadV();
        mCollectCouponDialog.updateCoupon(position, isGetCoupon);
    }

    /**
     * Selects both the tab and the pager page so the two stay in step.
     */
    public void selectPage(int position) {
        mCoordinatorTabLayout.selectTab(position);
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void showLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void showNoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void showErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void confirmOrder(int shopId, boolean needCheckAddress, final int shopType, int shopPrice) {
        Bundle bundle = new Bundle();
        bundle.putInt("shop_type", shopType);
        bundle.putInt("shop_id", shopId);
        bundle.putInt("shop_price", shopPrice);
        bundle.putBoolean("need_address", needCheckAddress);
        showLoadV();
        ARouter.getInstance().build("/order/again").with(bundle).navigation(this, new RouterCallback(this));
    }

    @Override
    public void confirmOrder(int shopId, int shopType, boolean needCheckAddress, int shopPrice, int spellId, int groupId) {
        Bundle bundle = new Bundle();
        bundle.putInt("shop_type", shopType);
        bundle.putInt("shop_id", shopId);
        bundle.putInt("shop_price", shopPrice);
        bundle.putInt("shop_spell_id", spellId);
        bundle.putInt("shop_group_id", groupId);
        bundle.putBoolean("need_address", needCheckAddress);
        showLoadV();
        ARouter.getInstance().build("/order/again").with(bundle).navigation(DetailActivity.this, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                closeLoadV();
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                super.onInterrupt(postcard);
                closeLoadV();
            }
        });
    }

    @Override
    public void postResult() {
        // Flags RESULT_OK so the screen that opened this one can tell that something changed, such
        // as the star state.
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void showSalesLayout(List<CouponBean> couponInfoBeans, int currentPrice, int discountPrice, boolean isVip, int vipType, GroupBuyBean groupBuyBean, boolean isAllowSelectGroup) {
        // Subclasses can turn off the coupon row by overriding shouldShowSalesLayout.
        if (shouldShowSalesLayout()) {
            mCouponLayout.setCouponList(couponInfoBeans, currentPrice, discountPrice, isVip);
        }

        // The group-buy row hides when group selection is allowed for a product that can't be
        // bought again, when there is no group buy, or when the group buy has ended. end_time is
        // compared in seconds and 0 means no end: with end_time 1000 and a clock at 1001 s the row
        // hides, while 0 keeps it. Only in this branch, and only for vipType 1, may the VIP row
        // show.
        if ((isAllowSelectGroup && !canRepeatBuy()) || groupBuyBean == null || (groupBuyBean.getEnd_time() <= System.currentTimeMillis() / 1000 && groupBuyBean.getEnd_time() != 0)) {
            mGroupBuyLayout.setVisibility(View.GONE);
            if (vipType == 1) {
                mJoinVipLayout.setVipDiscountPrice(isVip, currentPrice, discountPrice);
            }
        } else {
            mJoinVipLayout.setVisibility(View.GONE);
            mGroupBuyLayout.showContent(groupBuyBean);
            // A tap on the group-buy row lists the open groups to join.
            mGroupBuyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSpellDialog(groupBuyBean);
                }
            });
            // Starts the countdown loop; the first tick runs right away, and each tick reposts
            // itself one second later.
            groupCountDownHandler = new GroupCountDownHandler(this);
            groupCountDownHandler.sendEmptyMessage(GroupCountDownHandler.COUNT_DOWN);
        }
    }

    public abstract boolean canRepeatBuy();

    protected boolean shouldShowSalesLayout() {
        return true;
    }


    /**
     * One tick refreshes the group-buy row and any open group dialog from the same clock reading,
     * so both show the same time.
     */
    private void updateGroupBuy() {
        long currentTimeMillis = System.currentTimeMillis();
        mGroupBuyLayout.updateTime(currentTimeMillis);
        updateShowingGroupItem(currentTimeMillis);
    }

    private GroupCountDownHandler groupCountDownHandler;

    /**
     * Reposts COUNT_DOWN to itself every second. The weak reference lets the activity be
     * collected, and once it is gone the loop stops rescheduling.
     */
    public static class GroupCountDownHandler extends Handler {
        public static final int COUNT_DOWN = 0x16;
        private WeakReference<DetailActivity> refActivity;

        public GroupCountDownHandler(DetailActivity detailActivity) {
            refActivity = new WeakReference<>(detailActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == COUNT_DOWN) {
                DetailActivity detailActivity = refActivity.get();
                if (detailActivity != null) {
                    detailActivity.updateGroupBuy();
                    sendEmptyMessageDelayed(COUNT_DOWN, 1000);
                }
            }
        }
    }

    /**
     * Only rows currently attached to the RecyclerView are refreshed, and each child must be a
     * GroupItemView or the cast fails.
     */
    public void updateShowingGroupItem(long currentTimeMillis) {
        if (mGroupDialog != null && mGroupDialog.isShowing()) {
            RecyclerView recyclerView = mGroupDialog.getRecyclerView();
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                GroupItemView groupItemView = (GroupItemView) recyclerView.getChildAt(i);
                groupItemView.updateTime(currentTimeMillis);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing every pending message ends the countdown loop so it no longer touches the
        // destroyed views.
        super.onDestroy();
        if (groupCountDownHandler != null) {
            groupCountDownHandler.removeCallbacksAndMessages(null);
            groupCountDownHandler = null;
        }
    }

    @Override
    public void showNormalBuyLayout() {
        // Normal buy layout: only the main buy button shows.
        mBottomBuyTv.setVisibility(View.VISIBLE);
        mSingleBuyTv.setVisibility(View.GONE);
    }

    @Override
    public void showGroupBottomLayout(int shopPrice, int groupPrice) {
        // Group layout: the main button is hidden and the single-buy button shows, labelled with
        // the regular shop price.
        mBottomBuyTv.setVisibility(View.GONE);
        mSingleBuyTv.setVisibility(View.VISIBLE);
        mSingleBuyTv.setText("\uffe5" + PriceUtil.getCommonPrice(shopPrice));
    }

    /**
     * Static, with a weak reference, so a pending route callback does not keep the activity alive.
     */
    public static class RouterCallback extends NavCallback {

        private WeakReference<DetailActivity> activity;

        public RouterCallback(DetailActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void onArrival(Postcard postcard) {
            closeLoadingV();
        }

        @Override
        public void onInterrupt(Postcard postcard) {
            super.onInterrupt(postcard);
            closeLoadingV();
        }

        private void closeLoadingV() {
            final DetailActivity target = this.activity.get();
            if (null != target) {
                // closeLoadV touches views, so it is posted to the UI thread.
                target.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        target.closeLoadV();
                    }
                });
            }
        }

    }

    /**
     * Returns null past the last page. setBottomLayout must have run first so that mPagerAdapter
     * exists.
     */
    public Fragment getFragmentByPosition(int position) {
        if (position >= mPagerAdapter.getCount()) {
            return null;
        }
        return mPagerAdapter.getItem(position);
    }

}
