/*
 * Fills course list rows in a RecyclerView, one SubjectItemBean per row, through the hooks of
 * CommonRecyclerAdapter. onCreateDefaultViewHolder inflates the shared course row layout, and
 * ViewHolder looks up its views once and strikes through the original-price text. onBindViewHolder
 * then writes the enrollment count, the price block, the title with its sales icon, the course
 * type name, the teacher and the cover image for each bean.
 */
package com.baijiayun.hdjy.module_course.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.fragment.bean.SubjectItemBean;
import com.nj.baijiayun.module_common.config.CommonConstant;
import com.nj.baijiayun.module_common.helper.SalesHelper;

public class SubjectItemAdapter extends CommonRecyclerAdapter<SubjectItemBean, SubjectItemAdapter.ViewHolder> {

    public SubjectItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(
                mInflater.inflate(R.layout.common_item_course_list_layout, null));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, SubjectItemBean listBean, int position) {
        // Appends the enrollment suffix to the raw sales count, so a count of 12 shows as
        // "12人已报名".
        holder.shoppingCountTv.setText(listBean.getSales_num() + "人已报名");
        // Every branch sets the visibility of all the price views, because a recycled row may
        // still hold another branch's state. With a group-buy, the spell price is the main price
        // and the regular price appears struck through, formatted with common_price_format.
        if(listBean.isHasSpell()){
            holder.price_tv.setText(PriceUtil.getCommonPrice(listBean.getSpell_price()));
            holder.price_tv.setVisibility(View.VISIBLE);
            holder.priceSymbolTxt.setVisibility(View.VISIBLE);
            holder.priceFreeTv.setVisibility(View.GONE);
            holder.originPriceTv.setVisibility(View.VISIBLE);
            holder.originPriceTv.setText(mContext.getString(R.string.common_price_format, PriceUtil.getCommonPrice(listBean.getPrice())));
        }else{
            holder.originPriceTv.setVisibility(View.GONE);
            //没有拼团
            if (listBean.getPrice() == 0) {
                holder.price_tv.setVisibility(View.GONE);
                holder.priceSymbolTxt.setVisibility(View.GONE);
                holder.priceFreeTv.setVisibility(View.VISIBLE);
            } else {
                holder.price_tv.setText(PriceUtil.getCommonPrice(listBean.getPrice()));
                holder.price_tv.setVisibility(View.VISIBLE);
                holder.priceSymbolTxt.setVisibility(View.VISIBLE);
                holder.priceFreeTv.setVisibility(View.GONE);
            }
        }



        // The title is combined with an image chosen from the coupon and group-buy flags and set
        // as spannable text.
        holder.title_tv.setText(
                SalesHelper.makeImageTitle(mContext, listBean.getTitle(),
                        SalesHelper.getSalesImage(listBean.getIs_has_coupon(), listBean.getIs_has_spell())),
                TextView.BufferType.SPANNABLE);
        holder.courseTypeTv.setText(CommonConstant.getCoureName(listBean.getCourse_type()));
        holder.teacher_tv.setText("讲师：" + listBean.getTeacher_name());
        GlideManager.getInstance().setCommonPhoto(holder.course_img, mContext, listBean.getCourse_cover());
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView course_img;
        TextView title_tv;
        TextView teacher_tv;
        TextView price_tv;
        TextView priceFreeTv;
        TextView priceSymbolTxt;
        TextView shoppingCountTv;
        TextView courseTypeTv;
        TextView originPriceTv;


        public ViewHolder(View itemView) {
            super(itemView);
            course_img = itemView.findViewById(R.id.iv_course);
            shoppingCountTv = itemView.findViewById(R.id.tv_shopping_count);
            price_tv = itemView.findViewById(R.id.tv_price);
            title_tv = itemView.findViewById(R.id.title_tv);
            teacher_tv = itemView.findViewById(R.id.teacher_tv);
            priceFreeTv = itemView.findViewById(R.id.tv_price_free);
            priceSymbolTxt = itemView.findViewById(R.id.tv_price_symbol);
            courseTypeTv = itemView.findViewById(R.id.tv_course_type);
            originPriceTv = itemView.findViewById(R.id.tv_origin_price);
            // OR-ing keeps the paint's existing flags and adds strike-through once, when the
            // holder is created, so later binds need not set it again.
            originPriceTv.getPaint().setFlags(originPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

}
