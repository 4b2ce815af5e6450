/*
 * Binds a list of coupons into selectable cards for a coupon dialog, tracking one chosen row by
 * adapter position and one enabled flag shared by all rows. Callers choose a row in one of two
 * ways. setSelection takes a position and refreshes both the old and the new row.
 * setSelectedCoupon matches a coupon's coupon_user_id and only records the index. The enabled flag
 * is read at bind time, so it must be set before rows bind or be followed by a refresh.
 */
package com.baijiayun.hdjy.module_order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.hdjy.module_order.R;
import com.baijiayun.hdjy.module_order.bean.CouponInfoBean;

import java.util.List;

/**
 * 优惠券使用列表
 */

public class CouponUseSelectListAdapter extends CommonRecyclerAdapter<CouponInfoBean.CouponBean, CouponUseSelectListAdapter.ViewHolder> {

    /**
     * Adapter index of the chosen coupon; -1 means no row is chosen.
     */
    private int mSelectedPosition = -1;

    /**
     * One flag for every row; false disables each row's item view and its price and name text
     * views at bind time.
     */
    private boolean enable;

    /**
     * Last coupon passed to setSelectedCoupon.
     */
    private CouponInfoBean.CouponBean selectedCoupon;


    public CouponUseSelectListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.order_item_coupon_select_dialog, parent, false),mContext);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, CouponInfoBean.CouponBean bean, int position) {
        holder.couponNameTxt.setText(bean.getName());
        holder.couponTypeDescTxt.setText(mContext.getString(R.string.common_coupon_course_type, bean.getClassfiy_name()));
        holder.couponPriceTxt.setText(PriceUtil.getYuanPrice(bean.getAccount()));
        // Type 2 shows the fixed start and end dates. Any other type shows a window that ends at
        // expire_at and starts valid_day days earlier, passed as a negative offset.
        if (bean.getValid_type() == 2) {
            // 有效期类型(1:按天数计算时间 2:时间段)
            holder.couponPeriodTxt.setText(mContext.getString(R.string.common_date_period, TimeUtils.getDate(bean.getValid_start()), TimeUtils.getDate(bean.getValid_end())));
        } else {
            holder.couponPeriodTxt.setText(mContext.getString(R.string.common_date_period, TimeUtils.getDate(bean.getExpire_at(), -bean.getValid_day()), TimeUtils.getDate(bean.getExpire_at())));
        }

        // Enabled rows swap background and tick by whether position equals mSelectedPosition.
        // Disabled rows always show the chosen tick and get no background set here.
        holder.itemView.setEnabled(enable);

        if (enable){
            holder.itemView.setBackgroundResource(mSelectedPosition == position ? R.drawable.common_coupon_normal : R.drawable.common_coupon_pink);
            holder.couponSelectImg.setImageResource(mSelectedPosition == position ? R.drawable.order_coupon_choose : R.drawable.order_coupon_unchoose);
        }else {
            holder.couponSelectImg.setImageResource(R.drawable.order_coupon_choose);
        }

        // These states drive the colour-state lists that the ViewHolder attaches to the same text
        // views.
        holder.couponPriceTxt.setEnabled(enable);
        holder.couponNameTxt.setEnabled(enable);
        holder.couponPriceSymbolTxt.setEnabled(enable);

    }

    /**
     * Passing -1 clears the choice without refreshing a new row, while oldPosition is refreshed
     * every time so its tick turns off. For example, setSelection(3, 1) rebinds rows 3 and 1.
     */
    public void setSelection(int selectedPosition,int oldPosition) {
        mSelectedPosition = selectedPosition;
        if (mSelectedPosition != -1){
            notifyItemChanged(mSelectedPosition);
        }
        notifyItemChanged(oldPosition);
    }

    public void setEnable(boolean enable){
        this.enable = enable;
    }

    /**
     * Call only after items are loaded and with a non-null coupon. If several items share the
     * coupon_user_id, the last match wins. With no match the previous index stays. No row is
     * refreshed here.
     */
    public void setSelectedCoupon(CouponInfoBean.CouponBean selectedCoupon) {
        this.selectedCoupon = selectedCoupon;

        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i).getCoupon_user_id() == selectedCoupon.getCoupon_user_id() ){
                this.mSelectedPosition = i;
            }
        }

    }

    @Override
    public void addAll(List<CouponInfoBean.CouponBean> list, boolean clear) {
        super.addAll(list, clear);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView couponNameTxt;
        TextView couponTypeDescTxt;
        TextView couponPriceSymbolTxt;
        TextView couponPriceTxt;
        TextView couponPeriodTxt;
        ImageView couponSelectImg;

        /**
         * Colour lists are attached once per holder, so binding only needs to toggle the enabled
         * state to change the colours.
         */
        public ViewHolder(View itemView, Context context) {
            super(itemView);

            couponNameTxt = (TextView) itemView.findViewById(R.id.coupon_name_txt);
            couponPriceTxt = (TextView) itemView.findViewById(R.id.tv_coupon_price);
            couponTypeDescTxt = (TextView) itemView.findViewById(R.id.coupon_type_desc_txt);
            couponSelectImg = (ImageView) itemView.findViewById(R.id.iv_coupon_select);
            couponPriceSymbolTxt = (TextView) itemView.findViewById(R.id.coupon_price_symbol_txt);
            couponPeriodTxt = (TextView) itemView.findViewById(R.id.coupon_period_txt);

            couponPriceSymbolTxt.setTextColor(context.getResources().getColorStateList(R.color.common_coupon_price_color_selector));
            couponPriceTxt.setTextColor(context.getResources().getColorStateList(R.color.common_coupon_price_color_selector));
            couponNameTxt.setTextColor(context.getResources().getColorStateList(R.color.common_coupon_name_color_selector));

        }

    }

}
