/*
 * Groups the three roles of the comment list screen. The model fetches one page, and the presenter
 * keeps the course, type and page. The view receives rows plus a header and is told whether more
 * pages exist.
 */
package www.baijiayun.module_common.comment.contact;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;

import io.reactivex.Observable;

import java.util.List;

import www.baijiayun.module_common.comment.bean.CommentHeadWrapBean;
import www.baijiayun.module_common.comment.bean.res.CommentListRes;

public interface CommentContranct {
    interface ICommentModel extends BaseModel{
        Observable<CommentListRes> getComments(int type,String courseId, int page);
    }
    interface ICommentView extends MultiStateView{
        /**
         * isHead is true for a first-page load, when resultNew carries the header summary;
         * otherwise resultNew is null.
         */
        void dataSuccess(List result, CommentHeadWrapBean resultNew, boolean isHead);
        void loadFinish(boolean isHasMore);
    }

    abstract class ICommentPresenter extends BasePresenter<ICommentView,ICommentModel>{
        /**
         * Stores course and type for later calls and loads the first page, so it must run before
         * getComments(boolean).
         */
        public abstract void getComments(String couseId,int type);
        public abstract void getComments(boolean isRefresh);
    }
}
