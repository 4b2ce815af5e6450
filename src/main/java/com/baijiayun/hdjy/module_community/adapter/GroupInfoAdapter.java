/*
 * Lists the member avatars of one group. setData copies the users out of a GroupDetailBean into
 * the adapter's own list, and binding loads each avatar through GlideManager by position.
 */
package com.baijiayun.hdjy.module_community.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.hdjy.module_community.R;
import com.baijiayun.hdjy.module_community.bean.GroupDetailBean;
import com.baijiayun.hdjy.module_community.bean.GroupUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 小组成员的头像
 */
public class GroupInfoAdapter extends RecyclerView.Adapter<GroupInfoAdapter.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Owned by the adapter and refilled on each setData, so later adds or removes on the bean's
     * list do not show until setData runs again.
     */
    private final List<GroupUserBean> users = new ArrayList<>();

    public GroupInfoAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(GroupDetailBean bean) {
        // A null bean or a null user_list leaves the list empty, and the full refresh runs in
        // every case.
        users.clear();
        if (bean != null && bean.getUser_list() != null) {
            users.addAll(bean.getUser_list());
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.community_item_group_user, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GlideManager.getInstance().setCommonPhoto(holder.avatarIv, mContext, users.get(position).getAvatar());
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarIv;

        ViewHolder(View itemView) {
            super(itemView);
            avatarIv = itemView.findViewById(R.id.iv_avatar);
        }
    }
}
