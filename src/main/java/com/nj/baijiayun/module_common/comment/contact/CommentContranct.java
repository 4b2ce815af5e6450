/*
 * Ties the comment list screen together: the view receives rows and load-more state, the model
 * fetches one page per call, and the presenter keeps the paging state between them.
 */
package com.nj.baijiayun.module_common.comment.contact;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.nj.baijiayun.module_common.comment.bean.CommentHeadWrapBean;
import com.nj.baijiayun.module_common.comment.bean.res.CommentListRes;

import io.reactivex.Observable;

import java.util.List;

public interface CommentContranct {
    interface ICommentView extends MultiStateView {
        void dataSuccess(List commentsBeans, CommentHeadWrapBean headWrapBean, boolean refresh);

        void loadFinish(boolean hasMore);
    }

    interface ICommentModel extends BaseModel {
        Observable<CommentListRes> getComments(int type, String id, int page);
    }

    abstract class ICommentPresenter extends BasePresenter<ICommentView, ICommentModel> {
        public abstract void getComments(String id, int type);
        /**
         * Loads the first page when refresh is true and the next page otherwise, using the id and
         * type stored by the other overload, which must run first.
         */
        public abstract void getComments(boolean refresh);
    }
}
