/*
 * Loads one page of messages for a given type and moves the view into a list, no-data, end-of-list
 * or error state, based on the page number and the page size. Page 1 is treated as the first page.
 * Every successful response, including an empty one, posts message code 3302 on RxBus.
 */
package com.baijiayun.hdjy.module_public.mvp.presenter;

import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.AppUtils;
import com.baijiayun.hdjy.module_public.R;
import com.baijiayun.hdjy.module_public.bean.MessageBean;
import com.baijiayun.hdjy.module_public.mvp.contract.MessageNotifyController;
import com.baijiayun.hdjy.module_public.mvp.model.MessageNotifyModel;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;
import com.nj.baijiayun.module_common.taskBean.RxMessageBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MessageNotifyPresenter extends MessageNotifyController.MessageNotifyPresenter {
    public MessageNotifyPresenter(MessageNotifyController.MessageNotifyView view) {
        mView = view;
        mModel = new MessageNotifyModel();
    }

    @Override
    public void getMessage(final int type, final int page, final boolean first) {
        HttpManager.getInstance().commonRequest(mModel.getMessage(type, page),
                new BJYNetObserver<ListItemResult<MessageBean>>() {
                    @Override
                    public void onPreRequest() {
                        if (first) {
                            mView.showLoadView();
                        }
                    }

                    @Override
                    public void onSuccess(ListItemResult<MessageBean> messageBeanPaginationResult) {
                        List<MessageBean> dataSet = messageBeanPaginationResult.getData().getList();
                        // This is posted before the list is checked, so empty pages trigger it
                        // too.
                        RxBus.getInstanceBus().post(new RxMessageBean(3302, null, null));
                        if (dataSet != null && dataSet.size() != 0) {
                            mView.setdata(dataSet);
                            // Ten items is the full page size. For example, 7 items gives
                            // isLoadData(false), while exactly 10 gives true, so one more page is
                            // requested; if that page is empty, it lands in the toast branch
                            // below.
                            if (dataSet.size() < 10) {
                                mView.isLoadData(false);
                            }
                            else {
                                mView.isLoadData(true);
                            }
                        }
                        else {
                            // An empty page 1 shows the no-data screen; an empty later page leaves
                            // loaded items in place, shows a toast and stops further loading.
                            if (page == 1) {
                                mView.showNoData();
                            }
                            else {
                                mView.showToastMsg("已是最后数据！");
                                mView.isLoadData(false);
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // A failure on page 1 replaces the content with the error view; on later
                        // pages it only shows the network-error string.
                        if (page == 1) {
                            mView.showErrorData();
                        }
                        else {
                            mView.showToastMsg(AppUtils.getContext().getResources().getString(R.string.common_network_error));
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
