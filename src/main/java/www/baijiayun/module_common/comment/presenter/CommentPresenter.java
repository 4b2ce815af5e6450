/*
 * Loads comment pages for one course and hands them to the view. getComments(courseId, type)
 * stores both and starts from the first page, and getComments(false) then fetches the next page.
 * The page field counts pages received so far, so each request asks for page + 1, and a non-empty
 * answer moves the counter on. A first-page answer also carries the tag list and average score,
 * which are packed into a header bean.
 */
package www.baijiayun.module_common.comment.presenter;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.List;

import www.baijiayun.module_common.comment.bean.CommentHeadWrapBean;
import www.baijiayun.module_common.comment.bean.CommentsBean;
import www.baijiayun.module_common.comment.bean.res.CommentListRes;
import www.baijiayun.module_common.comment.contact.CommentContranct;
import www.baijiayun.module_common.comment.model.CommentModel;
import www.baijiayun.module_common.http.BJYNetObserver;

public class CommentPresenter extends CommentContranct.ICommentPresenter {
    private String mCourseId;
    /**
     * Pages received so far, 0 before any; the server's numbering starts at 1.
     */
    int page = 0;
    private int mType;

    public CommentPresenter(CommentContranct.ICommentView mView) {
        this.mView = mView;
        this.mModel = new CommentModel();
    }

    @Override
    public void getComments(String couseId,int type) {
        this.mCourseId = couseId;
        mType = type;
        getComments( true);
    }
    @Override
    public void getComments(boolean isRefresh) {
        if (isRefresh) {
            // Resetting to 0 makes the request below ask for page 1.
            page = 0;
        }


        HttpManager.getInstance()
                .commonRequest(mModel.getComments(mType,mCourseId, page + 1), new BJYNetObserver() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        showComments((CommentListRes) o);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // On failure the counter is not advanced and load-more stays open, so the
                        // next load-more asks for the same page again.
                        mView.loadFinish(true);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onPreRequest() {

                    }

                    public void showComments(CommentListRes result) {
                        List<CommentsBean> bean = result.getData().getList();
                        CommentHeadWrapBean headWrapBean = null;
                        // isRefresh is captured from the enclosing call, so the header is built
                        // only for answers to a first-page request.
                        if (isRefresh) {
                            headWrapBean = new CommentHeadWrapBean();
                            headWrapBean.setTags(result.getData().getTags());
                            headWrapBean.setScore(result.getData().getAvg_score());
                        }
                        mView.dataSuccess(bean, headWrapBean
                                , isRefresh);
                        if (bean == null || bean.size() == 0) {
                            // A null or empty list ends paging and leaves the counter unchanged.
                            mView.loadFinish(false);

                        } else {
                            page++;
                            // Ten items count as a full page. A first page of 10 gives true and
                            // moves page from 0 to 1, so the next request asks for page 2; a page
                            // of 7 gives false.
                            mView.loadFinish(bean.size() == 10);
                        }
                    }

                });

    }

}
