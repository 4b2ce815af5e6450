/*
 * Fetches one page of comments from the common HTTP service and returns the observable
 * unsubscribed; the presenter subscribes to it.
 */
package com.nj.baijiayun.module_common.comment.model;

import com.nj.baijiayun.module_common.comment.bean.res.CommentListRes;
import com.nj.baijiayun.module_common.comment.contact.CommentContranct;
import com.nj.baijiayun.module_common.config.CommonHttpService;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

public class CommentModel implements CommentContranct.ICommentModel {
    @Override
    public Observable<CommentListRes> getComments(int type,String courseId,int page) {
        // The argument order differs: the service takes the id first, then the type, then the
        // page.
        return HttpManager.getInstance().getService(CommonHttpService.class).getComments(courseId, type, page);
    }
}
