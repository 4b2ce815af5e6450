/*
 * Base presenter that tracks whether the search screen shows history or results and fetches
 * results one page at a time. A new search resets the page counter, records the query in the
 * view's history and requests page one; load-more repeats the last query and grade id for the next
 * page. The counter advances only when a non-empty page arrives, and a page of exactly 10 items
 * means more may follow. Back presses return from results to history before the view is allowed to
 * close.
 */
package com.nj.baijiayun.module_common.template.search;

import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class SearchPresenter<T> extends SearchContract.SearchPresenter<T> {
    private String mCurrentSearch;
    private String mGradeId;
    /**
     * Starts on history; handleSearch switches to results and handleBackPressed switches back.
     */
    private int currentLayout = HISTORY_LAYOUT;
    public static final int HISTORY_LAYOUT = 0;
    public static final int SEARCH_LAYOUT = 1;
    /**
     * Number of pages loaded for the current query; the next request asks for mPage + 1.
     */
    private int mPage = 0;

    public SearchPresenter(SearchContract.SearchView mView) {
        this.mView = mView;
        // The model comes from the subclass at construction time.
        this.mModel = getSearchModel();
    }

    protected abstract SearchContract.SearchModel<T> getSearchModel();

    @Override
    public void getCourseList(String search, String gradeId, boolean isLoadMore, boolean notifyLoad) {
        mCurrentSearch = search;
        mGradeId = gradeId;
        // isLoadMore is true for a new search (the list is cleared), so paging starts again at 1.
        if (isLoadMore) {
            mPage = 0;
        }
        // Runs on every call, including load-more, where it moves the same query to the front of
        // the history again.
        mView.saveSearchString(mCurrentSearch);
        HttpManager.getInstance().commonRequest(mModel.getList(mCurrentSearch, mPage + 1, gradeId), new BJYNetObserver() {
            @Override
            public void onSuccess(Object o) {
                handleListResult((ListResult<T>) o);
            }

            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onFail(ApiException e) {
                if (isLoadMore) {
                    mView.showErrorData();
                } else {
                    mView.showToastMsg("服务器繁忙，请稍后尝试！");
                    mView.LoadMore(true);
                }
                mView.closeLoadV();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
                mView.searchFinish();
            }

            public void handleListResult(ListResult<T> result) {
                List<T> data = result.getList();
                if (data == null || data.size() == 0) {//防止get成功,但list为空，数据 list显示布局、分页  等
                    // notifyLoad is true only for new searches, so an empty load-more page only
                    // stops paging and leaves the existing results on screen.
                    if (notifyLoad) {
                        mView.showNoData();
                    }
                    mView.finishLoadMore(false);
                } else {
                    // Example: a new search resets mPage to 0 and asks for page 1. If 10 items
                    // arrive, mPage becomes 1, load-more stays on and the next call asks for page
                    // 2; 7 items would end paging.
                    mPage++;
                    mView.dataSuccess(data, isLoadMore);
                    mView.finishLoadMore(data.size() == 10);
                }
            }
        });
    }


    @Override
    public void handleSearch(String search, String gradeId) {
        mView.showHistoryLayout(false);
        currentLayout = SEARCH_LAYOUT;
        getCourseList(search, gradeId, true, true);
    }

    @Override
    public void handleSearchClick(String search, String gradeId) {
        if (currentLayout == SEARCH_LAYOUT) {// 表示现在已经是搜索结果了
            getCourseList(search, gradeId, true, true);
        } else {
            handleSearch(search, gradeId);
        }
    }

    @Override
    public void handleSearchEtClick() {
        // Only while results show does focusing the box again bring the search button back.
        if (currentLayout == SEARCH_LAYOUT) {
            mView.showSearchTxt();
        }
    }

    @Override
    public void getCourseList(boolean isLoadMore) {
        // Reuses the query and grade id stored by the last full call; notifyLoad false keeps the
        // empty view from replacing the results.
        getCourseList(mCurrentSearch, mGradeId, isLoadMore, false);
    }

    @Override
    public void handleBackPressed() {
        if (currentLayout == SEARCH_LAYOUT) {
            mView.showHistoryLayout(true);
            currentLayout = HISTORY_LAYOUT;
        } else {
            mView.superBackPressed();
        }
    }
}
