/*
 * Hosts a title bar, a tab strip and a pager whose pages and tab labels come from a subclass.
 * onCreate sets the layout and runs initView, registerListener and processLogic in that order.
 * initView finds the views, sets the title from getPageTitle and calls setTab, which takes titles
 * and fragments from addTabs and addFragment and hands them to initTab. initTab builds the pager
 * adapter, binds the tab strip to the pager and, unless turned off, sizes the indicator to the tab
 * text.
 */
package www.baijiayun.module_common.template.multiTab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.baijiayun.basic.utils.ScreenUtils;
import com.baijiayun.basic.widget.TopBarView;

import java.util.ArrayList;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.activity.BjyBaseActivity;
import www.baijiayun.module_common.helper.TabLayoutHelper;

public abstract class AbstractMultTabActivity extends BjyBaseActivity {
    private TabFragmentPagerAdapter adapter;
    public ArrayList<Fragment> fragments;
    private boolean isNeedChangeTabIndicatorWidth=true;
    private String[] titles;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_mult_tab);
        initView(savedInstanceState);
        registerListener();
        processLogic(savedInstanceState);
    }

    TabLayout mTabLayout;
    ViewPager mVp;
    TopBarView mTopBarView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // View lookups and the title text are wrapped so a failure there is printed rather than
        // thrown, and setTab still runs afterwards.
        try {
            mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
            mVp = (ViewPager) findViewById(R.id.vp);
            mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
            // getPageTitle returns a string resource id, resolved here with getString.
            mTopBarView.getCenterTextView().setText(getString(getPageTitle()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This empty list is replaced by initTab with the one from addFragment.
        fragments = new ArrayList<>();
        setTab();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void registerListener() {

    }

    public void setTab() {
        initTab(addTabs(), addFragment());
    }

    public void initTab(String[] titles, ArrayList<Fragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        initVp();
        // The adapter indexes titles by page position, so titles needs an entry for each fragment.
        adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mVp.setAdapter(adapter);
        setTabLayoutModel(mTabLayout);
        // The adapter is set first because setupWithViewPager creates the tabs from the adapter's
        // page titles.
        mTabLayout.setupWithViewPager(mVp);
        if (isNeedChangeTabIndicatorWidth){
            TabLayoutHelper.setIndicatorWithEqualsText(mTabLayout, ScreenUtils.getScreenWidth());
        }
    }

    /**
     * Only read inside initTab, which runs during onCreate, so a change after that affects only a
     * later initTab call.
     */
    public void setNeedChangeTabIndicatorWidth(boolean needChangeTabIndicatorWidth) {
        isNeedChangeTabIndicatorWidth = needChangeTabIndicatorWidth;
    }

    public void initVp() {

    }

    public TabLayout getabLayout() {
        return mTabLayout;
    }

    public void setTabLayoutModel(TabLayout tabLayout) {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * 获取TabsAdapter
     */
    public TabFragmentPagerAdapter getVpAdapter() {
        return adapter;
    }


    /**
     * 获取Tab 布局
     */
    public TabLayout getTabLayout() {
        return mTabLayout;
    }


    /**
     * 获取ViewPager
     */
    public ViewPager getVp() {
        return mVp;
    }

    /**
     * 添加Tab文字
     */
    public abstract String[] addTabs();

    /**
     * 页面标题
     */
    protected abstract int getPageTitle();

    /**
     * 添加 fragment
     */
    public abstract ArrayList<Fragment> addFragment();

}
