/*
 * Loads a news article together with its first page of comments. It posts new comments, sends
 * comment actions, fetches share data and pages through comments. getNewsInfo stores the article
 * in mNewsBean, and submitComment, getShareInfo and getComment all read the article id from there,
 * so getNewsInfo must succeed before they can do anything. mPage counts the comment pages already
 * loaded, and each request asks for mPage + 1. Posting a comment and doComment both reload the
 * comments from page 1.
 */
package com.baijiayun.hdjy.module_public.mvp.presenter;

import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.hdjy.module_public.bean.NewsBean;
import com.baijiayun.hdjy.module_public.bean.NewsCommentBean;
import com.baijiayun.hdjy.module_public.bean.NewsInfoBean;
import com.baijiayun.hdjy.module_public.mvp.contract.NewsDetailContact;
import com.baijiayun.hdjy.module_public.mvp.model.NewsDetailModel;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.bean.UserLoginBean;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.Observable;

import java.util.List;

public class NewsDetailPresenter extends NewsDetailContact.INewsDetailPresenter {
    /**
     * Holds the number of comment pages loaded so far: 0 before any load or after a refresh, and 1
     * once getNewsInfo succeeds.
     */
    private int mPage = 0;
    private NewsBean mNewsBean;

    public NewsDetailPresenter(NewsDetailContact.INewsDetailView view) {
        mView = view;
        mModel = new NewsDetailModel();
    }

    @Override
    public void getNewsInfo(String newsId) {
        // Reset first so that the zipped comment request asks for page 1.
        mPage = 0;
        // Combines the news info and the first comment page into one NewsBean
        Observable<NewsBean> zip = Observable.zip(
                mModel.getNewsInfo(newsId),
                mModel.getCommentList(newsId, mPage + 1),
                new BiFunction<BaseResult<NewsInfoBean>, ListItemResult<NewsCommentBean>, NewsBean>() {
                    @Override
                    public NewsBean apply(BaseResult<NewsInfoBean> baseResult, ListItemResult<NewsCommentBean> paginationResult) throws Exception {
                        NewsBean bean = new NewsBean();
                        bean.setComments(paginationResult.getList());
                        bean.setNewsInfo(baseResult.getData());
                        return bean;
                    }
                });
        // The zip emits only after both requests succeed; if either one fails, the call goes to
        // onFail and no partial data reaches the view.
        HttpManager.getInstance().commonRequest(zip, new BJYNetObserver<NewsBean>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(NewsBean newsBeanBaseResult) {
                // Stored for later calls. The page is set to 1 because the first comment page
                // arrived together with the article.
                mNewsBean = newsBeanBaseResult;
                mPage = 1;
                mView.dataSuccess(newsBeanBaseResult);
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
    public void submitComment(String comment) {
        // If the user is not logged in, the view is sent to login. If the article has not loaded
        // yet, the method returns silently with no request.
        UserLoginBean userInfo = AppUserInfoHelper.getInstance().getUserInfo();
        if (userInfo == null) {
            mView.jumpToLogin();
            return;
        }
        if (mNewsBean == null)
            return;

        HttpManager.getInstance().commonRequest(mModel.submitComment(mNewsBean.getNewsInfo().getId(), comment, userInfo.getUid()), new BJYNetObserver<BaseResult>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(BaseResult baseResult) {
                // On status 200 the comments reload from page 1 and the input is finished. The
                // loading view stays open here and is closed by the reload's onComplete or onFail;
                // any other status closes it at once and shows the server message.
                if (baseResult.getStatus() == 200) {
                    getComment(true);
                    mView.finishComment();
                }
                else {
                    mView.showToastMsg(baseResult.getMsg());
                    mView.closeLoadV();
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

            }
        });

    }

    /**
     * Requires login but not a loaded article, and shows no loading view. A status of 200 triggers
     * a reload of the comment list from page 1.
     */
    @Override
    public void doComment(int id, int type) {
        UserLoginBean userInfo = AppUserInfoHelper.getInstance().getUserInfo();
        if (userInfo == null) {
            mView.jumpToLogin();
            return;
        }
        HttpManager.getInstance().commonRequest(mModel.doComment(id, type), new BJYNetObserver<BaseResult>() {
            @Override
            public void onPreRequest() {

            }

            @Override
            public void onSuccess(BaseResult baseResult) {
                if (baseResult.getStatus() == 200) {
                    getComment(true);
                }
                else {
                    mView.showToastMsg(baseResult.getMsg());
                }


            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());

            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getShareInfo() {
        // Same guards as submitComment: no user leads to the login screen, and no loaded article
        // means nothing is sent.
        UserLoginBean userInfo = AppUserInfoHelper.getInstance().getUserInfo();
        if (userInfo == null) {
            mView.jumpToLogin();
            return;
        }
        if (mNewsBean == null)
            return;
        HttpManager.getInstance().commonRequest(mModel.getShareInfo(mNewsBean.getNewsInfo().getId()), new BJYNetObserver<BaseResult<ShareInfo>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(BaseResult<ShareInfo> shareInfoBaseResult) {
                // The loading view stays open until onComplete or onFail closes it.
                mView.share(shareInfoBaseResult.getData());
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
     * When refresh is true, mPage resets to 0 so page 1 is requested; otherwise the next page
     * after those loaded is requested. mNewsBean is read directly, so getNewsInfo must have
     * succeeded before this is called.
     */
    @Override
    public void getComment(final boolean more, final boolean refresh) {
        if (refresh) {
            mPage = 0;
        }
        HttpManager.getInstance().commonRequest(mModel.getCommentList(String.valueOf(mNewsBean.getNewsInfo().getId()), mPage + 1), new BJYNetObserver<ListItemResult<NewsCommentBean>>() {
            @Override
            public void onPreRequest() {

            }

            @Override
            public void onSuccess(ListItemResult<NewsCommentBean> result) {
                List<NewsCommentBean> list = result.getList();
                // The page advances and the list is delivered when a list came back and it is
                // non-empty or this is not a refresh. An empty refresh or a missing list only
                // reports that loading finished. A page of fewer than 10 items ends paging; for example, 7
                // items gives loadFinish(false).
                if (list != null && (list.size() != 0 || !refresh)) {
                    mPage++;
                    mView.dataSuccess(list, refresh);
                    mView.loadFinish(list.size() < 10 ? false : true);
                }
                else {
                    //加载完成通知
                    mView.loadFinish(true);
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

    /**
     * Used after comment actions; it always passes true as the second argument, so the list
     * restarts from page 1 whatever value is given.
     */
    private void getComment(final boolean refresh) {
        getComment(refresh, true);
    }
}
