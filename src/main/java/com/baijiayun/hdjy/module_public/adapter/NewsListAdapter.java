/*
 * Binds news list entries into a RecyclerView. Each row shows a rounded cover image loaded through
 * GlideManager, the title, the abstract, the view and comment counts, and the update time. The
 * ViewHolder looks up its views once, and binding only copies fields from the NewsListItemBean.
 */
package com.baijiayun.hdjy.module_public.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.hdjy.module_public.R;
import com.baijiayun.hdjy.module_public.bean.NewsListItemBean;

public class NewsListAdapter extends CommonRecyclerAdapter<NewsListItemBean, NewsListAdapter.ViewHolder> {

    public NewsListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.public_item_news_list_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, NewsListItemBean item, int position) {
        GlideManager.getInstance().setRoundPhoto(holder.newsImg, mContext, item.getPicture(), 3);

        holder.newsTitleTxt.setText(item.getInformation_title());
        holder.newsSummaryTxt.setText(item.getAbstract());
        // The counts go through String.valueOf so setText does not read the int as a resource id.
        holder.browserCountTxt.setText(String.valueOf(item.getClick_rate()));
        holder.commentCountTxt.setText(String.valueOf(item.getComment_count()));
        // updated_at must be a numeric string, because Integer.parseInt throws
        // NumberFormatException on anything else while the row is being bound.
        holder.timeTv.setText(TimeUtils.getDateToString(Integer.parseInt(item.getUpdated_at()), "yyyy.MM.dd HH:mm"));
    }

    /**
     * A static nested class, so holders keep no reference to the adapter. Its fields are filled
     * once in the constructor and reused each time the holder is rebound.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView newsImg;
        TextView newsTitleTxt;
        TextView newsSummaryTxt;
        TextView timeTv;
        TextView browserCountTxt;
        TextView commentCountTxt;

        public ViewHolder(View itemView) {
            super(itemView);
            newsImg = itemView.findViewById(R.id.news_img);
            newsTitleTxt = itemView.findViewById(R.id.news_title_txt);
            newsSummaryTxt = itemView.findViewById(R.id.news_summary_txt);
            timeTv = itemView.findViewById(R.id.tv_time);
            browserCountTxt = itemView.findViewById(R.id.browser_count_txt);
            commentCountTxt = itemView.findViewById(R.id.comment_count_txt);
        }
    }
}
