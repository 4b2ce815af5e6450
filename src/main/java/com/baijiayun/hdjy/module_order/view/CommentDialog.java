/*
 * Wraps a comment dialog with a star rating, a text field and optional tag checkboxes. show resets
 * the text and sets the rating to 5 when the dialog is not already open. It then starts a fresh
 * inner Presenter that loads tags and fills them in through setTags. Submitting builds a
 * CommentCallBackBean from the rate, the text and the comma-joined ids of the checked tags, and
 * hands it to the listener without closing the dialog. Dismissing unsubscribes the current
 * Presenter. setCommentCommitListener, setTags and setCourseId return this so calls can be
 * chained.
 */
package com.baijiayun.hdjy.module_order.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.widget.MyRatingBar;
import com.baijiayun.hdjy.module_order.R;
import com.baijiayun.hdjy.module_order.api.OrderApiService;
import com.baijiayun.hdjy.module_order.bean.TagBean;
import com.baijiayun.hdjy.module_order.bean.res.OrderCommentTagsRes;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;
import com.nj.baijiayun.module_common.widget.BJYDialogFactory;
import com.nj.baijiayun.module_common.widget.CommonTagViewLayout;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CommentDialog {

    private final Dialog mDialog;
    private MyRatingBar mRatingBar;
    private EditText mCommentEdit;
    private CommonTagViewLayout mFlowLayout;
    private CommentCommitListener mListener;
    /**
     * Written only by the rating listener and read when a comment is submitted.
     */
    private int mCurrentRate;
    private List<TagBean> mTagBeans;
    private LinearLayout mLlTags;
    private Context mContext;
    private String courseId;
    private Presenter mPresenter;

    public static CommentDialog buildCommentDialog(Context context) {
        return new CommentDialog(context);
    }

    public CommentDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.common_comment_layout, null);
        mContext = context;
        mRatingBar = view.findViewById(R.id.mRatingBar);
        mCommentEdit = view.findViewById(R.id.comment_context_ed);
        mFlowLayout = view.findViewById(R.id.flow_layout);
        mLlTags = view.findViewById(R.id.ll_tags);
        TextView postCommentTv = view.findViewById(R.id.post_comment_tv);
        ImageView cancelImg = view.findViewById(R.id.cancel_img);
        mRatingBar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // The cast truncates partial ratings: 4.5 stars is stored as 4.
                mCurrentRate = (int) RatingCount;
            }
        });
        mDialog = BJYDialogFactory.buildCommonDialog(context)
                .setCustomView(view);
        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        postCommentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed as typed, even when empty. No check is made, and the dialog
                // stays open for the listener to close.
                String comment = mCommentEdit.getText().toString();
                if (mListener != null) {
                    mListener.commentCommit(getCommentCallBackBean(comment));
                }
            }
        });
        // The tag area stays hidden until setTags receives a non-empty list.
        mLlTags.setVisibility(View.GONE);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // mPresenter is created in show, which runs before the dialog can be dismissed.
                mPresenter.unSubscribe();  //切断网络请求
            }
        });
    }

    private CommentCallBackBean getCommentCallBackBean(String comment) {
        CommentCallBackBean bean = new CommentCallBackBean();
        bean.comment = comment;
        bean.rate = mCurrentRate;
        bean.tags = getTags();
        return bean;
    }

    /**
     * Returns "" when no tags have been loaded. Child i of the flow layout is treated as a
     * CheckBox matching mTagBeans.get(i). For example, if children 0 and 2 are checked with ids 7
     * and 9, the result is "7,9".
     */
    private String getTags() {
        if (mTagBeans == null)
            return "";
        StringBuilder tags = new StringBuilder("");
        for (int i = 0; i < mFlowLayout.getChildCount(); i++) {
            if (((CheckBox) mFlowLayout.getChildAt(i)).isChecked()) {
                // A comma goes only between ids, never before the first one.
                if (tags.length() > 0) {
                    tags.append(",");
                }
                tags.append(mTagBeans.get(i).getId());
            }
        }
        return tags.toString();
    }

    public CommentDialog setCommentCommitListener(CommentCommitListener listener) {
        mListener = listener;
        return this;
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        // Does nothing when the dialog is already closed, so calling it twice is harmless.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @SuppressLint("DefaultLocale")
    public CommentDialog setTags(List<TagBean> tagBeans) {
        // A null or empty list keeps the previous tags and their visibility.
        if (tagBeans == null || tagBeans.size() == 0) {
            return this;
        }
        mLlTags.setVisibility(View.VISIBLE);
        mTagBeans = tagBeans;
        // Old chips are cleared first, so reloading on each show does not add them twice.
        mFlowLayout.removeAllViews();
        mFlowLayout.addTags(tagBeans);
        return this;
    }

    public CommentDialog setCourseId(String courseId) {
        this.courseId = courseId;
        return this;
    }

    public void show() {
        // Reset happens only when the dialog is closed. Calling show on an open dialog keeps the
        // typed text and rating but still restarts tag loading.
        if (mDialog != null && !mDialog.isShowing()) {
            mCommentEdit.setText("");
            mRatingBar.setStar(5);
            mDialog.show();
        }
        // The previous Presenter is unsubscribed before a new one replaces it, so only the latest
        // tag request remains registered.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        mPresenter = new Presenter();
        mPresenter.loadCommentTag();
    }

    public static final class CommentCallBackBean {
        public int rate; // 星级
        public String comment;// 评论
        public String tags; //标签，逗号隔开的id

    }

    /**
     * An inner, non-static class, so that onSuccess can call the dialog's setTags. A failed load
     * is ignored, which leaves the tag area hidden.
     */
    private class Presenter extends BasePresenter {

        private void loadCommentTag() {
            HttpManager.getInstance().commonRequest(
                    HttpManager.getInstance().getService(OrderApiService.class).getOrderCommentTags(),
                    new BJYNetObserver<OrderCommentTagsRes>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onPreRequest() {

                        }

                        @Override
                        public void onSuccess(OrderCommentTagsRes bjyBaseResponse) {
                            setTags(bjyBaseResponse.getData());
                        }

                        @Override
                        public void onFail(ApiException e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    public interface CommentCommitListener {
        void commentCommit(CommentCallBackBean commentBean);
    }
}
