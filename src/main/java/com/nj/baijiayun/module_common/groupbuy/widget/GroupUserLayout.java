/*
 * Row of member seats for one group. setUserList() rebuilds the row from scratch on each call, one
 * seat per joined member or per open place, whichever count is larger. Joined seats load the
 * member's avatar, and the first is labelled as leader. Remaining seats show the default head
 * faded.
 */
package com.nj.baijiayun.module_common.groupbuy.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.glide.GlideManager;
import com.nj.baijiayun.module_common.R;
import com.nj.baijiayun.module_common.groupbuy.bean.GroupUserItem;

import java.util.List;

/**
 * 拼团成员头像排：已参团的人显示头像（第一个标“团长”），空位显示淡色占位。
 */
public class GroupUserLayout extends LinearLayout {

    public GroupUserLayout(Context context) {
        this(context, null);
    }

    public GroupUserLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * users is the group size: with 2 joined of 3, two avatars and one empty seat are shown.
     */
    public void setUserList(List<GroupUserItem> userList, int users) {
        // Clears earlier seats so repeated calls replace the row instead of appending to it.
        removeAllViews();
        int joined = userList == null ? 0 : userList.size();
        // The larger count wins: users 3 with 5 joined gives 5 seats with no empty ones; a null
        // list with users 2 gives 2 empty seats; users 0 with a null list gives an empty row.
        int seats = Math.max(users, joined);
        float density = getResources().getDisplayMetrics().density;
        // Avatars are 40 dp square with 6 dp on each side of every seat; with density 2 that is 80
        // px and 12 px.
        int size = (int) (40 * density);
        int margin = (int) (6 * density);
        for (int i = 0; i < seats; i++) {
            LinearLayout seat = new LinearLayout(getContext());
            seat.setOrientation(VERTICAL);
            seat.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView avatar = new ImageView(getContext());
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            seat.addView(avatar, new LayoutParams(size, size));
            TextView label = new TextView(getContext());
            label.setTextSize(11);
            label.setTextColor(ContextCompat.getColor(getContext(), R.color.base_course_txt_color));
            // Indices below joined are members from userList; the rest are empty places.
            if (i < joined) {
                GlideManager.getInstance().setCommonPhoto(avatar, R.drawable.common_default_head, getContext(),
                        userList.get(i).getAvatar(), false);
                // Only the first joined member gets a label text; every seat still gets a TextView
                // so the seats share one structure.
                if (i == 0) {
                    label.setText(R.string.common_group_leader);
                }
            } else {
                avatar.setImageResource(R.drawable.common_default_head);
                // Faded default head marks a place not yet taken.
                avatar.setAlpha(0.35f);
            }
            seat.addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = margin;
            params.rightMargin = margin;
            addView(seat, params);
        }
    }
}
