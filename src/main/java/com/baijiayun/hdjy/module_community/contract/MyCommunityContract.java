/*
 * Defines the MVP types for the user's own community pages, holding the topics the user took part
 * in and the topics the user saved. The presenter extends BasePresenter rather than
 * MultiRefreshPresenter, so it handles paging itself through its flag overloads.
 */
package com.baijiayun.hdjy.module_community.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.hdjy.module_community.bean.TopicInfoBean;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.template.multirefresh.IMultiRefreshView;

import io.reactivex.Observable;

import java.util.List;

public interface MyCommunityContract {

    interface IMyCommunityView extends IMultiRefreshView<TopicInfoBean> {
        void dataSuccess(List<TopicInfoBean> itemResult);

    }

    interface IMyCommunityModel extends BaseModel {
        /**
         * Each takes only page, so the model decides the page size sent as count.
         */
        Observable<ListItemResult<TopicInfoBean>> getParticipateInfo(int page);
        Observable<ListItemResult<TopicInfoBean>> getFavoritesInfo(int page);

    }

    public abstract class IMyCommunityPresenter extends BasePresenter<IMyCommunityView, IMyCommunityModel> {
        public abstract void getParticipateInfo();
        /**
         * The flags choose between appending a page and replacing the list, and whether the view
         * should show an empty state; the no-argument overload picks them for the caller.
         */
        public abstract void getParticipateInfo(boolean isLoadMore, boolean isNeedEmpty);

        public abstract void getFavoritesInfo();
        public abstract void getFavoritesInfo(boolean isLoadMore, boolean isNeedEmpty);

    }

}
