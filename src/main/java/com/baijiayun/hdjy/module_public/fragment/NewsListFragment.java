/*
 * Shows a paged, refreshable list of news items on top of MultiRefreshFragment. The fragment
 * creates its presenter with itself as the view, supplies the adapter and list styling, and opens
 * the detail screen when an item is tapped. Loading and paging are left to the base class and
 * NewsListFragmentPresenter.
 */
package com.baijiayun.hdjy.module_public.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.hdjy.module_public.R;
import com.baijiayun.hdjy.module_public.activity.NewsDetailActivity;
import com.baijiayun.hdjy.module_public.adapter.NewsListAdapter;
import com.baijiayun.hdjy.module_public.bean.NewsListItemBean;
import com.baijiayun.hdjy.module_public.mvp.contract.NewsListFragmentContact;
import com.nj.baijiayun.module_common.template.multirefresh.MultiRefreshFragment;

public class NewsListFragment extends MultiRefreshFragment<NewsListItemBean, NewsListFragmentPresenter> implements NewsListFragmentContact.INewsListFragmentView {
    @Override
    protected NewsListFragmentPresenter onCreatePresenter() {
        return new NewsListFragmentPresenter(this);
    }

    @Override
    public CommonRecyclerAdapter getRecyclerAdapter() {
        return new NewsListAdapter(mActivity);
    }

    @Override
    protected void initRecyclerViewStyle(RecyclerView recyclerView) {

        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        // Padding of 10dp on every side, converted to pixels by DensityUtil, keeps items off the
        // list edges.
        recyclerView.setPadding(DensityUtil.dp2px(10),
                DensityUtil.dp2px(10), DensityUtil.dp2px(10),
                DensityUtil.dp2px(10));

        // Dividers are 1dp thick and inset 10dp on the left and right, matching the list padding.
        recyclerView.addItemDecoration(new CommonLineDividerDecoration(mActivity, LinearLayoutManager.VERTICAL)
                .setLineWidthDp(1).setLinePaddingDp(10, 0, 10, 0).setLineColor(getResources().getColor(R.color.common_line_color3)));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    @Override
    protected void onPageItemClick(int i, NewsListItemBean itemBean) {
        Intent intent = new Intent(mActivity, NewsDetailActivity.class);
        // The id travels under the key news_id, which NewsDetailActivity must read with the same
        // name.
        intent.putExtra("news_id", itemBean.getId());
        startActivity(intent);
    }
}
