/*
 * The promotion centre page. On start it asks the presenter whether the user is already a
 * promoter; the view answers either with showProtocolDialog (join or leave) or with
 * loadPromotionInfo, which builds course, book and question-bank tabs. Share clicks from the lists
 * enter through handleShare, go to the presenter's getShareInfo, and come back through share,
 * which opens the share panel. failLoad closes the page.
 */
package com.baijiayun.hdjy.module_public.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_public.R;
import com.baijiayun.hdjy.module_public.fragment.PromotionCommonFragment;
import com.baijiayun.hdjy.module_public.mvp.contract.PromotionContact;
import com.baijiayun.hdjy.module_public.mvp.presenter.PromotionPresenter;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;
import com.nj.baijiayun.module_common.helper.PushHelper;
import com.nj.baijiayun.module_common.template.multiTab.TabFragmentPagerAdapter;
import com.nj.baijiayun.module_common.template.viewpager.ViewPagerFragment;
import com.nj.baijiayun.module_common.widget.BJYDialogFactory;
import com.nj.baijiayun.module_common.widget.dialog.CommonMDDialog;

import java.util.ArrayList;

/**
 * 推广中心：先查是否已是推广员（不是则弹出推广员协议，可申请成为推广员），
 * 是推广员后按课程 / 图书 / 题库分页列出可推广的内容，分享时带上推广员 id。
 */
@Route(path = "/public/promotion")
public class PromotionActivity extends BjyMvpActivity<PromotionContact.APromotionPresenter>
        implements PromotionContact.IPromotionView {

    private TopBarView mTopBarView;
    private View mTipTxt;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private CommonMDDialog mProtocolDialog;
    /**
     * Set on the first loadPromotionInfo call, so repeated calls do not attach a second adapter
     * and set of fragments.
     */
    private boolean isLoaded;

    @Override
    protected PromotionContact.APromotionPresenter onCreatePresenter() {
        return new PromotionPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_promotion);
        mTopBarView = getViewById(R.id.topbarview);
        mTipTxt = getViewById(R.id.promotion_tip_txt);
        mTabLayout = getViewById(R.id.tabLayout);
        mViewPager = getViewById(R.id.vp);
    }

    @Override
    protected void registerListener() {
        mTopBarView.setListener((v, action, extra) -> {
            if (action == TopBarView.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The only start-up call; the tabs stay hidden until loadPromotionInfo runs.
        mPresenter.checkIsBecome();
    }

    /**
     * 已是推广员：建立课程、图书、题库三个列表页（只建一次）
     */
    @Override
    public void loadPromotionInfo() {
        if (isLoaded) {
            return;
        }
        // Set before building, so a re-entrant call returns at once.
        isLoaded = true;
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(ViewPagerFragment.newInstance(PromotionCommonFragment.TYPE_COURSE, PromotionCommonFragment.class));
        fragments.add(ViewPagerFragment.newInstance(PromotionCommonFragment.TYPE_BOOKS, PromotionCommonFragment.class));
        fragments.add(ViewPagerFragment.newInstance(PromotionCommonFragment.TYPE_LIBRARY, PromotionCommonFragment.class));
        // Titles are listed in the same order as the fragments above, and the adapter pairs them
        // by index.
        String[] titles = {getString(R.string.public_promotion_course), getString(R.string.public_promotion_books),
                getString(R.string.public_promotion_library)};
        // A limit of 2 keeps all three pages alive, so switching tabs does not rebuild a list.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        mTabLayout.setupWithViewPager(mViewPager);
        // The tip and the tabs are shown only once the user is a promoter.
        mTipTxt.setVisibility(View.VISIBLE);
        mTabLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 列表里的分享：type 为推广类型，course_id 为内容 id
     */
    public void handleShare(int type, int course_id, int dis_id) {
        // The presenter takes the content id first and the type second, the reverse of this
        // method's parameters.
        mPresenter.getShareInfo(course_id, type, dis_id);
    }

    @Override
    public void share(ShareInfo shareInfo) {
        // A null share info is ignored and opens no panel.
        if (shareInfo == null) {
            return;
        }
        PushHelper.getInstance().openShape(this, shareInfo, new PushHelper.ShareListener(this));
    }

    /**
     * 还不是推广员：同意协议即申请成为推广员，取消则离开
     */
    @Override
    public void showProtocolDialog() {
        // Built lazily once and reused on later calls.
        if (mProtocolDialog == null) {
            mProtocolDialog = BJYDialogFactory.buildMDDialog(this)
                    .setTitleTxt(R.string.public_promotion_protocol_title)
                    .setContentTxt(R.string.public_promotion_protocol_content)
                    .setPositiveTxt(R.string.public_promotion_become)
                    .setNegativeTxt(R.string.common_cancel)
                    .setOnPositiveClickListener(() -> mPresenter.becomePromoter())
                    .setOnNegativeClickListener(this::finish);
            // Not cancelable, so back and outside taps cannot dismiss it; the user must join or
            // leave.
            mProtocolDialog.setCancelable(false);
        }
        mProtocolDialog.show();
    }

    @Override
    public void failLoad() {
        // A failed load leaves the page instead of showing an empty screen.
        finish();
    }
}
