/*
 * Binds CouponBean items to coupon rows. The amount goes through PriceUtil.getYuanPrice and the
 * category names are joined into one label. The validity period is built from one of two field
 * sets chosen by valid_type, and the status text comes from states. The ViewHolder gives price and
 * name color state lists, and each bind sets the enabled flag those colors follow.
 */
package com.baijiayun.hdjy.module_user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.hdjy.module_user.R;
import com.baijiayun.hdjy.module_user.bean.CouponBean;

/**
 * 我的优惠券列表：金额、名称、适用分类、有效期和状态；只有未使用的券是亮的
 */
public class CouponAdapter extends CommonRecyclerAdapter<CouponBean, CouponAdapter.ViewHolder> {

    public CouponAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.user_item_coupon, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, CouponBean bean, int position) {
        holder.nameTv.setText(bean.getName());
        holder.priceTv.setText(PriceUtil.getYuanPrice(bean.getAccount()));
        // A null category list prints an empty string; otherwise names are joined with "、", so [A,
        // B] gives "A、B".
        holder.typeDescTv.setText(mContext.getString(R.string.common_coupon_course_type,
                bean.getClassfiy_name() == null ? "" : android.text.TextUtils.join("、", bean.getClassfiy_name())));
        if (bean.getValid_type() == 2) {
            // 有效期类型(1:按天数计算时间 2:时间段)
            holder.periodTv.setText(mContext.getString(R.string.common_date_period, TimeUtils.getDate(bean.getValid_start()), TimeUtils.getDate(bean.getValid_end())));
        } else {
            // Any valid_type other than 2 takes this branch. The start date comes from the
            // two-argument TimeUtils.getDate with expire_at and the negated valid_day, and the end
            // date is expire_at itself.
            holder.periodTv.setText(mContext.getString(R.string.common_date_period, TimeUtils.getDate(bean.getExpire_at(), -bean.getValid_day()), TimeUtils.getDate(bean.getExpire_at())));
        }
        // Any states value other than used or expired, TYPE_NORMAL included, shows the use label.
        switch (bean.getStates()) {
            case CouponBean.TYPE_USED:
                holder.statusTv.setText(R.string.user_coupon_used);
                break;
            case CouponBean.TYPE_EXPIRED:
                holder.statusTv.setText(R.string.user_coupon_expired);
                break;
            default:
                holder.statusTv.setText(R.string.user_coupon_use);
                break;
        }
        // Only TYPE_NORMAL is enabled. The flag is set on every bind, so a recycled row never
        // keeps the previous coupon's state.
        boolean enable = bean.getStates() == CouponBean.TYPE_NORMAL;
        holder.itemView.setEnabled(enable);
        holder.priceTv.setEnabled(enable);
        holder.priceSymbolTv.setEnabled(enable);
        holder.nameTv.setEnabled(enable);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView priceSymbolTv;
        TextView priceTv;
        TextView typeDescTv;
        TextView periodTv;
        TextView statusTv;

        ViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.coupon_name_txt);
            priceSymbolTv = itemView.findViewById(R.id.coupon_price_symbol_txt);
            priceTv = itemView.findViewById(R.id.tv_coupon_price);
            typeDescTv = itemView.findViewById(R.id.coupon_type_desc_txt);
            periodTv = itemView.findViewById(R.id.coupon_period_txt);
            statusTv = itemView.findViewById(R.id.tv_coupon_status);
            // The selectors are set once per holder, and the color then follows setEnabled in
            // onBindViewHolder; the type, period and status texts get no selector.
            priceSymbolTv.setTextColor(itemView.getResources().getColorStateList(R.color.common_coupon_price_color_selector));
            priceTv.setTextColor(itemView.getResources().getColorStateList(R.color.common_coupon_price_color_selector));
            nameTv.setTextColor(itemView.getResources().getColorStateList(R.color.common_coupon_name_color_selector));
        }
    }
}
