/*
 * Specializes the common search template for courses. The model adds a keyword-and-page query on
 * top of the shared search model. The view handles results, load-more state, history and back
 * navigation, and the presenter exposes the search and paging entry points.
 */
package com.baijiayun.hdjy.module_main.mvp.contract;

import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.hdjy.module_main.bean.CourseItemListBean;
import com.baijiayun.hdjy.module_main.bean.CourseItemListData;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.template.search.SearchContract;

import io.reactivex.Observable;

import java.util.List;

/**
 * description: 搜索界面的Contract
 */
public interface SearchContranct {

    //详情Model接口
    public interface SearchModel extends  SearchContract.SearchModel<CourseItemListBean> {
        /**
         * Returns CourseItemListBean, the same type that parameterizes the inherited
         * SearchContract.SearchModel.
         */
        Observable<BaseResult<CourseItemListBean>>  getIndexItem(String keyword,int page);
    }

    //详情View接口
    public interface SearchView extends MultiStateView {
        void LoadMore(boolean isLoad);
        void SuccessIndexItemData(List<CourseItemListData> datas,boolean isNetData);

        void superBackPressed();

        void showHistoryLayout(boolean isShow);

        void saveSearchString(String history);
    }


    public abstract class SearchPresenter extends BasePresenter<SearchView, SearchModel> {

        public abstract void getCourseList(boolean refresh);


        public abstract void handleSearchClick(String keyword);

        /**
         * There are two getCourseList overloads: one takes only the refresh flag, and the other
         * also takes a keyword.
         */
        public abstract void getCourseList(String keyword, boolean refresh);

        public abstract void handleSearch(String query);

        public abstract void handleBackPressed();
    }


}
