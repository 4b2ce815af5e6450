/*
 * A ListView adapter that draws one row per coupon: its name, category, price, validity period and
 * a collect or collected label. It keeps the list it was given, not a copy. Each row's enabled
 * state follows whether its coupon is collected, and the colour selectors set on the text turn
 * that state into colours. updateCoupon changes one bean and redraws its row in place, if the row
 * is on screen, without rebinding the whole list.
 */
package www.baijiayun.module_common.coupon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.basic.utils.TimeUtils;

import java.util.List;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.bean.CouponBean;

public class CouponCollectAdapter extends BaseAdapter {

    private Context mContext;
    private List<CouponBean> mCouponList;
    private ListView mListView;

    public CouponCollectAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<CouponBean> list) {
        this.mCouponList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView never calls getItem or getView before
        // setData gives it a real list.
        return mCouponList == null ? 0 : mCouponList.size();
    }

    @Override
    public CouponBean getItem(int position) {
        return mCouponList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (mListView == null) {
            // Saves the parent ListView the first time a row is built; the list the rows belong to
            // is passed to getView as viewGroup.
            mListView = (ListView) viewGroup;
        }
        ViewHolder viewHolder;
        View contentView;
        // A null view means there is no recycled row, so one is inflated and its child views are
        // looked up once and kept in a ViewHolder tag. Recycled rows reuse those lookups.
        if (view == null) {
            viewHolder = new ViewHolder();
            contentView = View.inflate(mContext, R.layout.common_item_coupon_select_dialog, null);

            viewHolder.nameTxt = contentView.findViewById(R.id.coupon_name_txt);
            viewHolder.priceTxt = contentView.findViewById(R.id.tv_coupon_price);
            viewHolder.typeDescTxt = contentView.findViewById(R.id.coupon_type_desc_txt);
            viewHolder.selectTxt = contentView.findViewById(R.id.coupon_select_txt);
            viewHolder.priceSymbolTxt = contentView.findViewById(R.id.coupon_price_symbol_txt);
            viewHolder.periodTxt = contentView.findViewById(R.id.coupon_period_txt);
            // The colour state lists are set only when the row is inflated, because they depend on
            // the view state and not on the coupon. The setEnabled calls below switch the colours
            // through these selectors.
            viewHolder.priceSymbolTxt.setTextColor(mContext.getResources().getColorStateList(R.color.common_coupon_price_color_selector));
            viewHolder.priceTxt.setTextColor(mContext.getResources().getColorStateList(R.color.common_coupon_price_color_selector));
            viewHolder.nameTxt.setTextColor(mContext.getResources().getColorStateList(R.color.common_coupon_name_color_selector));
            contentView.setTag(viewHolder);
        } else {
            contentView = view;
            viewHolder = (ViewHolder) contentView.getTag();
        }

        CouponBean item = getItem(i);
        viewHolder.nameTxt.setText(item.getName());
        viewHolder.typeDescTxt.setText(mContext.getString(R.string.common_coupon_course_type, item.getClassfiy_name()));
        // The account value is converted by PriceUtil.getYuanPrice before it is shown.
        viewHolder.priceTxt.setText(PriceUtil.getYuanPrice(item.getAccount()));

        // valid type "2" means a fixed start/end period, otherwise a number of days
        if (item.getValid_type().equals("2"))
            viewHolder.periodTxt.setText(mContext.getString(R.string.common_date_period, TimeUtils.getDate(item.getValid_start()), TimeUtils.getDate(item.getValid_end())));
        else
            viewHolder.periodTxt.setText(mContext.getString(R.string.common_coupon_date_type_day, item.getValid_day()));

        // The label and the enabled flags are reset on every bind, because a recycled row may
        // still show the state of a different coupon.
        viewHolder.selectTxt.setText(mContext.getString(item.isCollected() ? R.string.common_coupon_collected : R.string.common_coupon_to_collect));

        // Disabling the whole row greys it out through the selectors; the dialog's click handler
        // checks isCollected separately to skip collected rows.
        contentView.setEnabled(!item.isCollected());
        viewHolder.priceTxt.setEnabled(!item.isCollected());
        viewHolder.nameTxt.setEnabled(!item.isCollected());
        viewHolder.priceSymbolTxt.setEnabled(!item.isCollected());
        return contentView;
    }

    /**
     * Reads the live bean, so it reflects any change made by updateCoupon.
     */
    public boolean isCollected(int i) {
        return mCouponList.get(i).isCollected();
    }

    public void updateCoupon(int pos, int isCollected, ListView listView) {
        CouponBean bean = mCouponList.get(pos);
        // The bean is changed in place, so a later getView call for this position draws the new
        // state even when the row is off screen now.
        bean.setIs_can_get(isCollected);
        int firstPos = listView.getFirstVisiblePosition();
        // Only rows on screen have a child view to patch. For example, if rows 5 to 9 are visible
        // and pos is 7, the child at index 7 - 5 = 2 is updated. Positions outside that range are
        // left for getView to draw when they scroll into view.
        if (pos <= listView.getLastVisiblePosition() && pos >= firstPos) {
            View view = listView.getChildAt(pos - firstPos);
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            viewHolder.selectTxt.setText(mContext.getString(bean.isCollected() ? R.string.common_coupon_collected : R.string.common_coupon_to_collect));
            view.setEnabled(!bean.isCollected());
            viewHolder.priceTxt.setEnabled(!bean.isCollected());
            viewHolder.nameTxt.setEnabled(!bean.isCollected());
            viewHolder.priceSymbolTxt.setEnabled(!bean.isCollected());
        }
    }


    /**
     * Caches a row's text views so a recycled row does not repeat its findViewById lookups.
     */
    static class ViewHolder {

        TextView priceTxt;
        TextView selectTxt;
        TextView nameTxt;
        TextView typeDescTxt;
        TextView priceSymbolTxt;
        TextView periodTxt;
    }
}
