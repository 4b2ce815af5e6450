/*
 * Shows one community group's page: a header with the group's image, name, member and topic
 * counts, join button and notice, above a two-page pager of topic lists for that group. The group
 * arrives as a GroupInfoBean in the EXTRA_GROUP_INFO intent extra. initView resolves the group id
 * from it and builds the pages, and processLogic hands the bean and the id to the presenter. The
 * IGroupTopicView methods below then update the header, the join state and the dialogs. Clicks on
 * the join button and the edit icon pass checkLogin first, and the join and member actions are
 * delegated to the presenter.
 */
package com.baijiayun.hdjy.module_community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.adapter.CommonPagerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.basic.widget.ViewPagerIndicator;
import com.baijiayun.hdjy.module_community.R;
import com.baijiayun.hdjy.module_community.bean.GroupDetailBean;
import com.baijiayun.hdjy.module_community.bean.GroupInfoBean;
import com.baijiayun.hdjy.module_community.contract.GroupTopicContract;
import com.baijiayun.hdjy.module_community.fragment.CommunityMainFragment;
import com.baijiayun.hdjy.module_community.presenter.GroupTopicPresenter;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;
import com.nj.baijiayun.module_common.widget.BJYDialogFactory;
import com.nj.baijiayun.module_common.widget.dialog.CommonMDDialog;

import java.util.ArrayList;
import java.util.List;

public class GroupTopicActivity extends BjyMvpActivity<GroupTopicContract.AGroupTopicPresenter>
        implements GroupTopicContract.IGroupTopicView {

    private TopBarView topBarView;
    private ImageView groupIv;
    private TextView nameTv;
    private TextView peopleCountTv;
    private TextView topicCountTv;
    private TextView joinTv;
    private TextView groupNoticeTv;
    private LinearLayout groupNoticeLayout;
    private ViewPager viewPager;
    private ViewPagerIndicator viewPagerIndicator;
    private ImageView editIv;

    /**
     * Page types passed to CommunityMainFragment: TYPE_HOT builds the first pager page, TYPE_NEW
     * the second.
     */
    public static final int TYPE_HOT = 1;
    public static final int TYPE_NEW = 2;

    /**
     * Intent key for the group. This activity reads a GroupInfoBean under it and
     * MyGroupListActivity writes one. startGroupInfoActivity reuses the same key for a
     * GroupDetailBean sent to GroupInfoActivity.
     */
    public static final String EXTRA_GROUP_INFO = "group_info";
    /**
     * Bean passed in by the caller, kept so processLogic can give it to the presenter.
     */
    private GroupInfoBean groupInfo;

    /**
     * Id used by both fragments and by the detail request, resolved once in initView.
     */
    private int groupId;

    @Override
    protected GroupTopicContract.AGroupTopicPresenter onCreatePresenter() {
        return new GroupTopicPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.community_layout_activity_group_detail);
        // The extra must be present: groupInfo is dereferenced a few lines below with no null
        // check.
        groupInfo = getIntent().getParcelableExtra(EXTRA_GROUP_INFO);
        topBarView = getViewById(R.id.top_bar_view);
        groupIv = getViewById(R.id.iv_group);
        nameTv = getViewById(R.id.tv_name);
        peopleCountTv = getViewById(R.id.tv_people_count);
        topicCountTv = getViewById(R.id.tv_topic_count);
        joinTv = getViewById(R.id.tv_join);
        groupNoticeLayout = getViewById(R.id.ll_group_notice);
        groupNoticeTv = getViewById(R.id.tv_group_notice);

        // A bean may carry its id in either field. id wins when it is nonzero, otherwise group_id
        // is used, so id 0 with group_id 15 gives 15. It is resolved before the fragments are
        // built because each one takes groupId.
        groupId = groupInfo.getId() == 0 ? groupInfo.getGroup_id() : groupInfo.getId();
        viewPager = getViewById(R.id.view_pager);
        viewPagerIndicator = getViewById(R.id.view_pager_indicator);

        List<Fragment> fragments = new ArrayList<>();
        // Page order follows the list: index 0 is the hot list, index 1 the newest, and the
        // indicator below starts on index 0.
        fragments.add(CommunityMainFragment.newInstance(TYPE_HOT, groupId));
        fragments.add(CommunityMainFragment.newInstance(TYPE_NEW, groupId));

        CommonPagerAdapter adapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPagerIndicator.setViewPager(viewPager, 0);

        editIv = getViewById(R.id.iv_edit);
    }

    @Override
    protected void registerListener() {
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // Left button goes back and the right button goes to handleAllUserClick; any other
                // action is ignored.
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    onBackPressed();
                } else if (action == TopBarView.ACTION_RIGHT_BUTTON) {
                    mPresenter.handleAllUserClick();
                }
            }
        });
        joinTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joining requires a login; when checkLogin fails, nothing is sent to the
                // presenter.
                if (checkLogin()) {
                    mPresenter.handleJoinClick();
                }
            }
        });
        editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLogin()) {
                    // The publish screen is started with no extras, so it gets neither the group
                    // bean nor groupId.
                    startActivity(new Intent(GroupTopicActivity.this, TopicPublishActivity.class));
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Both the passed-in bean and the resolved id are sent, since the bean alone may hold the
        // id in either field.
        mPresenter.getGroupDetailInfo(groupInfo, groupId);
    }

    @Override
    public void showGroupInfo(GroupInfoBean group) {
        // Fills the whole header; updateGroupInfo refreshes the counts, the join state and the
        // notice.
        GlideManager.getInstance().setCommonPhoto(groupIv, this, group.getImg());
        nameTv.setText(group.getName());
        peopleCountTv.setText(String.valueOf(group.getUser_count()));
        topicCountTv.setText(String.valueOf(group.getQuestion_count()));
        // is_group equal to 1 means joined; any other value shows the join button.
        updateJoinTv(group.getIs_group() == 1);
        groupNoticeTv.setText(group.getNotice());
    }

    @Override
    public void updateGroupInfo(GroupInfoBean group) {
        peopleCountTv.setText(String.valueOf(group.getUser_count()));
        topicCountTv.setText(String.valueOf(group.getQuestion_count()));
        updateJoinTv(group.getIs_group() == 1);
        groupNoticeTv.setText(group.getNotice());
    }

    @Override
    public void startGroupInfoActivity(GroupDetailBean groupInfo) {
        Intent intent = new Intent(this, GroupInfoActivity.class);
        // Same key as the incoming extra, but the value here is a GroupDetailBean, so
        // GroupInfoActivity reads that type under it.
        intent.putExtra(EXTRA_GROUP_INFO, groupInfo);
        startActivity(intent);
    }

    @Override
    public void updateJoinTv(boolean is_group) {
        // Joined shows the in-group label in the content text color on the empty rect shape. Not
        // joined shows the join label in white on the blue rect shape.
        if (is_group) {
            joinTv.setText(R.string.community_in_group);
            joinTv.setTextColor(ContextCompat.getColor(this, R.color.main_text_color_content));
            joinTv.setBackground(ContextCompat.getDrawable(this, R.drawable.common_shape_button_rect3_empty));
        } else {
            joinTv.setText(R.string.community_join_group);
            joinTv.setTextColor(ContextCompat.getColor(this, R.color.white));
            joinTv.setBackground(ContextCompat.getDrawable(this, R.drawable.common_shape_button_rect3_blue));
        }
    }

    @Override
    public void showUnJoinConfirm(GroupInfoBean groupInfo) {
        CommonMDDialog commonMDDialog = BJYDialogFactory.buildMDDialog(this)
                .setTitleTxt(R.string.common_tip)
                .setContentTxt(R.string.community_unjoin_tip)
                .setNegativeTxt(R.string.common_cancel)
                .setPositiveTxt(R.string.common_confirm);
        commonMDDialog.setOnPositiveClickListener(new CommonMDDialog.OnPositiveClickListener() {
            @Override
            public void positiveClick() {
                // Only the positive button reaches the presenter. It closes the dialog first, then
                // calls join with the same bean the confirm was raised for.
                commonMDDialog.dismiss();
                mPresenter.join(groupInfo);
            }
        });
        commonMDDialog.show();
    }
}
