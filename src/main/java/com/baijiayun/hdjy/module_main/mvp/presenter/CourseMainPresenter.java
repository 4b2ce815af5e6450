/*
 * Drives the course list screen: it builds the filter menus once by zipping three model requests
 * into a CourseFilterSource, then loads pages of courses for the current filter selection and
 * tells the view to show data, an empty state, an error or the end of the list. Every getItemData
 * overload shares the page counter and the stored filter result, so a refresh resets the page and
 * each success advances it; retry repeats the filter load until it succeeds, then reloads page 1.
 */
package com.baijiayun.hdjy.module_main.mvp.presenter;

import com.baijiayun.basic.utils.AppUtils;
import com.baijiayun.hdjy.module_main.R;
import com.baijiayun.hdjy.module_main.bean.CourseClassifyData;
import com.baijiayun.hdjy.module_main.bean.CourseFilterResult;
import com.baijiayun.hdjy.module_main.bean.CourseFilterSource;
import com.baijiayun.hdjy.module_main.bean.CourseItemListData;
import com.baijiayun.hdjy.module_main.bean.CourseOptBean;
import com.baijiayun.hdjy.module_main.bean.TeacherBean;
import com.baijiayun.hdjy.module_main.mvp.contract.CourseItemContranct;
import com.baijiayun.hdjy.module_main.mvp.module.CourseItemModel;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.CourseFilterItem;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/***
 * 主页面
 */
public class CourseMainPresenter extends CourseItemContranct.CourseItemPresenter {
    /**
     * Pages loaded so far for the current filter: a refresh sets it to 0, each request asks for
     * mPage + 1, and only a successful response increments it, so after two pages the next load
     * more asks for page 3.
     */
    private int mPage = 1;
    /**
     * Becomes true only after the filter data is loaded successfully; it stops getFilterInfo from
     * requesting again and tells retry whether the filters still need fetching.
     */
    private boolean initFinish = false;
    /**
     * The filter selection used for course requests; it starts from the default result and is
     * replaced whenever a CourseFilterResult is passed in.
     */
    private CourseFilterResult mResult = CourseFilterResult.defaultResult(3);

    /**
     * Merges the classify, teacher and option responses into one CourseFilterSource: classify data
     * is kept as is, the order-by options become the sort list, and the filter list gets three
     * groups in the order course type, teacher, fee.
     */
    private Function3<BaseResult<List<CourseClassifyData>>, BaseResult<List<TeacherBean>>, BaseResult<CourseOptBean>, CourseFilterSource> filterZipper = new Function3<BaseResult<List<CourseClassifyData>>, BaseResult<List<TeacherBean>>, BaseResult<CourseOptBean>, CourseFilterSource>() {
        @Override
        public CourseFilterSource apply(BaseResult<List<CourseClassifyData>> listBaseResult, BaseResult<List<TeacherBean>> listBaseResult2, BaseResult<CourseOptBean> courseOptBeanBaseResult) throws Exception {
            CourseFilterSource courseFilterSource = new CourseFilterSource();
            courseFilterSource.setClassify(listBaseResult.getData());
            CourseOptBean data = courseOptBeanBaseResult.getData();
            // 排序集合
            courseFilterSource.setSort(changeToFilter(data.getOrderByList(), new Function<CourseOptBean.OrderByListBean, CourseFilterItem>() {
                @Override
                public CourseFilterItem apply(CourseOptBean.OrderByListBean orderByListBean) {
                    return new CourseFilterItem(orderByListBean.getName(), orderByListBean.getOrder_by());
                }
            }));
            List<List<CourseFilterItem>> filter = new ArrayList<>();
            //类型
            filter.add(changeToFilter(data.getCourseTypeList(), new Function<CourseOptBean.CourseTypeListBean, CourseFilterItem>() {
                @Override
                public CourseFilterItem apply(CourseOptBean.CourseTypeListBean orderByListBean) throws Exception {
                    return new CourseFilterItem(orderByListBean.getName(), orderByListBean.getCourse_type());
                }
            }));
            //老师
            filter.add(changeToFilter(listBaseResult2.getData(), new Function<TeacherBean, CourseFilterItem>() {
                @Override
                public CourseFilterItem apply(TeacherBean orderByListBean) throws Exception {
                    return new CourseFilterItem(orderByListBean.getName(), orderByListBean.getTeacher_id());
                }
            }));
            //费用
            filter.add(changeToFilter(data.getFreeTypeList(), new Function<CourseOptBean.FreeTypeListBean, CourseFilterItem>() {
                @Override
                public CourseFilterItem apply(CourseOptBean.FreeTypeListBean orderByListBean) throws Exception {
                    return new CourseFilterItem(orderByListBean.getName(), orderByListBean.getFree_type());
                }
            }));
            courseFilterSource.setFilter(filter);
            return courseFilterSource;
        }
    };

    public CourseMainPresenter(CourseItemContranct.CourseItemView mView) {
        this.mView = mView;
        mModel = new CourseItemModel();
    }

    // 获取筛选的数据
    @Override
    public void getFilterInfo() {
        if (initFinish) return;
        // zip emits only when all three requests answer and any error fails the whole load;
        // requests run on the io scheduler and callbacks on the main thread, where they touch the
        // view.
        Observable.zip(mModel.getCourseClassify(),
                mModel.getTeacherList(),
                mModel.getCourseOpt(),
                filterZipper)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BJYNetObserver<CourseFilterSource>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onPreRequest() {

                    }

                    @Override
                    public void onSuccess(CourseFilterSource courseFilterSource) {
                        // Set only here, so a failed load leaves the flag false and retry will
                        // request the filters again.
                        initFinish = true;
                        mView.initFilterDropView(courseFilterSource);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showErrorData();
                        mView.showToastMsg(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 获取具体课表数据
    @Override
    public void getItemData(boolean refresh, boolean showLoading) {
        getItemData(mResult, refresh, showLoading);
    }

    @Override
    public void getItemData(String searchStr, String gradeId, String subjectId, String course_type, String limit, String page, String monthDay, int Order_by) {
    }

    // 获取具体课表数据
    @Override
    public void getItemData(int type) {
        // Replaces position 1 of the stored filter list in place: remove with an int deletes by
        // index, so [0, 0, 0] with type 5 becomes [0, 5, 0]; the list needs at least two entries.
        List<Integer> filter = mResult.getFilter();
        filter.remove(1);
        filter.add(1, type);
        getItemData(mResult, true, true);
    }

    //获取具体课表数据
    @Override
    public void getItemData(CourseFilterResult result) {
        getItemData(result, true, true);
    }

    @Override
    public void retry() {
        // Fetches the filters only if they never loaded, then reloads the first page of courses
        // either way.
        if (!initFinish) {
            getFilterInfo();
        }
        getItemData(true, true);
    }

    /**
     * The parameter shadows the field and is stored into it, so the selection used here becomes
     * the one later load-more calls reuse.
     */
    private void getItemData(CourseFilterResult mResult, boolean refresh, boolean showLoading) {
        if (refresh)
            mPage = 0;
        this.mResult = mResult;
        Map<String, String> map = mResult.getParamsMap();
        map.put("page", String.valueOf(mPage + 1));
        getItemData(map, showLoading);
    }

    private void getItemData(Map<String, String> map, boolean showLoading) {
        HttpManager.getInstance().commonRequest(mModel.getItemData(map), new BJYNetObserver<ListItemResult<CourseItemListData>>() {
            @Override
            public void onPreRequest() {
                if (showLoading) {
                    mView.showLoadView();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(ListItemResult<CourseItemListData> result) {
                // Incremented before the checks so mPage == 1 below means the first page has just
                // come back.
                mPage++;
                // A null body on the first page shows the error view; on a later page it shows a
                // network error toast and turns load more off.
                if (null == result) {
                    if (mPage == 1) {
                        mView.showErrorData();
                    } else {
                        mView.showToastMsg(AppUtils.getContext().getResources().getString(R.string.common_network_error));
                        mView.isLoadData(false);
                    }
                } else if (result.getData().getList() == null || result.getData().getList().size() == 0) {
                    if (mPage == 1) {//第一页无数据
                        mView.showNoData();
                    } else {//没有更多了数据了
                        mView.showToastMsg("已是最后数据！");
                        mView.isLoadData(false);

                    }
                } else {
                    mView.SuccessData(result.getData().getList(), mPage == 1);
                    Logger.d("获取的大小111" + result.getData().getList().size());
                    // A page with fewer than 10 items is taken as the last one; for example 7
                    // items disables load more, while 10 or more keeps it on.
                    if (result.getData().getList().size() < 10) {
                        mView.isLoadData(false);
                    } else {
                        mView.isLoadData(true);

                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                // Since failures do not increment mPage, 0 means a refreshed first page failed and
                // the error view shows; a later page failing shows a toast and leaves load more on
                // for another try.
                if (mPage == 0) {
                    mView.showErrorData();
                } else {
                    mView.showToastMsg(AppUtils.getContext().getResources().getString(R.string.common_network_error));
                    mView.isLoadData(true);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Maps each element with the given function, logging and skipping any whose mapping throws, so
     * the result can be shorter than the input.
     */
    private <F> List<CourseFilterItem> changeToFilter(List<F> originFilter, Function<F, CourseFilterItem> map) {
        List<CourseFilterItem> mFilters = new ArrayList<>();
        for (F f : originFilter) {
            try {
                mFilters.add(map.apply(f));
            } catch (Exception e) {
                Logger.e("the originFilter can not be change to " + CourseFilterItem.class.getCanonicalName());
            }
        }
        return mFilters;
    }

}
