/*
 * Binds face-to-face course rows in the learning list from MyLearnItemBean. Each row shows a cover
 * image, the title, a teacher line, a description built from the start date and the sales base,
 * and a price area. The price area switches between a "free" label and a currency symbol followed
 * by an amount. All views are looked up once per holder, and onBindViewHolder then fills them for
 * each item.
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
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.hdjy.module_main.R;
import com.baijiayun.hdjy.module_main.bean.MyLearnItemBean;

/**
 * Description：我的-学习-面授课程列表adapter
 */
public class MyLearnFaceAdapter extends CommonRecyclerAdapter<MyLearnItemBean, MyLearnFaceAdapter.MyLearnRecordViewHolder> {

    public MyLearnFaceAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected MyLearnRecordViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new MyLearnRecordViewHolder(mInflater.inflate(R.layout.main_item_list_my_learn_face, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(MyLearnRecordViewHolder holder, MyLearnItemBean item, int position) {
        // Loads the course cover into the row image through the shared GlideManager.
        GlideManager.getInstance().setCommonPhoto(holder.faceImg, mContext, item.getCourse_cover());
        holder.faceTitleTxt.setText(item.getTitle());
        // The teacher name is placed into the common_teacher_pre format string.
        holder.faceTeacherTxt.setText(mContext.getString(R.string.common_teacher_pre, item.getTeacher_name()));
        holder.faceDescTxt.setText(mContext.getString(R.string.common_face_play));
        // The description uses the common_face_desc format with two arguments: start_play_date
        // formatted by TimeUtils.getChinaDateTime, and sales_base converted to a string.
        holder.faceDescTxt.setText(mContext.getString(R.string.common_face_desc,
                TimeUtils.getChinaDateTime(item.getStart_play_date()),
                String.valueOf(item.getSales_base())));
        // A price of exactly 0 shows only the free label. Any other value hides that label and
        // shows the symbol and the amount formatted by PriceUtil.getCommonPrice. Both branches set
        // all three visibilities, so a reused row never shows both forms.
        if (item.getPrice() == 0) {
            holder.facePriceFreeTxt.setVisibility(View.VISIBLE);
            holder.facePriceSymbolTxt.setVisibility(View.GONE);
            holder.facePriceTxt.setVisibility(View.GONE);
        } else {
            holder.facePriceFreeTxt.setVisibility(View.GONE);
            holder.facePriceSymbolTxt.setVisibility(View.VISIBLE);
            holder.facePriceTxt.setVisibility(View.VISIBLE);
            holder.facePriceTxt.setText(PriceUtil.getCommonPrice(item.getPrice()));
        }
    }

    /**
     * Holds nine view references, each looked up once when the row is inflated.
     */
    public static class MyLearnRecordViewHolder extends RecyclerView.ViewHolder {
        ImageView faceImg;
        ImageView faceHeadImg;
        TextView faceTitleTxt;
        TextView faceTeacherTxt;
        TextView faceAddressTxt;
        TextView faceDescTxt;
        TextView facePriceSymbolTxt;
        TextView facePriceTxt;
        TextView facePriceFreeTxt;

        public MyLearnRecordViewHolder(View itemView) {
            super(itemView);
            faceImg = (ImageView) itemView.findViewById(R.id.face_img);
            faceHeadImg = (ImageView) itemView.findViewById(R.id.face_head_img);
            faceTitleTxt = (TextView) itemView.findViewById(R.id.face_title_txt);
            faceTeacherTxt = (TextView) itemView.findViewById(R.id.face_teacher_txt);
            faceAddressTxt = (TextView) itemView.findViewById(R.id.face_address_txt);
            faceDescTxt = (TextView) itemView.findViewById(R.id.face_desc_txt);
            facePriceSymbolTxt = (TextView) itemView.findViewById(R.id.face_price_symbol_txt);
            facePriceTxt = (TextView) itemView.findViewById(R.id.face_price_txt);
            facePriceFreeTxt = (TextView) itemView.findViewById(R.id.face_price_free_txt);
        }
    }
}
