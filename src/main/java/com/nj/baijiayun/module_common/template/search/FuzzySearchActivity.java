/*
 * Builds a reusable search screen: a query box with a search/cancel button, a tag cloud of past
 * queries kept in SharedPreferences, and a paged result list inside a status view. Subclasses
 * supply the presenter, adapter, list styling, preference file and key, and item click handling.
 * User actions are forwarded to the presenter, which calls back through the SearchView methods to
 * show results, switch to history, save queries and end paging. initView must run before
 * processLogic and registerListener, since both use the views and adapter it creates.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.SharedPrefsUtil;
import com.baijiayun.basic.utils.StringUtils;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.R;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;
import com.nj.baijiayun.module_common.helper.RefreshUtils;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnLoadMoreListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * T is the result item type; list clicks cast the adapter's items to T without a check.
 */
public abstract class FuzzySearchActivity<T> extends BjyMvpActivity<SearchContract.SearchPresenter<T>> implements SearchContract.SearchView<T> {
    private TextView mSearchTxt;
    private EditText mSearchEdit;
    private RecyclerView recyclerView;
    private SmartRefreshLayout swipeRefreshLayout;
    private MultipleStatusView multipleStatusView;
    private CommonRecyclerAdapter mAdapter;
    private ImageView back_img, mClearHistoryImg;
    /**
     * True while the trimmed query is empty; the search button then acts as cancel and finishes
     * the activity.
     */
    private boolean showCancel = true;
    private TagFlowLayout mFlowLayout;
    /**
     * Newest-first query history, capped at 20. The tag adapter is built on this same list, so
     * every change needs notifyDataChanged to redraw.
     */
    private List<String> mHistory;
    private TagAdapter<String> mHistoryAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.common_fuzzy_search_layout);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.setContentViewResId(R.layout.common_refresh_layout);
        recyclerView = getViewById(R.id.recyclerView);
        mSearchTxt = getViewById(R.id.search_txt);
        mSearchEdit = getViewById(R.id.search_edit);
        swipeRefreshLayout = getViewById(R.id.refreshLayout);
        back_img=getViewById(R.id.back_img);
        mFlowLayout=getViewById(R.id.flow_layout);
        mClearHistoryImg =getViewById(R.id.clear_history_img);
        RefreshUtils.getInstance().defaultRefreSh(this, swipeRefreshLayout);
        // The subclass styles the list before the adapter is attached; getAdapter is called once
        // and its result kept in mAdapter.
        initRecyclerStyle(recyclerView);
        mAdapter = getAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    protected abstract void initRecyclerStyle(RecyclerView recyclerView);

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // History is stored as one string under the subclass's file and key, with "" when nothing
        // is saved. It is split with convertStrToList here and joined with listToStr when saved.
        String history = SharedPrefsUtil.getValue(this, getSPFileName(), getSPName(), "");
        Logger.d("get search history from sp," + history);
        mHistory = StringUtils.convertStrToList(history);
        mHistoryAdapter = new TagAdapter<String>(mHistory) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = View.inflate(FuzzySearchActivity.this, R.layout.common_item_search_history, null);
                TextView textView = view.findViewById(R.id.history_txt);
                textView.setText(mHistory.get(position));
                return view;
            }
        };
        mFlowLayout.setAdapter(mHistoryAdapter);

    }

    @Override
    public void dataSuccess(List<T> data, boolean isNeedClear) {
        multipleStatusView.showContent();
        // showContent leaves any loading, empty or error state before the items reach the adapter
        // with the presenter's isNeedClear flag.
        mAdapter.addAll(data, isNeedClear);
    }

    @Override
    protected abstract SearchContract.SearchPresenter<T> onCreatePresenter();

    protected abstract CommonRecyclerAdapter getAdapter();

    protected abstract String getSPFileName();

    protected abstract String getSPName();

    @Override
    public void saveSearchString(String val) {
        // Null or empty queries are ignored, so a blank entry never reaches the history.
        if (TextUtils.isEmpty(val)) {
            return;
        }
        // 先删除重复的值
        for (int i = 0; i < mHistory.size(); i++) {
            if (mHistory.get(i).equals(val)) {
                mHistory.remove(val);
            }
        }
        // The new query goes first. Example: history [a, b, c] and saving b gives [a, c], then [b,
        // a, c]. With 20 entries, a new distinct query makes 21, and index 20, the oldest, is
        // dropped.
        mHistory.add(0, val);
        if (mHistory.size() > 20) {
            mHistory.remove(20);
        }
        // The tag cloud is redrawn before the joined list is written back to preferences.
        mHistoryAdapter.notifyDataChanged();
        String strHistory = StringUtils.listToStr(mHistory);
        Logger.d("save history to sp," + strHistory);
        SharedPrefsUtil.putValue(this, getSPFileName(), getSPName(), strHistory);
    }

    @Override
    public void showHistoryLayout(boolean wantIn) {
        // Hiding the status view reveals the history layout. Restoring the search button lets the
        // user search again.
        multipleStatusView.setVisibility(wantIn ? View.GONE : View.VISIBLE);
        if (wantIn){
            showSearchTxt();
        }
    }

    @Override
    public void superBackPressed() {
        // The presenter calls this when it decides to really leave. onBackPressed is overridden to
        // delegate, so this is the only path to the default back behaviour.
        hintKeyBoard();
        super.onBackPressed();
    }

    @Override
    protected void registerListener() {
        // With an empty box the button cancels. Otherwise it hides the keyboard and passes the
        // trimmed query to handleSearchClick. The keyboard's search key uses handleSearch instead.
        mSearchTxt.setOnClickListener(v -> {
            if (showCancel) {
                finish();
                return;
            }
            String searchStr = mSearchEdit.getText().toString().trim();
            if (TextUtils.isEmpty(searchStr)) {
                showToastMsg("请输入要搜索的关键字");
                return;
            }
            hintKeyBoard();
            mPresenter.handleSearchClick(searchStr,"");
        });
        // Load-more asks the presenter for the next page. The presenter ends the spinner through
        // LoadMore or finishLoadMore.
        swipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getCourseList(false));

        mAdapter.setOnItemClickListener((position, view, t) -> onListItemClick(position, (T) t));
        // The back arrow goes through the overridden onBackPressed, so the presenter decides what
        // back means.
        back_img.setOnClickListener(v -> onBackPressed());
        // Clearing empties the shared list, redraws the tags and stores "", so processLogic later
        // loads an empty history.
        mClearHistoryImg.setOnClickListener(v -> {
            mHistory.clear();
            mHistoryAdapter.notifyDataChanged();
            SharedPrefsUtil.putValue(FuzzySearchActivity.this, getSPFileName(), getSPName(), "");
        });
        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // The search action is consumed even when the query is empty and only a toast is
            // shown. Other actions return false so the default editor handling still runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchStr = mSearchEdit.getText().toString().trim();
                if (TextUtils.isEmpty(searchStr)) {
                    showToastMsg("请输入要搜索的关键字");
                    return true;
                }
                hintKeyBoard();
                mPresenter.handleSearch(searchStr,"");
                return true;
            }
            return false;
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
                String string = s.toString().trim();
                // Example: typing "  " trims to empty, so the button reads cancel. Typing "ab"
                // switches it to search.
                showCancel = string.length() == 0 ? true : false;
                mSearchTxt.setText(getString(!showCancel ? R.string.common_search : R.string.common_cancel));
            }
        });

        mSearchEdit.setOnFocusChangeListener((v, hasFocus) -> {
            // The button is hidden after searchFinish, so refocusing the box then asks the
            // presenter to return to edit mode.
            if (hasFocus && mSearchTxt.getVisibility() == View.GONE) {
                mPresenter.handleSearchEtClick();
            }
        });


        mFlowLayout.setOnTagClickListener((view, position, parent) -> {
            // A tapped tag fills the box, puts the cursor after the text and searches at once.
            String value = mHistory.get(position);
            mSearchEdit.setText(value);
            mSearchEdit.setSelection(value.length());
            mPresenter.handleSearch(value,"");
            return true;
        });
    }

    protected abstract void onListItemClick(int position, T t);

    private void search() {
        String searchStr = mSearchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(searchStr)) {
            showToastMsg("请输入要搜索的关键字");
            return;
        }
        hintKeyBoard();
        mPresenter.handleSearchClick(searchStr,"");
    }

    /**
     * Does nothing when no view has focus or the focused view has no window token.
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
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
        // Clearing focus means a later tap on the box fires the focus listener, which calls
        // handleSearchEtClick.
        hintSearchTxt();
        mSearchEdit.clearFocus();
    }

    @Override
    public void LoadMore(boolean hasMore) {
        // hasMore is passed to the shared refresh helper, which finishes the load-more state on
        // the layout.
        RefreshUtils.getInstance().finishLoading(hasMore, swipeRefreshLayout);
    }

    @Override
    public void onBackPressed() {
        // The presenter may call superBackPressed to leave, or handle back another way.
        mPresenter.handleBackPressed();
    }

    @Override
    public void showLoadView() {
        // The show methods below switch the status view between its loading, no-network, empty and
        // error states. The presenter picks which one to show.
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
    public void finishLoadMore(boolean b) {
        // Same as LoadMore: b is the has-more flag for the refresh helper.
        RefreshUtils.getInstance().finishLoading(b, swipeRefreshLayout);
    }
}
