/*
 * Shows one topic with its comments, and lets a signed-in user like, collect, share and comment on
 * it. processLogic starts the load with the topic id from the intent, and the presenter answers
 * through the view callbacks. showContent fills the header and keeps the detail in mInfo,
 * showComment fills the list, and the update callbacks redraw the like and collect buttons. Every
 * write action first passes checkLogin(). The reply target stays in mReplyComment until
 * finishComment clears it.
 */
package com.baijiayun.hdjy.module_community.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.StringUtils;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_community.R;
import com.baijiayun.hdjy.module_community.adapter.TopicCommentAdapter;
import com.baijiayun.hdjy.module_community.bean.TopicCommentBean;
import com.baijiayun.hdjy.module_community.bean.TopicDetailBean;
import com.baijiayun.hdjy.module_community.bean.TopicDetailInfo;
import com.baijiayun.hdjy.module_community.contract.TopicDetailContract;
import com.baijiayun.hdjy.module_community.presenter.TopicDetailPresenter;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;
import com.nj.baijiayun.module_common.helper.PushHelper;

import java.util.List;

/**
 * 话题详情：话题内容、第一页评论、发表评论（点一条评论则回复它）、点赞、收藏、分享。
 * 点赞、收藏改变后 setResult(RESULT_OK)，打开它的列表据此重新加载。
 */
public class TopicDetailActivity extends BjyMvpActivity<TopicDetailContract.ATopicDetailPresenter>
        implements TopicDetailContract.ITopicDetailView {

    /**
     * Intent key for the topic id; when it is missing, processLogic asks the presenter for id 0.
     */
    public static final String EXTRA_TOPIC_ID = "extra_topic_id";

    private TopBarView topBarView;
    private ImageView avatarIv;
    private TextView nameTv;
    private TextView timeTv;
    private TextView contentTv;
    private TextView groupTv;
    private TextView likeTv;
    private TextView collectTv;
    private EditText commentEt;
    private TextView sendTv;
    private TopicCommentAdapter commentAdapter;

    /**
     * Detail from the last showContent; showLike and updateTopRateInfo read it without a null
     * check, so they assume content has already been shown.
     */
    private TopicDetailInfo mInfo;
    /**
     * 被回复的评论，null 时评论话题本身
     */
    private TopicCommentBean mReplyComment;

    @Override
    protected TopicDetailContract.ATopicDetailPresenter onCreatePresenter() {
        return new TopicDetailPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.community_activity_topic_detail);
        topBarView = getViewById(R.id.top_bar_view);
        avatarIv = getViewById(R.id.iv_avatar);
        nameTv = getViewById(R.id.tv_name);
        timeTv = getViewById(R.id.tv_time);
        contentTv = getViewById(R.id.tv_content);
        groupTv = getViewById(R.id.tv_group_name);
        likeTv = getViewById(R.id.tv_like);
        collectTv = getViewById(R.id.tv_collect);
        commentEt = getViewById(R.id.et_comment);
        sendTv = getViewById(R.id.tv_send);
        RecyclerView recyclerView = getViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        commentAdapter = new TopicCommentAdapter(this);
        recyclerView.setAdapter(commentAdapter);
    }

    @Override
    protected void registerListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: 返回，4: 分享
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    onBackPressed();
                } else if (action == TopBarView.ACTION_RIGHT_BUTTON && checkLogin()) {
                    mPresenter.getShareInfo();
                }
            }
        });
        likeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like and collect change nothing locally here; the buttons are redrawn only from
                // updateTopRateInfo and updateStarInfo.
                if (checkLogin()) {
                    mPresenter.topRate();
                }
            }
        });
        collectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {
                    mPresenter.handleStar();
                }
            }
        });
        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkLogin()) {
                    return;
                }
                // 只有空白的内容按空处理
                String msg = commentEt.getText().toString().trim();
                // A message of only spaces trims to empty and gets a toast instead of a request.
                // Otherwise the trimmed text is sent with the comment being replied to, or with
                // null for a comment on the topic itself.
                if (StringUtils.isEmpty(msg)) {
                    showToastMsg(R.string.community_comment_empty);
                } else {
                    mPresenter.submitComment(msg, mReplyComment);
                }
            }
        });
        commentAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<TopicCommentBean>() {
            @Override
            public void onItemClick(int position, View view, TopicCommentBean item) {
                // Tapping a comment turns the next send into a reply to it and puts that nickname
                // in the hint; the choice stays until finishComment resets it.
                mReplyComment = item;
                commentEt.setHint(getString(R.string.community_reply_hint, item.getUser_nickname()));
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mPresenter.getTopicDetail(getIntent().getIntExtra(EXTRA_TOPIC_ID, 0));
    }

    @Override
    public void showContent(TopicDetailBean bean) {
        // Only question_info is read here; it is kept in mInfo for later like updates.
        mInfo = bean.getQuestion_info();
        GlideManager.getInstance().setCommonPhoto(avatarIv, this, mInfo.getUser_avatar());
        nameTv.setText(mInfo.getUser_nickname());
        // An empty or null created_at shows as blank rather than being passed to TimeUtils.
        timeTv.setText(TextUtils.isEmpty(mInfo.getCreated_at()) ? "" : TimeUtils.getDateTime(mInfo.getCreated_at()));
        contentTv.setText(mInfo.getContent());
        // A topic with no group_info shows an empty group name.
        groupTv.setText(mInfo.getGroup_info() == null ? "" : mInfo.getGroup_info().getName());
        showLike();
        updateStarInfo(mInfo.getCollect_status());
    }

    private void showLike() {
        // Only like_status 1 selects the button; 2 or any other value leaves it unselected.
        likeTv.setSelected(mInfo.getLike_status() == 1);
        likeTv.setText(getString(R.string.community_like_count, mInfo.getLike_count()));
    }

    @Override
    public void showComment(List<TopicCommentBean> list, boolean isRefresh) {
        commentAdapter.addAll(list, isRefresh);
    }

    @Override
    public void updateStarInfo(int status) {
        // Only status 1 counts as collected; 0 or any other value shows the plain collect label.
        collectTv.setSelected(status == 1);
        collectTv.setText(status == 1 ? R.string.community_collected : R.string.community_collect);
    }

    @Override
    public void updateTopRateInfo(int status) {
        // 新状态 1 是点了赞，2 是取消了赞
        mInfo.setLike_count(Math.max(0, mInfo.getLike_count() + (status == 1 ? 1 : -1)));
        showLike();
    }

    @Override
    public void finishComment() {
        // Empties the box and drops the reply target, so the next send comments on the topic
        // itself again.
        commentEt.setText("");
        mReplyComment = null;
        commentEt.setHint(R.string.community_comment_hint);
    }

    @Override
    public void setContentChanged() {
        // Marks the result as changed so the opening screen reloads when this one closes; calling
        // it again has the same effect.
        setResult(RESULT_OK);
    }

    @Override
    public void share(ShareInfo info) {
        // A null share info is ignored without any message.
        if (info == null) {
            return;
        }
        PushHelper.getInstance().openShape(this, info, new PushHelper.ShareListener(this));
    }
}
