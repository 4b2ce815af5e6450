/*
 * Shows message rows in a RecyclerView, each with a formatted creation date as its title and the
 * message text as its content. The ViewHolder caches both TextViews, and binding fills them from
 * the MessageBean at that position.
 */
package com.baijiayun.hdjy.module_public.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.hdjy.module_public.R;
import com.baijiayun.hdjy.module_public.bean.MessageBean;

public class MessageAdapter extends CommonRecyclerAdapter<MessageBean, MessageAdapter.ViewHolder> {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.public_item_messagelist, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, MessageBean item, int position) {
        // created_at is stored as a string and parsed with Integer.parseInt before
        // TimeUtils.getChinaDate formats it. A non-numeric value, or one outside the int range,
        // throws NumberFormatException during binding.
        holder.title.setText(TimeUtils.getChinaDate(Integer.parseInt(item.getCreated_at())));
        holder.content.setText(item.getMessage_info());

    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its enclosing adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.message_tv_title);
            content = itemView.findViewById(R.id.message_tv_content);
        }
    }

    public void updateItem(ListView mListView, int position) {
        // 第一个可见的位置
        int firstVisiblePosition = mListView.getFirstVisiblePosition();
    }
}
