/*
 * Presenter for the list of all groups; it loads the list and lets the user join or leave each
 * group. Taps go to handleJoinGroup, which either asks the view to confirm leaving or calls join
 * directly. join sends the opposite of the group's current membership state. When the server
 * answers 200, it flips the bean in place and asks the view to redraw that row.
 */
package com.baijiayun.hdjy.module_community.presenter;

import com.baijiayun.hdjy.module_community.bean.GroupInfoBean;
import com.baijiayun.hdjy.module_community.contract.GroupListContract;
import com.baijiayun.hdjy.module_community.model.GroupListModel;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class GroupListPresenter extends GroupListContract.AGroupListPresenter {
    /**
     * Holds the most recently loaded list, replaced on each successful getGroupList.
     */
    private List<GroupInfoBean> allGroup;

    public GroupListPresenter(GroupListContract.IGroupListView mView) {
        this.mView = mView;
        mModel = new GroupListModel();
    }

    @Override
    public void getGroupList() {
        HttpManager.getInstance()
                .commonRequest(mModel
                        .getGroupList(), new BJYNetObserver<List<GroupInfoBean>>() {
                    @Override
                    public void onPreRequest() {
                        mView.showLoadView();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(List<GroupInfoBean> list) {
                        allGroup = list;
                        // An empty list shows the no-data view instead of an empty list.
                        if (list.size() == 0) {
                            mView.showNoData();
                        } else {
                            mView.dataSuccess(list);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showErrorData();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void handleJoinGroup(int position, GroupInfoBean bean) {
        // is_group 1 means the user is already a member, so leaving needs confirmation; any other
        // value joins at once.
        if (bean.getIs_group() == 1) {
            mView.showUnJoinConfirm(position, bean);
        } else {
            join(position, bean);
        }

    }

    @Override
    public void join(int position, GroupInfoBean item) {
        HttpManager.getInstance()
                .commonRequest(mModel
                        .joinGroup(item.getId(), 1 - item.getIs_group()), new BJYNetObserver<BaseResult>() {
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
                        // The local flag flips only when the server returns 200; any other status
                        // leaves the row unchanged and shows no message.
                        if (result.getStatus() == 200) {
                            item.setIs_group(1 - item.getIs_group());
                            mView.updateGroupItem(position, item);
                        }
                        // The loading dialog is closed whether or not the status was 200.
                        mView.closeLoadV();

                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadV();
                        // Failures show the exception's message as a toast after the loading
                        // dialog closes.
                        mView.showToastMsg(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
