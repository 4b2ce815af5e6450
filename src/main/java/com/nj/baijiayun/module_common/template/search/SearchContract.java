/*
 * Contract binding the search screen, its presenter and the paged data source. The view exposes
 * the screen-state changes the presenter drives, the presenter receives user actions, and the
 * model returns one page of results for a query, a page number and a grade id.
 */
package com.nj.baijiayun.module_common.template.search;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.nj.baijiayun.module_common.bean.ListResult;

import io.reactivex.Observable;

import java.util.List;

public interface SearchContract {

    interface SearchView<T> extends MultiStateView {
        void dataSuccess(List<T> data, boolean isLoadMore);

        void saveSearchString(String search);

        void showSearchTxt();

        void showHistoryLayout(boolean visible);

        void hintSearchTxt();

        void superBackPressed();

        void searchFinish();

        void LoadMore(boolean hasMore);

        void finishLoadMore(boolean hasMore);
    }

    abstract class SearchPresenter<T> extends BasePresenter<SearchView<T>, SearchModel<T>> {
        public abstract void getCourseList(String type, String str, boolean isLoadMore, boolean showLoadView);

        public abstract void handleSearch(String type, String str);

        public abstract void handleSearchClick(String type, String str);

        public abstract void handleSearchEtClick();

        public abstract void handleBackPressed();

        public abstract void getCourseList(boolean isLoadMore);
    }

    interface SearchModel<T> extends BaseModel {
        /**
         * Page numbers start at 1 for the first page, since SearchPresenter passes mPage + 1.
         */
        Observable<ListResult<T>> getList(String search, int page, String gradeId);
    }

}
