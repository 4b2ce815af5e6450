/*
 * Adapter for IndicatorViewPager that keeps its own copy of a data list and builds one tab and one
 * page per item. Tabs are TextViews inflated from a library layout and reused where possible. The
 * subclass turns each item into a title and a fragment.
 */
package com.baijiayun.basic.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.basic.R;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * IndicatorViewPager 的适配器：每条数据一页，标签是标题文字，页面是 {@link #getFragment(Object)} 创建的 Fragment。
 */
public abstract class IndicatorAdapter<T> extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * This is the adapter's own list. setData copies into it, so later changes to the caller's
     * list have no effect until setData is called again.
     */
    private final List<T> mData = new ArrayList<>();

    public IndicatorAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    protected abstract Fragment getFragment(T item);

    protected abstract String getTitle(T item);

    public void setData(List<T> data) {
        // Clearing first means that a null argument empties the pager rather than leaving the old
        // items.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A recycled tab is reused only if it is a TextView. Otherwise the tab layout is inflated,
        // and its root must be a TextView or the cast throws.
        TextView textView = convertView instanceof TextView ? (TextView) convertView
                : (TextView) mInflater.inflate(R.layout.basic_indicator_tab_item, container, false);
        textView.setText(getTitle(mData.get(position)));
        return textView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // The subclass is asked every time the pager needs this page. Whether it returns a new or
        // a cached fragment is up to getFragment.
        return getFragment(mData.get(position));
    }
}
