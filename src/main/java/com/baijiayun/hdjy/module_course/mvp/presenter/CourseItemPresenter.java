/*
 * Loads one page of items for a basis id and turns the outcome into view states. On page 1, a null
 * result or a failure shows the error state and an empty list shows the no-data state. On later
 * pages these become toasts, and a null result or an empty list also turns further loading off. A
 * non-empty page is passed to the view, and loading more stays on only when the page holds at
 * least 10 entries.
 */
package com.baijiayun.hdjy.module_course.mvp.presenter;

import com.baijiayun.basic.utils.AppUtils;
import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseItemList;
import com.baijiayun.hdjy.module_course.mvp.contract.CourseItemContranct;
import com.baijiayun.hdjy.module_course.mvp.model.CourseItemModel;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

public class CourseItemPresenter extends CourseItemContranct.CourseItemPresenter {

    public CourseItemPresenter(CourseItemContranct.CourseItemView mView){
        this.mView=mView;
        mModel=new CourseItemModel();
    }
    @Override
    public void getItemData(String basisId, int page) {
        HttpManager.getInstance().commonRequest(mModel.getItemData(basisId, page), new BJYNetObserver<BaseResult<CourseItemList>>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onSuccess(BaseResult<CourseItemList> courseItemListBaseResult) {
                // A null result is handled like a network error, using the shared network-error
                // string.
                if( courseItemListBaseResult ==null){
                    if(page==1){
                        mView.showErrorData();
                    }else{
                        mView.showToastMsg(AppUtils.getContext().getResources().getString(R.string.common_network_error));
                        mView.isLoadData(false);
                    }
                }else if(courseItemListBaseResult.getData().getList()==null|| courseItemListBaseResult.getData().getList().size()==0){
                    // An empty or null list on page 1 is the empty state. On a later page it marks
                    // the end of the data.
                    if(page==1){
                        mView.showNoData();
                    }else{
                        mView.showToastMsg("已是最后数据！");
                        mView.isLoadData(false);
                    }
                }else {
                    mView.SuccessData(courseItemListBaseResult.getData().getList());
                    Logger.d("获取的大小"+courseItemListBaseResult.getData().getList().size());
                    // Fewer than 10 items is taken as the last page. Example: 7 items turn loading
                    // more off, while 10 keep it on.
                    if (courseItemListBaseResult.getData().getList().size()<10){
                        mView.isLoadData(false);
                    }else {
                        mView.isLoadData(true);
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {
                // On later pages a failure only shows a toast. isLoadData is not called, so the
                // load-more flag keeps its previous value.
                if(page==1){
                    mView.showErrorData();
                }else{
                    mView.showToastMsg(AppUtils.getContext().getResources().getString(R.string.common_network_error));
                }

            }

            @Override
            public void onPreRequest() {

            }
        });
    }
}
