/*
 * Drives the community home screen by loading the first page of topics together with the hot
 * groups and handing both to the view as one TopicHotBean. Observable.zip waits for both requests,
 * so the view gets data only when both succeed, and an error from either one goes to onFail. Topic
 * pages are built by getListObservable, which reads the group id set by setGroupId. mModel, mView,
 * mPage and addSubscribe come from the contract's base presenter.
 */
package com.baijiayun.hdjy.module_community.presenter;

import com.baijiayun.hdjy.module_community.bean.GroupInfoBean;
import com.baijiayun.hdjy.module_community.bean.TopicHotBean;
import com.baijiayun.hdjy.module_community.bean.TopicInfoBean;
import com.baijiayun.hdjy.module_community.contract.CommunityMainContract;
import com.baijiayun.hdjy.module_community.model.CommunityMainModel;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;
import com.nj.baijiayun.module_common.template.multirefresh.RefreshList;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.Observable;

public class CommunityMainPresenter extends CommunityMainContract.ICommunityMainPresenter {
    /**
     * Group filter for topic requests; it stays 0 until setGroupId is called.
     */
    private int mGroupId;

    public CommunityMainPresenter(CommunityMainContract.ICommunityMainView view) {
        super(view);
        mModel = new CommunityMainModel();
    }

    @Override
    public void getPageInfo(int size) {
        // A full reload resets paging: mPage becomes 0, so the first request asks for page 1.
        mPage = 0;
        Observable ob = Observable.zip(getListObservable(mPage + 1, size),
                mModel.getHotGroup(),
                new BiFunction<RefreshList<TopicInfoBean>,
                        ListResult<GroupInfoBean>, BaseResult<TopicHotBean>>() {
                    @Override
                    public BaseResult<TopicHotBean> apply(RefreshList<TopicInfoBean> bean1,
                                                          ListResult<GroupInfoBean> groupInfoBeanListResult) throws Exception {
                        BaseResult<TopicHotBean> result = new BaseResult<>();
                        // The combined result takes its status and message from the topic list
                        // alone; the hot-group result contributes only its data.
                        result.setStatus(bean1.getCode());
                        result.setMsg(bean1.getMsg());
                        TopicHotBean hotBean = new TopicHotBean();
                        hotBean.setHotGroup(groupInfoBeanListResult.getData());
                        hotBean.setHotTopic(bean1.getList());
                        result.setData(hotBean);
                        return result;
                    }
                });

        HttpManager.getInstance()
                .commonRequest(ob, new BJYNetObserver<BaseResult<TopicHotBean>>() {
                    @Override
                    public void onPreRequest() {
                        mView.showLoadView();

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(BaseResult<TopicHotBean> data) {
                        mView.dataSuccess(data.getData());
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // On failure, the refresh is ended as unsuccessful before the error view
                        // is shown.
                        mView.loadFinish(false);
                        mView.showErrorData();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void setGroupId(int groupId) {
        this.mGroupId = groupId;
    }

    @Override
    public Observable<RefreshList<TopicInfoBean>> getListObservable(int page, int pageSize) {
        // The raw cast lets the model's ListItemResult stream be returned as a RefreshList stream.
        // Generic types are not checked at this point, so each emitted item is only cast where it
        // is used.
        return (Observable<RefreshList<TopicInfoBean>>) (Observable) mModel
                .getTopicList(page,mGroupId,pageSize);
    }
}
