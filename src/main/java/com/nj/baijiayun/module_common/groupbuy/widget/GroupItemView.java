/*
 * Row view for one open group. showContent() binds the leader's avatar, nickname and
 * missing-member count. updateTime() must then be called, for example on a timer, to fill the
 * countdown and switch the join button on or off. A tap on the join button reports the bound
 * group's id to the listener.
 */
package com.nj.baijiayun.module_common.groupbuy.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.glide.GlideManager;
import com.nj.baijiayun.module_common.R;
import com.nj.baijiayun.module_common.groupbuy.bean.GroupItemBean;

/**
 * 一个正在拼的团：团长头像、昵称、还差几人、剩余时间和“去拼团”按钮。
 */
public class GroupItemView extends LinearLayout {
    private ImageView mAvatarIv;
    private TextView mNicknameTv;
    private TextView mNeedTv;
    private TextView mLeftTimeTv;
    private TextView mJoinTv;
    private GroupItemBean mGroupItem;
    private OnJoinGroupListener mOnJoinGroupListener;

    public GroupItemView(Context context) {
        this(context, null);
    }

    public GroupItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 15 dp horizontal padding and half of that vertically; with density 3 this is 45 px sides
        // and 22 px top and bottom (integer division).
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        LayoutInflater.from(context).inflate(R.layout.common_group_item_view, this);
        mAvatarIv = findViewById(R.id.iv_group_avatar);
        mNicknameTv = findViewById(R.id.tv_group_nickname);
        mNeedTv = findViewById(R.id.tv_group_need);
        mLeftTimeTv = findViewById(R.id.tv_group_left_time);
        mJoinTv = findViewById(R.id.tv_group_join);
        mJoinTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping before a listener is set or before any item is bound does nothing.
                if (mOnJoinGroupListener != null && mGroupItem != null) {
                    mOnJoinGroupListener.onJoinGroup(mGroupItem.getId());
                }
            }
        });
    }

    /**
     * Binding null clears the stored item but leaves the previous texts on screen; later clicks
     * and updateTime() calls then do nothing.
     */
    public void showContent(GroupItemBean groupItem) {
        mGroupItem = groupItem;
        if (groupItem == null) {
            return;
        }
        mNicknameTv.setText(groupItem.getUser_nickname());
        // The countdown is not set here, so callers need updateTime() after binding for the time
        // text to appear.
        mNeedTv.setText(getContext().getString(R.string.common_group_need_format, groupItem.getLack_num()));
        GlideManager.getInstance().setCommonPhoto(mAvatarIv, R.drawable.common_default_head, getContext(),
                groupItem.getAvatar(), false);
    }

    /**
     * Shows the time left until the group's end_time (seconds); an ended group cannot be joined.
     */
    public void updateTime(long currentTimeMillis) {
        if (mGroupItem == null) {
            return;
        }
        // end_time is in seconds and the clock in milliseconds. Example: end_time 1000 with now at
        // 940000 ms leaves 60000 ms, shown as "00:01:00".
        long leftMs = mGroupItem.getEnd_time() * 1000 - currentTimeMillis;
        if (leftMs <= 0) {
            mLeftTimeTv.setText(R.string.common_group_ended);
            // Disabling plus half alpha makes an ended group both unclickable and visibly greyed;
            // the else branch restores both, so a reused view recovers.
            mJoinTv.setEnabled(false);
            mJoinTv.setAlpha(0.5f);
        } else {
            mLeftTimeTv.setText(getContext().getString(R.string.common_group_left_time_format, GroupTimeFormat.format(leftMs)));
            mJoinTv.setEnabled(true);
            mJoinTv.setAlpha(1f);
        }
    }

    /**
     * Pass null to stop receiving join taps.
     */
    public void setOnJoinGroupListener(OnJoinGroupListener listener) {
        mOnJoinGroupListener = listener;
    }

    public interface OnJoinGroupListener {
        /**
         * groupId is the id of the group (spell group) to join.
         */
        void onJoinGroup(int groupId);
    }
}
