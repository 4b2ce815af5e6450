/*
 * Fetches one page of comments for the presenter through the shared HTTP service.
 */
package www.baijiayun.module_common.comment.model;

import com.baijiayun.basic.libwapper.http.HttpManager;

import io.reactivex.Observable;

import www.baijiayun.module_common.comment.bean.res.CommentListRes;
import www.baijiayun.module_common.comment.contact.CommentContranct;
import www.baijiayun.module_common.config.CommonHttpService;

public class CommentModel implements CommentContranct.ICommentModel {
    @Override
    public Observable<CommentListRes> getComments(int type,String courseId, int page) {
        // Arguments are reordered to the endpoint's order of course id, type and page. page is the
        // one-based number the presenter sends.
        return HttpManager.getInstance().getService(CommonHttpService.class).getComments(courseId, type, page);
    }
}
