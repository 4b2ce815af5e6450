/*
 * Binds coupon beans to list rows for the collect dialog, keeping each row's views in a
 * CouponViewHolder tagged on the recycled row. Each row shows the name, course type, price in
 * yuan, validity period and a collect label. A collected coupon disables the row and its name and
 * price views, so their color selectors change. updateCoupon writes the new state into the bean
 * and repaints the row directly if it is visible; rows off screen pick up the state from the bean
 * the next time getView binds them.
 */
package com.nj.baijiayun.module_common.coupon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.basic.utils.TimeUtils;
import com.nj.baijiayun.module_common.R;
import com.nj.baijiayun.module_common.bean.CouponBean;

import java.util.List;

public class CouponCollectAdapter extends BaseAdapter {
    private ListView mListView;
    private List<CouponBean> mCouponList;
    private Context mContext;

    public CouponCollectAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<CouponBean> list) {
        this.mCouponList = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows before setData is called.
        return mCouponList == null ? 0 : mCouponList.size();
    }

    @Override
    public CouponBean getItem(int position) {
        return mCouponList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (mListView == null)
            mListView = (ListView) parent;
        CouponViewHolder holder;
        if (view == null) {
            holder = new CouponViewHolder();
            view = View.inflate(mContext, R.layout.common_item_coupon_select_dialog, null);
            holder.nameText = view.findViewById(R.id.coupon_name_txt);
            holder.priceText = view.findViewById(R.id.tv_coupon_price);
            holder.typeDescText = view.findViewById(R.id.coupon_type_desc_txt);
            holder.selectText = view.findViewById(R.id.coupon_select_txt);
            holder.priceSymbolText = view.findViewById(R.id.coupon_price_symbol_txt);
            holder.periodText = view.findViewById(R.id.coupon_period_txt);
            // The color state lists are set once, when the row is created; the setEnabled calls
            // below then switch between their enabled and disabled colors.
            holder.priceSymbolText.setTextColor(mContext.getResources().getColorStateList(R.color.common_coupon_price_color_selector));
            holder.priceText.setTextColor(mContext.getResources().getColorStateList(R.color.common_coupon_price_color_selector));
            holder.nameText.setTextColor(mContext.getResources().getColorStateList(R.color.common_coupon_name_color_selector));
            view.setTag(holder);
        } else {
            holder = (CouponViewHolder) view.getTag();
        }

        CouponBean bean = getItem(position);
        holder.nameText.setText(bean.getName());
        holder.typeDescText.setText(mContext.getString(R.string.common_coupon_course_type, bean.getClassfiy_name()));
        holder.priceText.setText(PriceUtil.getYuanPrice(bean.getAccount()));
        // A valid type of "2" shows a start-to-end date range; any other value shows a day count
        // from getValid_day.
        if (bean.getValid_type().equals("2")) {
            holder.periodText.setText(mContext.getString(R.string.common_date_period, TimeUtils.getAnotherDate(bean.getValid_start()), TimeUtils.getAnotherDate(bean.getValid_end())));
        } else {
            holder.periodText.setText(mContext.getString(R.string.common_coupon_date_type_day, bean.getValid_day()));
        }
        holder.selectText.setText(mContext.getString(bean.isCollected() ? R.string.common_coupon_collected : R.string.common_coupon_to_collect));
        // Collected coupons are disabled and others are re-enabled, because a recycled row may
        // still carry the previous row's state.
        view.setEnabled(!bean.isCollected());
        holder.priceText.setEnabled(!bean.isCollected());
        holder.nameText.setEnabled(!bean.isCollected());
        holder.priceSymbolText.setEnabled(!bean.isCollected());
        return view;
    }

    public boolean isCollected(int position) {
        return mCouponList.get(position).isCollected();
    }

    /**
     * Row children are numbered from the first visible position: with first visible position 3 and
     * position 5, child index 2 is updated.
     */
    public void updateCoupon(int position, int isCollected, ListView listView) {
        CouponBean couponBean = mCouponList.get(position);
        couponBean.setIs_can_get(isCollected);
        int first = listView.getFirstVisiblePosition();
        // Off-screen positions are skipped because no child view exists for them; the bean update
        // alone covers them.
        if (position <= listView.getLastVisiblePosition() && position >= first) {
            View couponView = listView.getChildAt(position - first);
            CouponViewHolder holder = (CouponViewHolder) couponView.getTag();
            holder.selectText.setText(mContext.getString(couponBean.isCollected() ? R.string.common_coupon_collected : R.string.common_coupon_to_collect));
            couponView.setEnabled(!couponBean.isCollected());
            holder.priceText.setEnabled(!couponBean.isCollected());
            holder.nameText.setEnabled(!couponBean.isCollected());
            holder.priceSymbolText.setEnabled(!couponBean.isCollected());
        }
    }

    /**
     * Caches the row's text views, so findViewById runs only when a row is inflated.
     */
    static class CouponViewHolder {
        TextView nameText;
        TextView typeDescText;
        TextView periodText;
        TextView priceText;
        TextView selectText;
        TextView priceSymbolText;
    }
}
