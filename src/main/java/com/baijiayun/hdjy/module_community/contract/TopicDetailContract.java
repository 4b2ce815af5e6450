/*
 * Defines the MVP types for one topic's detail screen. The presenter loads the topic, toggles
 * saved and liked state, posts comments, and builds share data. The view receives content, pages
 * of comments, status ints, a finished-comment signal, a content-changed flag and share info.
 */
package com.baijiayun.hdjy.module_community.contract;

import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.hdjy.module_community.bean.TopicCommentBean;
import com.baijiayun.hdjy.module_community.bean.TopicDetailBean;
import com.google.gson.JsonObject;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListItemResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface TopicDetailContract {

    interface ITopicDetailView extends BaseView {

        void showContent(TopicDetailBean itemResult);
        /**
         * isRefresh tells the view whether to replace the shown comments or append a page.
         */
        void showComment(List<TopicCommentBean> list, boolean isRefresh);

        /**
         * status is the server value as an int; the view maps it to its own display.
         */
        void updateStarInfo(int status);

        void updateTopRateInfo(int status);

        void finishComment();

        /**
         * Marks that the topic changed, so the screen can report it when closing.
         */
        void setContentChanged();

        void share(ShareInfo info);

    }

    interface ITopicDetailModel extends BaseModel {
        Observable<BaseResult<TopicDetailBean>> getTopicDetail(int question_id);

        Observable<BaseResult<JsonObject>> starTopic(int question_id);

        Observable<BaseResult<JsonObject>> topRate(int question_id, int status);

        /**
         * No limit is passed here, although the endpoint needs one.
         */
        Observable<ListItemResult<TopicCommentBean>> getTopicComment(int question_id, int page);

        Observable<BaseResult> submitComment(Map<String, String> options);

    }

    public abstract class ATopicDetailPresenter extends BasePresenter<ITopicDetailView, ITopicDetailModel> {
        public abstract void getTopicDetail(int question_id);
        public abstract void handleStar();

        public abstract void topRate();

        /**
         * The topic id comes as a String, unlike the int ids used elsewhere; parent names the
         * comment being answered.
         */
        public abstract void submitComment(String topic_id, TopicCommentBean parent);


        /**
         * Its result reaches the view through share(ShareInfo).
         */
        public abstract void getShareInfo();

    }

}
