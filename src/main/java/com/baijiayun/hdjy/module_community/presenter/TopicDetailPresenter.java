/*
 * Drives a topic detail screen: it loads a topic and its comments, then handles sharing,
 * collecting, like-rating and commenting for that topic. getTopicDetail has to run first, because
 * it stores topicId and, on success, mDetailBean; every other public action returns silently while
 * mDetailBean is null. Requests go through HttpManager with BJYNetObserver callbacks that show or
 * close mView's loading view, show failures as toasts and hand each subscription to addSubscribe.
 * Comment paging lives in page and restarts at page 1 after a comment is posted.
 */
package com.baijiayun.hdjy.module_community.presenter;

import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.hdjy.module_community.bean.TopicCommentBean;
import com.baijiayun.hdjy.module_community.bean.TopicDetailBean;
import com.baijiayun.hdjy.module_community.contract.TopicDetailContract;
import com.baijiayun.hdjy.module_community.model.TopicDetailModel;
import com.google.gson.JsonObject;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;
import com.nj.baijiayun.module_common.model.CommonModel;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class TopicDetailPresenter extends TopicDetailContract.ATopicDetailPresenter {

    /**
     * Id of the topic on screen, set by getTopicDetail and read by the comment, share, star and
     * rate requests.
     */
    private int topicId;
    /**
     * Comment pages already loaded, so the comment request asks for page + 1.
     */
    private int page = 0;
    /**
     * Detail from the last successful detail request. It stays null until then, and while it is
     * null getShareInfo, handleStar, topRate and submitComment do nothing.
     */
    private TopicDetailBean mDetailBean;
    /**
     * Model used only for the share info request.
     */
    private CommonModel mCommonModel;

    public TopicDetailPresenter(TopicDetailContract.ITopicDetailView mView) {
        this.mView = mView;
        mModel = new TopicDetailModel();
        mCommonModel = new CommonModel();
    }

    @Override
    public void getTopicDetail(final int topicId) {
        // topicId is stored first because getTopicComment reads it. The comments are requested
        // before the detail request starts, and neither request waits for the other.
        this.topicId = topicId;
        getTopicComment(true);
        HttpManager.getInstance().commonRequest(mModel.getTopicDetail(topicId), new BJYNetObserver<BaseResult<TopicDetailBean>>() {

            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(BaseResult<TopicDetailBean> result) {
                mView.closeLoadV();
                // Storing the detail here is what enables the share, star, rate and comment
                // actions.
                mDetailBean = result.getData();
                mView.showContent(result.getData());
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

    @Override
    public void getShareInfo() {
        if (mDetailBean == null) {
            return;
        }
        // Requests share info with topicId and 5 as arguments. The loading view is closed in
        // onComplete or onFail, not in onSuccess.
        HttpManager.getInstance().commonRequest(mCommonModel.getShareInfo(topicId, 5), new BJYNetObserver<BaseResult<ShareInfo>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(BaseResult<ShareInfo> result) {
                mView.share(result.getData());
            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());
                mView.closeLoadV();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }
        });
    }

    @Override
    public void handleStar() {
        if (mDetailBean == null) {
            return;
        }
        HttpManager.getInstance().commonRequest(mModel.starTopic(topicId), new BJYNetObserver<BaseResult<JsonObject>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(BaseResult<JsonObject> result) {
                JsonObject jsonObject = result.getData();
                // The star state is updated only when the response carries is_collect; otherwise
                // only the loading view is closed.
                if (jsonObject.has("is_collect")) {
                    int status = jsonObject.get("is_collect").getAsInt();
                    mView.updateStarInfo(status);
                    mView.setContentChanged();
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());
                mView.closeLoadV();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }
        });
    }

    @Override
    public void topRate() {
        if (mDetailBean == null) {
            return;
        }
        // The value sent is 3 minus the stored like_status, so a status of 1 sends 2 and a status
        // of 2 sends 1.
        HttpManager.getInstance().commonRequest(mModel.topRate(topicId, 3 - mDetailBean.getQuestion_info().getLike_status()), new BJYNetObserver<BaseResult<JsonObject>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(BaseResult<JsonObject> result) {
                // Only a status of 200 applies the change. The returned status is written back
                // into mDetailBean, so the next topRate call computes its value from it.
                if (result.getStatus() == 200) {
                    JsonObject jsonObject = result.getData();
                    int status = jsonObject.get("status").getAsInt();
                    int num = jsonObject.get("num").getAsInt();
                    mDetailBean.getQuestion_info().setLike_status(status);
                    mView.updateTopRateInfo(status);
                    mView.setContentChanged();
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());
                mView.closeLoadV();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }
        });
    }

    @Override
    public void submitComment(String content, TopicCommentBean targetComment) {
        if (mDetailBean == null) {
            return;
        }
        // Form fields for the comment request; question_id comes from the loaded detail, not from
        // topicId.
        Map<String, String> map = new HashMap<>();
        map.put("question_id", String.valueOf(mDetailBean.getQuestion_info().getId()));
        // A reply carries the target comment's id and a top-level comment sends "0"; is_anonymity
        // is always "0".
        if (targetComment != null) {
            map.put("comment_id", String.valueOf(targetComment.getId()));
        } else {
            map.put("comment_id", "0");
        }
        map.put("content", content);
        map.put("is_anonymity", "0");
        HttpManager.getInstance().commonRequest(mModel.submitComment(map), new BJYNetObserver<BaseResult>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(BaseResult result) {
                // After a successful post the comment list is reloaded from page 1.
                mView.finishComment();
                getTopicComment(true);
            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());
                mView.closeLoadV();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }
        });
    }

    /**
     * first resets page to 0 so the request asks for page 1, and every call in this class passes
     * true. No loading view is shown for this request, and a failure only shows a toast.
     */
    private void getTopicComment(final boolean first) {
        if (first) {
            page = 0;
        }
        HttpManager.getInstance().commonRequest(mModel.getTopicComment(topicId, page + 1), new BJYNetObserver<ListItemResult<TopicCommentBean>>() {
            @Override
            public void onPreRequest() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(ListItemResult<TopicCommentBean> result) {
                // page advances on every successful response, even one whose list is empty.
                page++;
                mView.showComment(result.getList(), first);
            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
