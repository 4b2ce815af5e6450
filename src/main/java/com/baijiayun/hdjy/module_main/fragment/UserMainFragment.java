/*
 * Shows the user's profile page: a header with avatar, name and member badge, plus a set of entry
 * items that each open a route. The presenter is created in onCreateViewLazy before initView and
 * registerListener, and initUserData is called last, so the header callbacks (showNoLoginView,
 * showVipView, showNoneVipView) find the views already bound. All thirteen entry items share one
 * click listener: a logged-out user is sent to login, and otherwise the app navigates to the path
 * stored on that item. Two bus subscriptions keep the page current: a notice message switches the
 * notice icon, and an order message refreshes the user info.
 */
package com.baijiayun.hdjy.module_main.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.helper.SharedPrefsHelper;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.hdjy.module_main.R;
import com.baijiayun.hdjy.module_main.mvp.contract.UserMainContract;
import com.baijiayun.hdjy.module_main.mvp.presenter.UserMainPresenter;
import com.baijiayun.hdjy.module_main.view.UserItemView;
import com.nj.baijiayun.module_common.bean.UserLoginBean;
import com.nj.baijiayun.module_common.fragment.BjyLazyFragment;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.taskBean.RxMessageBean;
import com.nj.baijiayun.module_common.taskBean.RxOrderMessage;

import io.reactivex.functions.Consumer;

/**
 * 用户页面主Fragment
 */
public class UserMainFragment extends BjyLazyFragment implements UserMainContract.IUserMainView {
    /**
     * 状态栏填充View
     */
    private View fake_status_bar;

    /*************Head 部分****************/
    /**
     * 用户头像
     */
    private ImageView mUserHeadImg;
    /**
     * 用户未登录/用户昵称
     */
    private TextView mUserMainTxt;
    /**
     * vip标识
     */
    private ImageView mUserVipImg;
    /**
     * 昵称后下一步按钮
     */
    private ImageView mUserNextImg;
    /**
     * vip精选优惠
     */
    private TextView mUserVipTxt;
    /**
     * 开通会员
     */
    private LinearLayout mJoinVipLayout;
    /**
     * 用户登录/注册
     */
    private RelativeLayout mLoginLayout;

    /*************功能部分****************/
    /**
     * 我的收藏
     */
    private UserItemView mFavoriteView;
    /**
     * 下载管理
     */
    private UserItemView mDownloadView;
    /**
     * 订单管理
     */
    private UserItemView mOrderView;
    /**
     * 优惠券
     */
    private UserItemView mCouponView;
    /**
     * 学习卡
     */
    private UserItemView mLearningCardView;
    /**
     * 会员中心
     */
    private UserItemView mMemberView;
    /**
     * 消息中心
     */
    private UserItemView mNoticeView;
    /**
     * 地址管理
     */
    private UserItemView mAddressView;
    /**
     * 设置
     */
    private UserItemView mSettingsView;
    /**
     * 题库
     */
    private UserItemView mLibraryView;
    /**
     * 申请推广
     */
    private UserItemView mPromotionView;
    /**
     * 我的圈子
     */
    private UserItemView mCommunityView;
    /**
     * 余额
     */
    private UserItemView mBalanceView;

    /**
     * Created by hand in onCreateViewLazy rather than by a base class; listeners and initUserData
     * call it, so it is set before either can run.
     */
    private UserMainContract.IUserMainPresenter mPresenter;
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_usermain_layout);
        fake_status_bar=getViewById(R.id.fake_status_bar);
        // The status-bar fill view is shown only below Android 6.0 (API 23) and hidden from API 23
        // up.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            fake_status_bar.setVisibility(View.GONE);
        }else{
            fake_status_bar.setVisibility(View.VISIBLE);
        }
        mPresenter=new UserMainPresenter(this);
        initView();
        registerListener();
        // Runs after the views are bound and the listeners are attached, so any header callback it
        // triggers can update the views.
        mPresenter.initUserData();
    }


    @Override
    public void initView() {
        super.initView();
        // Looks up the fill view again and applies the same version rule, so a call to initView on
        // its own also leaves it set.
        fake_status_bar=getViewById(R.id.fake_status_bar);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            fake_status_bar.setVisibility(View.GONE);
        }else{
            fake_status_bar.setVisibility(View.VISIBLE);
        }
        initHeadLayout();
        initUserItems();
    }

    /**
     * 初始化Head部分
     */
    private void initHeadLayout() {
        mUserHeadImg = getViewById(R.id.user_head_img);
        mUserMainTxt = getViewById(R.id.user_main_txt);
        mUserVipImg =getViewById(R.id.user_vip_img);
        mUserNextImg = getViewById(R.id.user_next_img);
        mUserVipTxt = getViewById(R.id.user_vip_txt);
        mJoinVipLayout = getViewById(R.id.join_vip_layout);
        mLoginLayout = getViewById(R.id.login_layout);
    }
    /**
     * 初始化用户控制部分
     */
    private void initUserItems() {
        mFavoriteView = getViewById(R.id.favorite_view);
        mDownloadView = getViewById(R.id.download_view);
        mOrderView = getViewById(R.id.order_view);
        mCouponView = getViewById(R.id.coupon_view);
        mLearningCardView = getViewById(R.id.learning_card_view);
        mMemberView = getViewById(R.id.member_view);
        mNoticeView = getViewById(R.id.notice_view);
        mAddressView = getViewById(R.id.address_view);
        mSettingsView = getViewById(R.id.settings_view);
        mLibraryView = getViewById(R.id.library_view);
        mPromotionView = getViewById(R.id.promotion_view);
        mCommunityView = getViewById(R.id.community_view);
        mBalanceView = getViewById(R.id.balance_view);

        // Each item keeps its route path; the shared listener receives that path on click, so
        // changing a route only means changing it here.
        mFavoriteView.setJumpPath("/favorites/favorites");
        mDownloadView.setJumpPath("/down/downmager");
        mOrderView.setJumpPath("/order/orderlist");
        mCouponView.setJumpPath("/user/coupon");
        mLearningCardView.setJumpPath("/user/learningcard");
        mMemberView.setJumpPath("/user/membercenter");
        mNoticeView.setJumpPath("/public/notice");
        mSettingsView.setJumpPath("/user/set");
        mPromotionView.setJumpPath("/public/promotion");
        mCommunityView.setJumpPath("/community/mycommunity");
        mBalanceView.setJumpPath("/balance/main");
        mLibraryView.setJumpPath("/exam/list");
        mAddressView.setJumpPath("/public/address");
        // A stored notice_type of 1 selects the new-notice icon; any other value, including the
        // default 0 when nothing is stored, selects the plain icon.
        mNoticeView.setImageResource(1 == SharedPrefsHelper.getCommonInfo(mActivity,"notice_type",0) ? R.drawable.common_notice_new : R.drawable.common_notice);
    }


    @Override
    protected void registerListener() {
        super.registerListener();
        //更新通知icon
        RxBus.getInstanceBus().registerRxBus(this,RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean bean) throws Exception {
                // Only message type 3301 is handled. Extras equal to "1" select the new icon, and
                // any other value, null included, selects the plain one.
                if (bean.getMessageType() == 3301) {
                    boolean unUpdate = "1".equals(bean.getExtras());
                    mNoticeView.setImageResource(unUpdate ? R.drawable.common_notice_new : R.drawable.common_notice);
                }

            }
        });
        //订单消息后更新用户信息
        RxBus.getInstanceBus().registerRxBus(this, RxOrderMessage.class, new Consumer<RxOrderMessage>() {
            @Override
            public void accept(RxOrderMessage message) throws Exception {
                // Only action 333 with shop type 5 asks the presenter to refresh the user info;
                // every other order message is ignored.
                if (message.getActionType() == 333) {
                    if(message.getShopType() == 5){
                        mPresenter.updateUserInfo();
                    }
                }
            }
        });
        //头部布局
        mLoginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // What a header tap does is left to the presenter; this view offers jumpToLogin
                // and jumpToUserInfoActivity for it to call.
                mPresenter.handleLoginClick();
            }
        });
        mJoinVipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users go to login; otherwise this opens the same member-center route
                // as the member item.
                if(AppUserInfoHelper.getInstance().getUserInfo()==null){
                    jumpToLogin();
                }else {
                    ARouter.getInstance().build("/user/membercenter").navigation();
                }
            }
        });

        //列表部分
        mFavoriteView.setOnItemClickListener(listener);
        // The shared listener field is assigned when the fragment is constructed, so it is already
        // non-null when these calls run.
        mDownloadView.setOnItemClickListener(listener);
        mOrderView.setOnItemClickListener(listener);
        mCouponView.setOnItemClickListener(listener);
        mLearningCardView.setOnItemClickListener(listener);
        mMemberView.setOnItemClickListener(listener);
        mNoticeView.setOnItemClickListener(listener);
        mSettingsView.setOnItemClickListener(listener);
        mAddressView.setOnItemClickListener(listener);
        mLibraryView.setOnItemClickListener(listener);
        mPromotionView.setOnItemClickListener(listener);
        mCommunityView.setOnItemClickListener(listener);
        mBalanceView.setOnItemClickListener(listener);

    }

    /**
     * 未登录界面
     */
    @Override
    public void showNoLoginView() {
        // Resets the header to the logged-out state: default avatar, no badge text, no arrow, and
        // the login/register label.
        mUserHeadImg.setImageResource(R.drawable.common_default_head);
        mUserVipTxt.setVisibility(View.GONE);
        mUserNextImg.setVisibility(View.GONE);
        mUserMainTxt.setText(getString(R.string.common_login_register));
    }

    /**
     * 登录会员界面
     */
    @Override
    public void showVipView(UserLoginBean userInfo) {
        // Differs from showNoneVipView only in showing the member text; both show the nickname and
        // load the avatar with the default head as placeholder.
        mUserVipTxt.setVisibility(View.VISIBLE);
        mUserNextImg.setVisibility(View.VISIBLE);
        mUserMainTxt.setText(userInfo.getUserNiceName());
        GlideManager.getInstance().setCommonPhoto(mUserHeadImg,R.drawable.common_default_head,mActivity,userInfo.getUserAval(),false);
    }

    /**
     * 登录未会员界面
     */
    @Override
    public void showNoneVipView(UserLoginBean userInfo) {
        mUserVipTxt.setVisibility(View.GONE);
        mUserNextImg.setVisibility(View.VISIBLE);
        mUserMainTxt.setText(userInfo.getUserNiceName());
        GlideManager.getInstance().setCommonPhoto(mUserHeadImg,R.drawable.common_default_head,mActivity,userInfo.getUserAval(),false);
    }

    @Override
    public void jumpToLogin() {
        // The login screen is opened with isAgainLogin set to true.
        ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin",true).navigation();
    }

    @Override
    public void jumpToUserInfoActivity() {
        // Navigation is given the host activity as its context.
        ARouter.getInstance().build("/user/updatauser").navigation(mActivity);
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    private UserItemView.OnItemClickListener listener=new UserItemView.OnItemClickListener() {
        @Override
        public void onItemClick(String path, View view) {
            // Login is checked on each click, not at setup, so the result follows the current
            // login state.
            if(AppUserInfoHelper.getInstance().getUserInfo()==null){
                jumpToLogin();
            }else {
                ARouter.getInstance().build(path).navigation();
            }
        }
    };

}
