/*
 * Defines the MVP types for a group's topic screen. The presenter loads group detail, handles the
 * join button and the all-members link, and drives the view to show or update the group info, the
 * join label and a leave confirmation.
 */
package com.baijiayun.hdjy.module_community.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.hdjy.module_community.bean.GroupDetailBean;
import com.baijiayun.hdjy.module_community.bean.GroupInfoBean;
import com.nj.baijiayun.module_common.bean.BaseResult;

import io.reactivex.Observable;

public interface GroupTopicContract {

    interface IGroupDetailModel extends BaseModel {
        /**
         * Takes only group_id, while HttpService.getGroupDetail also needs st, so the model
         * supplies st itself.
         */
        Observable<BaseResult<GroupDetailBean>> getGroupDetail(int group_id);
    }

    interface IGroupTopicView extends BaseView {
        void showGroupInfo(GroupInfoBean groupInfoBean);

        void startGroupInfoActivity(GroupDetailBean groupDetailBean);
        void updateJoinTv(boolean mIsMyGroup);
        void showUnJoinConfirm(GroupInfoBean groupDetailBean);

        void updateGroupInfo(GroupInfoBean groupInfoBean);
    }

    public abstract class AGroupTopicPresenter extends BasePresenter<IGroupTopicView, IGroupDetailModel> {
        /**
         * Receives both the current info record and a state int; the contract does not constrain
         * state.
         */
        public abstract void getGroupDetailInfo(GroupInfoBean infoBean, int state);
        public abstract void handleJoinClick();
        public abstract void handleAllUserClick();

        public abstract void join(GroupInfoBean groupInfoBean);
    }

}
