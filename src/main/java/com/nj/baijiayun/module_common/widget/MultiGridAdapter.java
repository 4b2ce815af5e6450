/*
 * Adapter for a filter grid that lays out groups as one flat list: each group contributes a title
 * row followed by its items. One checked id is kept per group, so a tap replaces that group's
 * choice. A checked id that matches no item in its group shows nothing selected, yet is still
 * reported. MultiGridView installs getSpanSizeLookup with SPAN_COUNT columns, then reads
 * getCheckedIds when the user confirms.
 */
package com.nj.baijiayun.module_common.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nj.baijiayun.module_common.R;
import com.nj.baijiayun.module_common.bean.FilterBean;
import com.nj.baijiayun.module_common.bean.FilterItem;
import com.nj.baijiayun.module_common.widget.dropmenu.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选宫格：每组一个标题，下面是该组的选项，每组单选。
 * The choice of a group is the id of its checked item; 0 (nothing checked) means "all".
 */
public class MultiGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int SPAN_COUNT = 3;
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ITEM = 1;
    private static final int DEFAULT_ID = 0;

    private final Context mContext;
    private final List<FilterBean> mGroups;
    /**
     * One slot per group, sized once in the constructor. Groups added to the list afterwards have
     * no slot.
     */
    private final int[] mCheckedIds;

    public MultiGridAdapter(Context context, List<FilterBean> groups) {
        mContext = context;
        mGroups = groups == null ? new ArrayList<FilterBean>() : groups;
        mCheckedIds = new int[mGroups.size()];
    }

    /**
     * Checks the item with this id in the first group (course type).
     */
    public void setCourseType(int type) {
        // Does nothing when there are no groups.
        if (mCheckedIds.length > 0) {
            mCheckedIds[0] = type;
            notifyDataSetChanged();
        }
    }

    public void reset() {
        for (int i = 0; i < mCheckedIds.length; i++) {
            mCheckedIds[i] = DEFAULT_ID;
        }
        notifyDataSetChanged();
    }

    /**
     * One id per group, in group order.
     */
    public List<Integer> getCheckedIds() {
        // Copies the ids into a new list, so later taps do not change a list already handed out.
        List<Integer> ids = new ArrayList<>();
        for (int id : mCheckedIds) {
            ids.add(id);
        }
        return ids;
    }

    /**
     * Titles take the whole row of the grid.
     */
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A title row spans all 3 columns; an item row takes one.
                return getItemViewType(position) == TYPE_TITLE ? SPAN_COUNT : 1;
            }
        };
    }

    /**
     * {group, index in group}; index -1 is the group's title row.
     */
    private int[] locate(int position) {
        // Walks the groups, each taking one title row plus its items. With group sizes 2 and 3:
        // position 0 is title 0, positions 1 and 2 are items 0 and 1 of group 0, and position 3 is
        // title 1. For locate(4): group 0 has start 0 and 4 > 0+2, so start becomes 3; in group 1,
        // 4 <= 3+3, giving {1, 0}. Past the end it gives {-1, -1}.
        int start = 0;
        for (int g = 0; g < mGroups.size(); g++) {
            int size = itemsOf(g).size();
            if (position == start) {
                return new int[]{g, -1};
            }
            if (position <= start + size) {
                return new int[]{g, position - start - 1};
            }
            start += size + 1;
        }
        return new int[]{-1, -1};
    }

    private List<? extends FilterItem> itemsOf(int group) {
        // A group whose list is null counts as having no items, both when counting rows and when
        // locating them.
        List<? extends FilterItem> list = mGroups.get(group).getList();
        return list == null ? new ArrayList<FilterItem>() : list;
    }

    @Override
    public int getItemCount() {
        // With group sizes 2 and 3 this gives (1+2) + (1+3) = 7 rows.
        int count = 0;
        for (int g = 0; g < mGroups.size(); g++) {
            count += 1 + itemsOf(g).size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] == -1 ? TYPE_TITLE : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are plain TextViews built in code; the two view types differ only in text style,
        // background and height.
        TextView textView = new TextView(mContext);
        int dp8 = UIUtil.dp(mContext, 8);
        if (viewType == TYPE_TITLE) {
            textView.setTextSize(14);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color_accent));
            textView.setPadding(dp8, UIUtil.dp(mContext, 12), dp8, dp8);
            textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
        } else {
            textView.setTextSize(13);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setBackgroundResource(R.drawable.common_check_item_bg);
            // The color state list and the item background show the selected state, which
            // onBindViewHolder sets through setSelected.
            textView.setTextColor(ContextCompat.getColorStateList(mContext, R.color.common_check_text_color_selector));
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    UIUtil.dp(mContext, 32));
            params.setMargins(dp8, UIUtil.dp(mContext, 4), dp8, UIUtil.dp(mContext, 4));
            textView.setLayoutParams(params);
        }
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] location = locate(position);
        final int group = location[0];
        TextView textView = (TextView) holder.itemView;
        if (location[1] == -1) {
            textView.setText(mGroups.get(group).getTitle());
            return;
        }
        final FilterItem item = itemsOf(group).get(location[1]);
        textView.setText(item.getName());
        // Selection is computed from the stored id on every bind, so recycled views show the right
        // state.
        textView.setSelected(mCheckedIds[group] == item.getId());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // group and item are captured final per bind. A full refresh is needed because the
                // previously checked item in this group must be redrawn as unchecked.
                mCheckedIds[group] = item.getId();
                notifyDataSetChanged();
            }
        });
    }
}
