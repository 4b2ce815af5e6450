/*
 * Defines the MVP types for the user's own groups list. The presenter reuses
 * GroupListContract.IGroupListModel, so leaving a group goes through the same joinGroup call.
 */
package com.baijiayun.hdjy.module_community.contract;

import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.hdjy.module_community.bean.GroupInfoBean;

import java.util.List;

public interface MyGroupListContract {
    interface IMyGroupListView extends MultiStateView {

        void dataSuccess(List<GroupInfoBean> list);

        /**
         * Unlike the all-groups view, it takes no position, so the view must find the row from the
         * item.
         */
        void updateGroupItem(GroupInfoBean item);

        void showUnJoinConfirm(int position, GroupInfoBean item);

    }

    public abstract class AMyGroupListPresenter extends BasePresenter<IMyGroupListView, GroupListContract.IGroupListModel> {
        public abstract void getGroupList();
        public abstract void handleUnJoinGroup(int position, GroupInfoBean item);
        /**
         * Split from handleUnJoinGroup so that a confirmation can come before the request.
         */
        public abstract void cancelJoin(int position, GroupInfoBean item);
    }

}
