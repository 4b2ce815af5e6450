/*
 * Runs the books home screen: a six-column grid fed by BooksHomeAdapter with home data from
 * BooksMainPresenter, inside a multi-state view. That view switches between loading, empty, error,
 * no-network and content. processLogic starts the load, and the presenter reports back through the
 * show methods. Adapter callbacks open the detail screen for a tapped book or the list screen for
 * a tapped classify. The search bar opens the search screen, and any top bar action goes back.
 */
package com.baijiayun.hdjy.module_books.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_books.R;
import com.baijiayun.hdjy.module_books.adapter.BooksHomeAdapter;
import com.baijiayun.hdjy.module_books.bean.BookClassifyBean;
import com.baijiayun.hdjy.module_books.bean.BookHomeBean;
import com.baijiayun.hdjy.module_books.bean.BookInfoBean;
import com.baijiayun.hdjy.module_books.contact.BooksMainContact;
import com.baijiayun.hdjy.module_books.presenter.BooksMainPresenter;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;

import java.util.List;

@Route(path = "/books/main")
public class BooksMainActivity extends BjyMvpActivity<BooksMainContact.IBooksMainPresenter> implements BooksMainContact.IBooksMainView {

    private MultipleStatusView mMultipleStatusView;
    private RecyclerView mRecyclerView;
    private BooksHomeAdapter mAdapter;
    private LinearLayout mSearchLayout;
    private TopBarView mTopBarView;

    @Override
    protected BooksMainContact.IBooksMainPresenter onCreatePresenter() {
        return new BooksMainPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.books_activity_books_main);
        mMultipleStatusView = getViewById(R.id.multiplestatusview);
        mMultipleStatusView.setContentViewResId(R.layout.common_refresh_layout);

        mRecyclerView = getViewById(R.id.recyclerView);
        mSearchLayout = getViewById(R.id.search_layout);
        mTopBarView = getViewById(R.id.topbarview);

        // The adapter must exist before registerListener runs, since that method attaches click
        // listeners to it.
        mAdapter = new BooksHomeAdapter(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void registerListener() {
        // Every top bar action is treated as back, whatever its action code.
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                onBackPressed();
            }
        });
        mAdapter.setBookClickListener(new BooksHomeAdapter.OnBookClickListener() {
            @Override
            public void OnBookClick(BookInfoBean bookInfoBean) {
                Intent intent = new Intent(BooksMainActivity.this, BooksDetailActivity.class);
                // Passes only the book id; the detail screen loads everything else itself.
                intent.putExtra(BooksDetailActivity.EXTRA_ID, bookInfoBean.getId());
                startActivity(intent);
            }
        });
        mSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BooksMainActivity.this,BooksSearchActivity.class));
            }
        });

        // position and the classify list go unused here; the list screen fetches its own
        // classifies and picks the page by id.
        mAdapter.setClassifyClickListener(new BooksHomeAdapter.OnClassifyClickListener() {
            @Override
            public void OnClassifyClick(int classifyId, int position, List<BookClassifyBean> bookClassifyBeans) {
                Intent intent = new Intent(BooksMainActivity.this, BooksListMainActivity.class);
                // -10 stands for "all", which opens the list without a preselected classify
                if (classifyId != -10) {
                    intent.putExtra(BooksListMainActivity.EXTRA_CLASSIFY, classifyId);
                }
                startActivity(intent);
            }
        });

    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Starts the screen's only data load; the show methods below are the presenter's
        // callbacks.
        mPresenter.getBookHomeData();
    }

    @Override
    public void showLoadView() {
        mMultipleStatusView.showLoading();
    }

    @Override
    public void showNoNetWork() {
        mMultipleStatusView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        mMultipleStatusView.showEmpty();
    }

    @Override
    public void showErrorData() {
        mMultipleStatusView.showError();
    }

    @Override
    public void showContent(BookHomeBean bookHomeBean) {
        // Switches to the content state before handing the data to the adapter.
        mMultipleStatusView.showContent();
        mAdapter.setData(bookHomeBean);
    }
}
