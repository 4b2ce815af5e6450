/*
 * Declares a news article page. The presenter loads the article, its share info and a paged
 * comment list, posts a comment, and sets praise on a comment. getShareInfo and getComment take no
 * article id, while the matching model calls need one, so the presenter has to keep the id and the
 * comment page itself.
 */
package com.baijiayun.hdjy.module_public.mvp.contract;

import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.hdjy.module_public.bean.NewsBean;
import com.baijiayun.hdjy.module_public.bean.NewsCommentBean;
import com.baijiayun.hdjy.module_public.bean.NewsInfoBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListItemResult;

import io.reactivex.Observable;

import java.util.List;

public interface NewsDetailContact {

    abstract class INewsDetailPresenter extends BasePresenter<INewsDetailView, INewsDetailModel> {
        public abstract void getNewsInfo(String article_id);

        public abstract void getShareInfo();

        public abstract void getComment(boolean isRefresh, boolean showLoading);

        public abstract void submitComment(String content);

        public abstract void doComment(int comment_id, int praise);
    }

    interface INewsDetailView extends BaseView {

        void dataSuccess(NewsBean newsBean);

        void finishComment();

        void loadFinish(boolean clear);

        /**
         * Overloads the single-article dataSuccess above; this one delivers a page of comments,
         * with the same clear flag that loadFinish takes.
         */
        void dataSuccess(List<NewsCommentBean> commentBeanList, boolean clear);

        void share(ShareInfo shareInfo);
    }

    interface INewsDetailModel extends BaseModel {

        Observable<BaseResult<NewsInfoBean>> getNewsInfo(String article_id);

        Observable<BaseResult<ShareInfo>> getShareInfo(int article_id);

        Observable<ListItemResult<NewsCommentBean>> getCommentList(String article_id, int page);

        /**
         * The article id is an int here but a String in getNewsInfo and getCommentList, so callers
         * convert between the two. parent_id is passed as a String.
         */
        Observable<BaseResult> submitComment(int article_id, String content, String parent_id);

        Observable<BaseResult> doComment(int comment_id, int praise);
    }

}
