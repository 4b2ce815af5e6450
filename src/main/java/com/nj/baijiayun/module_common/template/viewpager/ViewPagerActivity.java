/*
 * A base activity that shows one tab per classify item in a ViewPager with a scrolling indicator.
 * The activity also manages loading, empty, error and no-network states through a
 * MultipleStatusView. initView builds the pager, the indicator and the adapter. processLogic then
 * either uses the classify list passed in the intent or asks the presenter to load it. Either path
 * ends in dataSuccess, which fills the adapter and shows the content. Subclasses supply the title,
 * the fragment class and a type for each classify item.
 */
package com.nj.baijiayun.module_common.template.viewpager;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.baijiayun.basic.adapter.IndicatorAdapter;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.nj.baijiayun.module_common.R;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;
import com.nj.baijiayun.module_common.template.multirecycler.MultiRecyclerFragment;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.List;

public abstract class ViewPagerActivity<C extends Parcelable, P extends ViewPagerContact.ViewPagerPresenter>
        extends BjyMvpActivity<P> implements ViewPagerContact.IViewPagerView<C> {
    /**
     * Intent key for a parcelable ArrayList of classify items; when it is present, no network
     * request is made.
     */
    public static String EXTRA_CLASSIFY = "extra_classify";
    protected ViewPager mViewPager;
    private ScrollIndicatorView mPagerIndicator;
    private IndicatorViewPager indicatorViewPager;
    private TopBarView mTopBarView;
    private MultipleStatusView mMultipleStateView;
    private IndicatorAdapter mPagerAdapter;

    //get classify title
    public abstract String getClassifyTitle(C c);

    //fragment class shown on each page
    protected abstract Class<? extends ViewPagerFragment> getFragmentClass();

    protected abstract int getPageTitleRes();

    //type passed to the page fragment of a classify
    protected abstract int getClassifyType(C c);

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.common_activity_view_pager);
        mMultipleStateView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        mMultipleStateView.setContentViewResId(R.layout.common_layout_view_pager);
        mTopBarView = (TopBarView) getViewById(R.id.top_bar_view);
        mTopBarView.getCenterTextView().setText(getPageTitleRes());
        mViewPager = (ViewPager) getViewById(R.id.viewpager);
        // Keeps up to two pages on each side of the current one alive, so switching to a nearby
        // tab does not rebuild its fragment.
        mViewPager.setOffscreenPageLimit(2);
        mPagerIndicator = (ScrollIndicatorView) getViewById(R.id.view_pager_indicator);
        mPagerIndicator.setSplitAuto(true);
        // The indicator bar is drawn from a drawable at the bottom of each tab with a fixed 2dp
        // height, while its width comes from the default DrawableBar behaviour.
        mPagerIndicator.setScrollBar(new DrawableBar(this,
                R.drawable.common_shape_pager_indicator, ScrollBar.Gravity.BOTTOM) {
            @Override
            public int getHeight(int position) {
                return DensityUtil.dp2px(2.0F);
            }

            @Override
            public int getWidth(int position) {
                return super.getWidth(position);
            }
        });
        indicatorViewPager = new IndicatorViewPager(mPagerIndicator, mViewPager);
        // Tab title colours are interpolated between the two given colours while pages scroll.
        mPagerIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(
                getResources().getColor(R.color.main_bg),
                getResources().getColor(R.color.main_text_color_accent)));

        // The adapter must exist before dataSuccess runs, because dataSuccess writes straight into
        // mPagerAdapter.
        mPagerAdapter = getClassifyAdapter();
        indicatorViewPager.setAdapter(mPagerAdapter);
    }


    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Every top-bar click, whatever its action, is treated as back.
                onBackPressed();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // An intent without the extra yields null and triggers the presenter request; an empty
        // list passed in still goes straight to dataSuccess and shows content.
        List<C> classify = getIntent().getParcelableArrayListExtra(EXTRA_CLASSIFY);
        if (classify == null) {
            mPresenter.getClassify();
        } else {
            dataSuccess(classify);
        }
    }

    @Override
    public void dataSuccess(List<C> classifies) {
        mPagerAdapter.setData(classifies);
        mMultipleStateView.showContent();
    }

    /**
     * Each classify item becomes one tab, titled by getClassifyTitle. Its page is a
     * MultiRecyclerFragment built from getClassifyType and getFragmentClass.
     */
    private IndicatorAdapter<C> getClassifyAdapter() {
        return new IndicatorAdapter<C>(getSupportFragmentManager(), this) {
            @Override
            protected Fragment getFragment(C info) {
                return createFragment(info);
            }

            @Override
            protected String getTitle(C site) {
                return getItemTitle(site);
            }

            protected String getItemTitle(C site) {
                return getClassifyTitle(site);
            }

            protected Fragment createFragment(C classify) {
                return MultiRecyclerFragment.newInstance(getClassifyType(classify), getFragmentClass());
            }
        };
    }

    @Override
    public void showLoadView() {
        mMultipleStateView.showLoading();
    }

    @Override
    public void showNoNetWork() {
        mMultipleStateView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        mMultipleStateView.showEmpty();
    }

    @Override
    public void showErrorData() {
        mMultipleStateView.showError();
    }
}
