/*
 * Loads comments page by page for the comment view and tells it what to show. The first overload
 * stores the id and type and loads page one. The boolean overload loads either page one again or
 * the next page. Each response becomes a header bean on a first page, the list rows, and a hasMore
 * flag that depends on whether the page was full.
 */
package com.nj.baijiayun.module_common.comment.presenter;

import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.comment.bean.CommentHeadWrapBean;
import com.nj.baijiayun.module_common.comment.bean.CommentsBean;
import com.nj.baijiayun.module_common.comment.bean.res.CommentListRes;
import com.nj.baijiayun.module_common.comment.contact.CommentContranct;
import com.nj.baijiayun.module_common.comment.model.CommentModel;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CommentPresenter extends CommentContranct.ICommentPresenter {
    /**
     * Count of pages loaded so far; requests ask for page + 1. Example: a refresh sets 0 and asks
     * for page 1, success makes it 1, and load more then asks for page 2.
     */
    int page = 0;
    private int mType;
    private String mCourseId;

    public CommentPresenter(CommentContranct.ICommentView mView) {
        this.mView = mView;
        mModel = new CommentModel();
    }

    @Override
    public void getComments(String id,int type) {
        // Every request reads these two fields, so they must be set before the boolean overload
        // runs.
        mCourseId=id;
        mType=type;
        getComments(true);
    }

    @Override
    public void getComments(boolean refresh) {
        Logger.d("changpeng refresh getComments refresh = "+refresh);
        if (refresh) {
            page = 0;
        }
        // The request goes through HttpManager's shared request path with this observer; its
        // subscription is handed to the presenter in onSubscribe.
        HttpManager.getInstance().commonRequest(mModel.getComments( mType,mCourseId,page + 1), new BJYNetObserver() {

            @Override
            public void onSuccess(Object data) {
                // The observer is untyped, so the data is cast to the comment list response.
                handleComments((CommentListRes) data);
            }

            public void handleComments(CommentListRes result) {
                List<CommentsBean> commentsBeans = result.getData().getList();
                // Only an empty first page shows the empty view; an empty later page keeps the
                // list already shown.
                if (refresh && (commentsBeans == null || commentsBeans.size() == 0)) {
                    mView.showNoData();
                }
                CommentHeadWrapBean headWrapBean = null;
                if (refresh) {
                    // The score and tags come from the same response as the first page.
                    headWrapBean = new CommentHeadWrapBean();
                    headWrapBean.setTags(result.getData().getTags());
                    headWrapBean.setScore(result.getData().getAvg_score());
                }
                // Still called for an empty page (after showNoData on the first page).
                mView.dataSuccess(commentsBeans, headWrapBean, refresh);

                if (commentsBeans == null || commentsBeans.size() == 0) {
                    mView.loadFinish(false);
                } else {
                    // The count only moves on a non-empty page, so an empty page is asked for
                    // again on the next load more.
                    page++;
                    // a full page of 10 means more may follow
                    mView.loadFinish(commentsBeans.size() == 10);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFail(ApiException mApiException) {
                // Stop the loading indicator; the page is not advanced, so the same page can be retried.
                mView.loadFinish(true);
            }

            @Override
            public void onPreRequest() {

            }
        });
    }
}
