/*
 * Combines one fixed header row and the topic rows in a single RecyclerView adapter. The header
 * holds a horizontal list backed by groupAdapter plus a more-groups link; topic rows are created
 * and bound by itemAdapter, which keeps the topic data. setData fills both child adapters and
 * makes the rows appear, and addAll pages more topics in. Click listeners are stored here and read
 * only when a tap happens, so they can be set before or after data arrives.
 */
package com.baijiayun.hdjy.module_community.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.hdjy.module_community.R;
import com.baijiayun.hdjy.module_community.bean.GroupInfoBean;
import com.baijiayun.hdjy.module_community.bean.TopicHotBean;
import com.baijiayun.hdjy.module_community.bean.TopicInfoBean;

import java.util.List;

/**
 * 社区热门页：第一行是热门小组（横向列表和"更多小组"），后面是热门话题。
 * 话题行由 TopicItemAdapter 创建和绑定，位置比本适配器少 1（头部占第 0 行）。
 */
public class TopicHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only position 0 gets TYPE_HEADER; every other position is TYPE_ITEM.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final TopicItemAdapter itemAdapter;
    private final HotGroupAdapter groupAdapter;
    private View.OnClickListener onMoreGroupClickListener;
    /**
     * Stays false until the first setData, which keeps the list completely empty, header included,
     * while loading.
     */
    private boolean hasData;

    public TopicHeaderAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        groupAdapter = new HotGroupAdapter(context);
        itemAdapter = new ItemAdapter(context);
    }

    /**
     * Read by ItemAdapter's click listener at tap time, so setting it after construction still
     * takes effect.
     */
    private CommonRecyclerAdapter.OnItemClickListener<TopicInfoBean> onTopicClickListener;

    public void setData(TopicHotBean bean) {
        hasData = true;
        // Passes true as isRefresh to both child lists, then refreshes the outer adapter, whose
        // row count depends on itemAdapter.
        groupAdapter.addAll(bean.getHotGroup(), true);
        itemAdapter.addAll(bean.getHotTopic(), true);
        notifyDataSetChanged();
    }

    public void addAll(List<TopicInfoBean> list, boolean isRefresh) {
        // Only topics are paged in here; the hot groups keep what setData gave them. The outer
        // adapter must be notified itself because itemAdapter is never attached to a RecyclerView.
        itemAdapter.addAll(list, isRefresh);
        notifyDataSetChanged();
    }

    public void setOnTopicClickListener(CommonRecyclerAdapter.OnItemClickListener<TopicInfoBean> listener) {
        onTopicClickListener = listener;
    }

    public void setOnGroupClickListener(CommonRecyclerAdapter.OnItemClickListener<GroupInfoBean> listener) {
        groupAdapter.setOnItemClickListener(listener);
    }

    public void setOnMoreGroupClickListener(View.OnClickListener listener) {
        onMoreGroupClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(mInflater.inflate(R.layout.community_layout_topic_header, parent, false));
        }
        // Topic holders come from itemAdapter, so they match the TopicItemAdapter.ViewHolder cast
        // in onBindViewHolder.
        return itemAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header needs no binding, because its group list and more link are wired once when
        // HeaderHolder is built.
        if (position == 0) {
            return;
        }
        // Outer position 3 binds topic 2 of itemAdapter, since the header takes position 0.
        itemAdapter.onBindViewHolder((TopicItemAdapter.ViewHolder) holder, position - 1);
    }

    @Override
    public int getItemCount() {
        // 数据到来前没有任何行
        return hasData ? 1 + itemAdapter.getItemCount() : 0;
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
            // The horizontal list uses the shared groupAdapter, so it shows whatever setData last
            // put there without rebinding the header.
            RecyclerView groupRv = itemView.findViewById(R.id.rv_hot_group);
            groupRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            groupRv.setAdapter(groupAdapter);
            itemView.findViewById(R.id.tv_more_group).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMoreGroupClickListener != null) {
                        onMoreGroupClickListener.onClick(v);
                    }
                }
            });
        }
    }

    /**
     * Used as itemAdapter so that click positions are turned into topic indexes before
     * onTopicClickListener is called.
     */
    private class ItemAdapter extends TopicItemAdapter {
        ItemAdapter(Context context) {
            super(context);
            // 话题行的位置包含头部，回调前减 1
            onClickListener = new CommonRecyclerAdapter.OnClickListener() {
                @Override
                public void onClick(int position, View view) {
                    if (onTopicClickListener != null) {
                        // Both the reported position and the item lookup use position - 1, so a
                        // click reported at 1 passes topic 0.
                        onTopicClickListener.onItemClick(position - 1, view, getItem(position - 1));
                    }
                }
            };
        }
    }

    /**
     * 热门小组：图片和名字
     */
    static class HotGroupAdapter extends CommonRecyclerAdapter<GroupInfoBean, HotGroupAdapter.GroupHolder> {

        HotGroupAdapter(Context context) {
            super(context);
        }

        @Override
        protected GroupHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new GroupHolder(mInflater.inflate(R.layout.community_item_hot_group, parent, false));
        }

        @Override
        protected void onBindViewHolder(GroupHolder holder, GroupInfoBean item, int position) {
            // Only the image and name are shown; group taps go through the listener given to
            // setOnGroupClickListener.
            GlideManager.getInstance().setCommonPhoto(holder.groupIv, mContext, item.getImg());
            holder.nameTv.setText(item.getName());
        }

        static class GroupHolder extends RecyclerView.ViewHolder {
            ImageView groupIv;
            TextView nameTv;

            GroupHolder(View itemView) {
                super(itemView);
                groupIv = itemView.findViewById(R.id.iv_group);
                nameTv = itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
