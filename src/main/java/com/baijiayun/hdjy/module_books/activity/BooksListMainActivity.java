/*
 * Shows book lists in a pager with one BooksListFragment per classify, using the classify id as
 * the page type and its title as the tab label. The classify id read from the intent in onCreate
 * selects the starting page once the presenter delivers the classify list.
 */
package com.baijiayun.hdjy.module_books.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.baijiayun.hdjy.module_books.R;
import com.baijiayun.hdjy.module_books.bean.BookClassifyBean;
import com.baijiayun.hdjy.module_books.fragment.BooksListFragment;
import com.baijiayun.hdjy.module_books.presenter.BooksListMainPresenter;
import com.nj.baijiayun.module_common.template.viewpager.ViewPagerActivity;
import com.nj.baijiayun.module_common.template.viewpager.ViewPagerFragment;

import java.util.List;

public class BooksListMainActivity extends ViewPagerActivity<BookClassifyBean, BooksListMainPresenter> {

    public static final String EXTRA_CLASSIFY = "extra_position";

    /**
     * Defaults to 0 when the caller passes no classify, as the home screen does for its "all"
     * entry; if no classify has id 0, the pager stays on the page the base class chose.
     */
    private int classifyId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        classifyId = getIntent().getIntExtra(EXTRA_CLASSIFY, 0);
    }

    @Override
    public void dataSuccess(List<BookClassifyBean> bookClassifyBeans) {
        super.dataSuccess(bookClassifyBeans);
        // Scans in list order and jumps to the first matching id. With ids [3, 7, 9] and
        // classifyId 7, page 1 is selected and the loop returns.
        for (int i = 0; i < bookClassifyBeans.size(); i++) {
            if (classifyId == bookClassifyBeans.get(i).getId()) {
                mViewPager.setCurrentItem(i);
                return;
            }
        }
    }

    @Override
    protected int getPageTitleRes() {
        return R.string.books_book_list;
    }

    @Override
    protected Class<? extends ViewPagerFragment> getFragmentClass() {
        return BooksListFragment.class;
    }

    @Override
    protected int getClassifyType(BookClassifyBean bookClassifyBean) {
        return bookClassifyBean.getId();
    }

    @Override
    public String getClassifyTitle(BookClassifyBean bookClassifyBean) {
        return bookClassifyBean.getTitle();
    }

    @Override
    protected BooksListMainPresenter onCreatePresenter() {
        return new BooksListMainPresenter(this);
    }
}
