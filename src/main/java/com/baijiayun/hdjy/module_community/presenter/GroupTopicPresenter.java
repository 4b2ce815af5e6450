/*
 * Presenter for one group's page. It shows the group info passed in from the previous screen right
 * away, then loads the full detail from the server and swaps it in. Joining and leaving reuse
 * GroupListModel.joinGroup with the stored groupId. A successful change is broadcast on RxBus.
 * getGroupDetailInfo has to run before handleJoinClick, because it sets mGroupInfo and groupId,
 * which the join path reads.
 */
package com.baijiayun.hdjy.module_community.presenter;

import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.hdjy.module_community.bean.CommunityMessageBean;
import com.baijiayun.hdjy.module_community.bean.GroupDetailBean;
import com.baijiayun.hdjy.module_community.bean.GroupInfoBean;
import com.baijiayun.hdjy.module_community.contract.GroupTopicContract;
import com.baijiayun.hdjy.module_community.model.GroupDetailModel;
import com.baijiayun.hdjy.module_community.model.GroupListModel;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

public class GroupTopicPresenter extends GroupTopicContract.AGroupTopicPresenter {
    /**
     * This stays null until getGroupDetailInfo succeeds; mGroupInfo holds the passed-in info until then.
     */
    private GroupDetailBean mDetailBean;
    private int groupId;//传递过来的id
    /**
     * Used only for the join and leave request; the group detail goes through mModel.
     */
    private GroupListModel listModel;

    public GroupTopicPresenter(GroupTopicContract.IGroupTopicView mView) {
        this.mView = mView;
        mModel = new GroupDetailModel();
        listModel = new GroupListModel();

    }


    @Override
    public void handleJoinClick() {
        // Reads mGroupInfo, which holds the passed-in info until the detail has loaded. Members are asked
        // to confirm leaving; others join directly.
        if (mGroupInfo.getIs_group() == 1) {
            mView.showUnJoinConfirm(mGroupInfo);
        } else {
            join(mGroupInfo);
        }
    }

    @Override
    public void handleAllUserClick() {
        // Taps before the detail has loaded are ignored.
        if (mDetailBean == null) {
            return;
        }
        mView.startGroupInfoActivity(mDetailBean);
    }

    @Override
    public void join(GroupInfoBean item) {
        HttpManager.getInstance()
                .commonRequest(listModel.joinGroup(groupId, 1 - item.getIs_group()), new BJYNetObserver<BaseResult>() {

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
                        mView.closeLoadV();
                        if (result.getStatus() == 200) {
                            // A CommunityMessageBean with type 2 and no payload is posted before
                            // the local flag flips.
                            RxBus.getInstanceBus().post(new CommunityMessageBean(2,null));
                            item.setIs_group(1 - item.getIs_group());
                            // updateJoinTv receives true when the user is now a member.
                            mView.updateJoinTv(item.getIs_group()==1);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showToastMsg(e.getMessage());
                        mView.closeLoadV();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * The group info shown on the page and read by handleJoinClick. It is first set from the
     * argument, then replaced by the server's group_info when the detail loads.
     */
    private GroupInfoBean mGroupInfo;

    @Override
    public void getGroupDetailInfo(GroupInfoBean groupInfo, int id) {
        groupId = id;
        mGroupInfo = groupInfo;
        // The passed-in info is shown immediately, so the page has content while the request is in
        // flight.
        mView.showGroupInfo(groupInfo);

        HttpManager.getInstance()
                .commonRequest(mModel
                        .getGroupDetail(groupId), new BJYNetObserver<BaseResult<GroupDetailBean>>() {

                    @Override
                    public void onPreRequest() {
                        mView.showLoadV();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(BaseResult<GroupDetailBean> data) {
                        mView.closeLoadV();
                        GroupDetailBean bean = data.getData();
                        // After this, join clicks read the server's membership flag instead of the
                        // one passed in.
                        mGroupInfo = bean.getGroup_info();
                        mDetailBean =bean;
                        mView.updateGroupInfo(mGroupInfo);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showToastMsg(e.getMessage());
                        mView.closeLoadV();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
