/*
 * Loads the list from mModel.getMyGroupList and lets the user leave one of those groups after a
 * confirmation step. handleUnJoinGroup only asks the view to confirm, and cancelJoin performs the
 * request for the same index and item. After a leave request that returns status 200, an event is
 * posted on RxBus and the view updates that item. Each subscription is handed to addSubscribe.
 */
package com.baijiayun.hdjy.module_community.presenter;

import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.hdjy.module_community.bean.CommunityMessageBean;
import com.baijiayun.hdjy.module_community.bean.GroupInfoBean;
import com.baijiayun.hdjy.module_community.contract.GroupListContract;
import com.baijiayun.hdjy.module_community.contract.MyGroupListContract;
import com.baijiayun.hdjy.module_community.model.GroupListModel;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyGroupListPresenter extends MyGroupListContract.AMyGroupListPresenter {

    /**
     * Result of the last successful getGroupList, stored as received even when it is null or
     * empty.
     */
    private List<GroupInfoBean> myGroup;

    public MyGroupListPresenter(MyGroupListContract.IMyGroupListView mView) {
        this.mView = mView;
        mModel = new GroupListModel();
    }

    @Override
    public void getGroupList() {
        // The constructor always sets mModel to a GroupListModel.
        HttpManager.getInstance().commonRequest(mModel.getMyGroupList(), new BJYNetObserver<List<GroupInfoBean>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadView();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(List<GroupInfoBean> result) {
                myGroup = result;
                // A null result and an empty result both end in showNoData.
                if (result != null && result.size() != 0) {
                    mView.dataSuccess(result);
                } else {
                    mView.showNoData();
                }
            }

            @Override
            public void onFail(ApiException e) {
                // A load failure shows the error state without a toast message.
                mView.showErrorData();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Makes no network call; the index and item go unchanged to showUnJoinConfirm.
     */
    @Override
    public void handleUnJoinGroup(int groupIndex, GroupInfoBean groupInfoBean) {
        mView.showUnJoinConfirm(groupIndex, groupInfoBean);
    }

    @Override
    public void cancelJoin(final int groupIndex, final GroupInfoBean item) {
        // Sends the item's group id to joinGroup with 0 as the second argument.
        HttpManager.getInstance().commonRequest(mModel.joinGroup(item.getGroup_id(), 0), new BJYNetObserver<BaseResult>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(BaseResult result) {
                // Only a status of 200 posts CommunityMessageBean(2, null) on the RxBus for other
                // subscribers and updates the item; any other status just closes the loading view.
                if (result.getStatus() == 200) {
                    RxBus.getInstanceBus().post(new CommunityMessageBean(2, null));
                    mView.updateGroupItem(item);
                }
                mView.closeLoadV();
            }

            @Override
            public void onFail(ApiException e) {
                // A failure leaves the list as it is, closes the loading view and toasts the
                // message.
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
