/*
 * Generic search screen: typing in the box triggers suggestion requests, a tag cloud shows the
 * search history kept in shared preferences, and a paged RecyclerView shows results of type T
 * through an adapter from the subclass. User actions (keyboard search, the search/cancel button,
 * tag and suggestion clicks, back) are passed to the SearchContract presenter. The presenter calls
 * back into the view methods here to save history, switch between the history and result layouts,
 * and drive the status view and the load-more footer. Subclasses supply the preference file and
 * key, the RecyclerView styling and adapter, the item click handler and the presenter. The pending
 * suggestion request is kept in a field, so a newer request or the destruction of the screen
 * disposes the older one.
 */
package com.nj.baijiayun.module_common.template.search;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.helper.SharedPrefsHelper;
import com.baijiayun.basic.utils.SharedPrefsUtil;
import com.baijiayun.basic.utils.StringUtils;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.R;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;
import com.nj.baijiayun.module_common.adapter.FuzzyListAdapter;
import com.nj.baijiayun.module_common.bean.FuzzySearchBean;
import com.nj.baijiayun.module_common.config.CommonHttpService;
import com.nj.baijiayun.module_common.helper.RefreshUtils;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnLoadMoreListener;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchActivity<T> extends BjyMvpActivity<SearchContract.SearchPresenter<T>> implements SearchContract.SearchView<T> {
    /**
     * Together with getSPName, this names the preference file and key where history is saved as
     * one string; the same pair is used to read, save and clear it.
     */
    protected abstract String getSPFileName();

    protected abstract String getSPName();

    protected abstract void initRecyclerStyle(RecyclerView recycler);

    protected abstract CommonRecyclerAdapter getAdapter();

    /**
     * Called with the adapter position and the clicked item, cast to T.
     */
    protected abstract void onListItemClick(int pos, T data);

    private MultipleStatusView multipleStatusView;
    private RecyclerView recyclerView;
    private TextView mSearchTxt;
    private EditText mSearchEdit;
    private SmartRefreshLayout swipeRefreshLayout;
    private ImageView back_img;

    /**
     * Search history, newest first and at most 20 entries after each save; shown by
     * mHistoryAdapter and written back to preferences on every change.
     */
    private List<String> mHistory;
    private TagAdapter<String> mHistoryAdapter;
    private TagFlowLayout mFlowLayout;
    private ImageView mClearHistoryImg;

    private LinearLayout mHistoryLayout;
    private CommonRecyclerAdapter mAdapter;
    /**
     * Pending suggestion request; replaced on each new subscription and disposed in onDestroy.
     */
    private Disposable request;
    private ImageView mClearIm;
    /**
     * Read from preferences in registerListener, defaulting to "0", and passed with every search
     * and suggestion request.
     */
    private String gradeId;
    /**
     * Backing list for the suggestion adapter; suggestion results are appended to it as they
     * arrive.
     */
    private List<FuzzySearchBean.DataBean> fuzzySearchBeanList = new ArrayList<>();
    private ListView mListView;
    private FuzzyListAdapter mFuzzyAdapter;
    /**
     * True while the trimmed search text is empty. The button next to the box then acts as cancel
     * and closes the screen; otherwise it starts a search.
     */
    private boolean showCancel = true;

    @Override
    protected abstract SearchContract.SearchPresenter<T> onCreatePresenter();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.common_search_layout);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.setContentViewResId(R.layout.common_refresh_layout);
        recyclerView = getViewById(R.id.recyclerView);
        mSearchTxt = getViewById(R.id.search_txt);
        mSearchEdit = getViewById(R.id.search_edit);
        swipeRefreshLayout = getViewById(R.id.refreshLayout);
        back_img = getViewById(R.id.back_img);
        mFlowLayout = getViewById(R.id.flow_layout);
        mClearHistoryImg = getViewById(R.id.clear_history_img);
        mHistoryLayout = getViewById(R.id.history_rl);
        mListView = getViewById(R.id.list_view);

        // Default setup for the refresh layout; load-more is wired in registerListener and ended
        // through finishLoadMore or LoadMore.
        RefreshUtils.getInstance().defaultRefreSh(this, swipeRefreshLayout);
        initRecyclerStyle(recyclerView);
        mAdapter = getAdapter();
        mFuzzyAdapter = new FuzzyListAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mFuzzyAdapter.addList(fuzzySearchBeanList);
        mListView.setAdapter(mFuzzyAdapter);

        mClearIm = getViewById(R.id.searc_clear_iv);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        {
            String value = SharedPrefsUtil.getValue(this, getSPFileName(), getSPName(), "");//读取本地缓存的搜索历史
            Logger.d("get search history from sp," + value);
            mHistory = StringUtils.convertStrToList(value);
            // getView reads the label from mHistory by position rather than from the s argument,
            // so later changes to mHistory show up after notifyDataChanged.
            mHistoryAdapter = new TagAdapter<String>(mHistory) {
                @Override
                public View getView(com.zhy.view.flowlayout.FlowLayout parent, int position, String s) {
                    View convertView = View.inflate(SearchActivity.this, R.layout.common_item_search_history, null);
                    TextView text = convertView.findViewById(R.id.history_txt);
                    text.setText(mHistory.get(position));
                    return convertView;
                }
            };
            mFlowLayout.setAdapter(mHistoryAdapter);
        }
    }

    @Override
    public void dataSuccess(List<T> data, boolean isRefresh) {
        // Moves the status view from loading, empty or error back to content before handing the
        // page to the adapter. The second argument receives the presenter's isLoadMore, which is
        // true when a new search starts and false for a following page.
        multipleStatusView.showContent();
        mAdapter.addAll(data, isRefresh);
    }

    @Override
    public void saveSearchString(String search) {
        // Empty strings are never stored.
        if (TextUtils.isEmpty(search)) {
            return;
        }
        // Removes an earlier copy of the same text, so a repeated search moves to the front
        // instead of appearing twice.
        for (int i = 0; i < mHistory.size(); i++) {
            if (mHistory.get(i).equals(search)) {
                mHistory.remove(search);
            }
        }
        // Example: history [b, a] plus a search for a gives [a, b].
        mHistory.add(0, search);
        // keep at most 20 history entries
        if (mHistory.size() > 20) {
            mHistory.remove(20);
        }
        mHistoryAdapter.notifyDataChanged();
        // The whole list is written back under the same file and key that processLogic reads.
        String lastSearch = StringUtils.listToStr(mHistory);
        Logger.d("save history to sp," + lastSearch);
        SharedPrefsUtil.putValue(SearchActivity.this, getSPFileName(), getSPName(), lastSearch);
    }

    @Override
    public void showHistoryLayout(boolean visible) {
        // When history is visible, the status view holding the results is hidden, and vice versa;
        // showing history also restores the search button.
        multipleStatusView.setVisibility(visible ? View.GONE : View.VISIBLE);
        if (visible) {
            showSearchTxt();
        }
    }


    @Override
    public void superBackPressed() {
        // Hides the keyboard before the default back handling closes the screen; the presenter
        // calls this only while the history layout is current.
        hintKeyBoard();
        super.onBackPressed();
    }

    @Override
    public void LoadMore(boolean hasMore) {
        RefreshUtils.getInstance().finishLoading(hasMore, swipeRefreshLayout);
    }

    @Override
    protected void registerListener() {
        // Clearing the text fires the TextWatcher, which switches the button to cancel and brings
        // history back.
        mClearIm.setOnClickListener(v -> mSearchEdit.setText(""));

        gradeId = SharedPrefsHelper.getCommonInfo(this, "search_gradeId", "0");
        // One button with two roles, chosen by showCancel, which afterTextChanged updates on each
        // edit.
        mSearchTxt.setOnClickListener(v -> {
            if (showCancel) {
                finish();
            } else {
                String searchContent = mSearchEdit.getText().toString().trim();
                if (TextUtils.isEmpty(searchContent)) {
                    showToastMsg("请输入要搜索的关键字");
                    return;
                }

                hintKeyBoard();
                // handleSearchClick reruns the query in place when results already show; otherwise
                // it switches to the result layout first.
                mPresenter.handleSearchClick(searchContent, gradeId);
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks the presenter for the next page of the last query, without the empty-state
                // view.
                mPresenter.getCourseList(false);
            }
        });
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view, Object data) {
                // Unchecked cast: the adapter from getAdapter is expected to hold T items.
                onListItemClick(position, (T) data);
            }
        });
        // The back arrow goes through the overridden onBackPressed, so from the results it returns
        // to history instead of closing the screen.
        back_img.setOnClickListener(v -> onBackPressed());

        mClearHistoryImg.setOnClickListener(v -> {
            // Empties the list in memory, redraws the tags and stores an empty string under the
            // history key.
            mHistory.clear();
            mHistoryAdapter.notifyDataChanged();
            SharedPrefsUtil.putValue(SearchActivity.this, getSPFileName(), getSPName(), "");
        });

        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // Only the keyboard's search action is consumed; other actions return false
                    // and keep their default handling.
                    case EditorInfo.IME_ACTION_SEARCH:
                        String search = mSearchEdit.getText().toString().trim();
                        if (TextUtils.isEmpty(search)) {
                            showToastMsg("请输入要搜索的关键字");
                            return true;
                        }

                        hintKeyBoard();
                        // Unlike the button, the keyboard action always goes through handleSearch,
                        // which switches to the result layout.
                        mPresenter.handleSearch(search, gradeId);
                        break;

                    default:
                        return false;
                }
                return true;
            }
        });
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing only spaces trims to empty, so the button reads cancel and
                // history returns. Typing "ab" makes the button read search, requests suggestions
                // for the untrimmed text and shows the suggestion list in place of history.
                showCancel = s.toString().trim().length() == 0;
                mSearchTxt.setText(!showCancel ? getString(R.string.common_search):getString(R.string.common_cancel));
                if (!showCancel) {
                    getFuzzyList(s.toString());
                    mHistoryLayout.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                }

                if (showCancel) {
                    mHistoryLayout.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parentView, View view, int position, long id) {
                FuzzySearchBean.DataBean item = (FuzzySearchBean.DataBean) mFuzzyAdapter.getItem(position);
                // setText also fires the TextWatcher, which starts another suggestion request
                // before the search runs.
                mSearchEdit.setText(item.getTitle());
                // Places the cursor at the end of the inserted title.
                mSearchEdit.setSelection(item.getTitle().length());
                mPresenter.handleSearch(item.getTitle(), gradeId);
            }
        });
        mSearchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // searchFinish hides the button; focusing the box again after a search lets the
                // presenter show it again while results are on screen.
                if (hasFocus) {
                    if (mSearchTxt.getVisibility() == View.GONE) {
                        mPresenter.handleSearchEtClick();
                    }
                }
            }
        });
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, com.zhy.view.flowlayout.FlowLayout parent) {
                // The position indexes mHistory directly, matching the order in which the tag
                // adapter draws the tags.
                String search = mHistory.get(position);
                mSearchEdit.setText(search);
                mSearchEdit.setSelection(search.length());
                mPresenter.handleSearch(search, gradeId);
                return true;
            }
        });
    }

    /**
     * Same empty check and dispatch as the search branch of the button.
     */
    private void search() {
        String searchContent = mSearchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(searchContent)) {
            showToastMsg("请输入要搜索的关键字");
        } else {
            hintKeyBoard();
            mPresenter.handleSearchClick(searchContent, gradeId);
        }
    }

    public void hintKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing unless the input method is active and a focused view with a window token
        // exists.
        if (imm.isActive()
                && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a suggestion request still in flight; result requests are handed to the
        // presenter through addSubscribe instead.
        if (request != null) {
            request.dispose();
        }
    }

    @Override
    public void hintSearchTxt() {
        mSearchTxt.setVisibility(View.GONE);
    }

    @Override
    public void showSearchTxt() {
        mSearchTxt.setVisibility(View.VISIBLE);
        mSearchTxt.setText(R.string.common_search);
    }


    @Override
    public void searchFinish() {
        // Called when a result request completes: the button is hidden and the box loses focus, so
        // the next tap on the box fires the focus listener.
        hintSearchTxt();
        mSearchEdit.clearFocus();
    }

    private void getFuzzyList(String keyword) {

        // Each non-empty edit sends one request with the raw text and gradeId; results are
        // appended to the suggestion adapter and to its backing list.
        HttpManager.getInstance().commonRequest(HttpManager.getInstance().getService(CommonHttpService.class).getFuzzySearchList(keyword, gradeId),
                new BJYNetObserver() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disposing the previous subscription means only the newest request can
                        // still deliver suggestions.
                        if (request != null) {
                            request.dispose();
                        }
                        request = d;
                    }

                    @Override
                    public void onSuccess(Object o) {
                        showFuzzyResults((FuzzySearchBean) o);
                    }

                    // A failure leaves the current suggestions as they are.
                    @Override
                    public void onFail(ApiException e) {

                    }

                    @Override
                    public void onPreRequest() {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void showFuzzyResults(FuzzySearchBean fuzzySearchBeans) {
                        mFuzzyAdapter.addList(fuzzySearchBeans.getData());
                        fuzzySearchBeanList.addAll(fuzzySearchBeans.getData());
                    }

                });
    }


    @Override
    public void onBackPressed() {
            // Every back press, from the hardware key or the arrow, goes to the presenter, which
            // either returns from results to history or calls superBackPressed.
            mPresenter.handleBackPressed();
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
    public void finishLoadMore(boolean hasMore) {
        // hasMore comes from the presenter and is true only when a full page of 10 items came
        // back.
        RefreshUtils.getInstance().finishLoading(hasMore, swipeRefreshLayout);
    }
}
