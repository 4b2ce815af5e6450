/*
 * Binds home-page recommended-course rows, one IndexDetonationData item per row, showing a rounded
 * cover image, the title, a sales-count label and a comment-grade label. The base
 * CommonRecyclerAdapter supplies mContext and mInflater and calls onCreateDefaultViewHolder before
 * onBindViewHolder. The ViewHolder looks up its four views once, so each bind only sets content.
 */
package com.baijiayun.hdjy.module_main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.hdjy.module_main.R;
import com.baijiayun.hdjy.module_main.bean.IndexDetonationData;

/**
 * Description：首页-爆款推荐-item
 */
class MainDetonationAdapter extends CommonRecyclerAdapter<IndexDetonationData,
        MainDetonationAdapter.ViewHolder> {

    public MainDetonationAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected MainDetonationAdapter.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null root, so the layout params on the XML root are not
        // applied here and RecyclerView gives the row its default params.
        return new ViewHolder(mInflater.inflate(R.layout.main_item_list_detonation_item, null));
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(MainDetonationAdapter.ViewHolder holder,
                                    IndexDetonationData item, int position) {
        //爆款推荐
        holder.detonationCountTxt.setText(mContext.getString(R.string.main_learning_num,
                item.getSales_num()));
        // The 3 dp corner radius is converted to pixels through DensityUtil, so the rounding
        // scales with screen density.
        GlideManager.getInstance().setRoundPhoto(holder.detonationImg, mContext,
                item.getCourse_cover(), DensityUtil.dp2px(3.0F));
        holder.detonationTitleTxt.setText(item.getTitle());
        // The grade value is placed into the main_comment_grade format string, in the same way the
        // sales count is placed into main_learning_num above.
        holder.detonationFractionTxt.setText(mContext.getString(R.string.main_comment_grade,
                item.getComment_grade()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        //爆款推薦
        ImageView detonationImg;
        TextView detonationTitleTxt;
        TextView detonationCountTxt;
        TextView detonationFractionTxt;

        public ViewHolder(View itemView) {
            super(itemView);

            detonationImg = (ImageView) itemView.findViewById(R.id.detonation_img);
            detonationTitleTxt = (TextView) itemView.findViewById(R.id.detonation_title_txt);
            detonationCountTxt = (TextView) itemView.findViewById(R.id.detonation_count_txt);
            detonationFractionTxt = (TextView) itemView.findViewById(R.id.detonation_fraction_txt);
        }
    }

}
