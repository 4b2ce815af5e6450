/*
 * Defines the MVP pieces for a list of groups. The model loads the full list or the user's list
 * and sends membership changes. The view shows the list, asks to confirm leaving one row's group,
 * and redraws one row by its position.
 */
package com.baijiayun.hdjy.module_community.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.hdjy.module_community.bean.GroupInfoBean;
import com.nj.baijiayun.module_common.bean.BaseResult;

import io.reactivex.Observable;

import java.util.List;

public interface GroupListContract {
    interface IGroupListView extends MultiStateView {

        void dataSuccess(List<GroupInfoBean> list);

        /**
         * position is the row index, so the view can confirm and then refresh that exact row.
         */
        void showUnJoinConfirm(int position, GroupInfoBean item);
        void updateGroupItem(int position, GroupInfoBean item);
    }

    interface IGroupListModel extends BaseModel {
        /**
         * Returns plain lists, so the model must unwrap the server result wrappers before
         * emitting.
         */
        Observable<List<GroupInfoBean>> getGroupList();
        Observable<List<GroupInfoBean>> getMyGroupList();

        Observable<BaseResult> joinGroup(int group_id, int states);
    }

    public abstract class AGroupListPresenter extends BasePresenter<IGroupListView, IGroupListModel> {
        public abstract void getGroupList();
        public abstract void handleJoinGroup(int position, GroupInfoBean item);
        /**
         * A separate step from handleJoinGroup, so a confirmation can come between them.
         */
        public abstract void join(int position, GroupInfoBean item);

    }

}
