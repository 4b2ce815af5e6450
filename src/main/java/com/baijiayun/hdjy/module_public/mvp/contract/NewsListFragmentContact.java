/*
 * Declares the view for one news tab, using the multi-refresh list view template typed to news
 * list items.
 */
package com.baijiayun.hdjy.module_public.mvp.contract;

import com.baijiayun.hdjy.module_public.bean.NewsListItemBean;
import com.nj.baijiayun.module_common.template.multirefresh.IMultiRefreshView;

public interface NewsListFragmentContact {
    interface INewsListFragmentView extends IMultiRefreshView<NewsListItemBean> {
    }
}
