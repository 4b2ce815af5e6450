/*
 * Binds the community main screen's view, model and presenter in MVP form. The view receives paged
 * topics through IMultiRefreshView and the hot lists through dataSuccess. The model fetches hot
 * groups and pages of topics per group. The presenter inherits paging from MultiRefreshPresenter
 * and adds a group id setter and a page request.
 */
package com.baijiayun.hdjy.module_community.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.hdjy.module_community.bean.GroupInfoBean;
import com.baijiayun.hdjy.module_community.bean.TopicHotBean;
import com.baijiayun.hdjy.module_community.bean.TopicInfoBean;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.template.multirefresh.IMultiRefreshView;
import com.nj.baijiayun.module_common.template.multirefresh.MultiRefreshPresenter;

import io.reactivex.Observable;

public interface CommunityMainContract {
    interface ICommunityMainView extends IMultiRefreshView<TopicInfoBean> {

        void dataSuccess(TopicHotBean hotBean);

    }

    interface ICommunityMainModel extends BaseModel {
        /**
         * Returns ListResult<GroupInfoBean>, while HttpService.getHotGroup yields
         * BaseResult<JsonObject>, so the model must convert the JSON.
         */
        Observable<ListResult<GroupInfoBean>> getHotGroup();

        Observable<ListItemResult<TopicInfoBean>> getTopicList(int type, int group_id, int page);
    }

    /**
     * Its generic arguments are the item type, the per-page result type, the view and the model,
     * in that order.
     */
    public abstract class ICommunityMainPresenter extends MultiRefreshPresenter<TopicInfoBean, ListItemResult<TopicInfoBean>, ICommunityMainView, ICommunityMainModel> {

        public ICommunityMainPresenter(ICommunityMainView iCommunityMainView) {
            super(iCommunityMainView);
        }

        public abstract void setGroupId(int group_id);

        public abstract void getPageInfo(int page);

    }

}
