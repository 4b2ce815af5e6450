/*
 * Group-buy summary block for a detail page. showContent() binds group size, price and the number
 * of open groups, hiding the whole view when there is no offer. It then calls updateTime() once so
 * the end text is filled at once. Later calls to updateTime() with the current time refresh the
 * countdown against the stored offer.
 */
package com.nj.baijiayun.module_common.groupbuy.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.utils.PriceUtil;
import com.nj.baijiayun.module_common.R;
import com.nj.baijiayun.module_common.groupbuy.bean.GroupBuyBean;

/**
 * 详情页的拼团信息：几人团、拼团价、还有几个团在拼、活动剩余时间。
 */
public class GroupLayoutView extends LinearLayout {
    private TextView mTitleTv;
    private TextView mTimeTv;
    private TextView mCountTv;
    private GroupBuyBean mGroupBuy;

    public GroupLayoutView(Context context) {
        this(context, null);
    }

    public GroupLayoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        LayoutInflater.from(context).inflate(R.layout.common_group_layout_view, this);
        mTitleTv = findViewById(R.id.tv_group_buy_title);
        mTimeTv = findViewById(R.id.tv_group_buy_time);
        mCountTv = findViewById(R.id.tv_group_buy_count);
    }

    public void showContent(GroupBuyBean groupBuy) {
        mGroupBuy = groupBuy;
        if (groupBuy == null) {
            // No offer hides the block and stores null, so later updateTime() calls return early.
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Group size and price share one TextView, separated by two spaces; the price goes through
        // PriceUtil.getCommonPrice before formatting.
        mTitleTv.setText(getContext().getString(R.string.common_group_count_format, groupBuy.getUser_num())
                + "  " + getContext().getString(R.string.common_group_price_format, PriceUtil.getCommonPrice(groupBuy.getSpell_price())));
        // A null group list counts as zero open groups, and the count line is hidden when there
        // are none.
        int openGroups = groupBuy.getGroupList() == null ? 0 : groupBuy.getGroupList().size();
        mCountTv.setText(getContext().getString(R.string.common_group_open_count_format, openGroups));
        mCountTv.setVisibility(openGroups > 0 ? View.VISIBLE : View.GONE);
        // Fills the time text at bind time so it is not blank before the first external refresh.
        updateTime(System.currentTimeMillis());
    }

    /**
     * end_time is in seconds; 0 means the group buy has no end.
     */
    public void updateTime(long currentTimeMillis) {
        if (mGroupBuy == null) {
            return;
        }
        long endTime = mGroupBuy.getEnd_time();
        // end_time 0 shows the no-end text and skips the countdown entirely.
        if (endTime == 0) {
            mTimeTv.setText(R.string.common_group_no_end);
            return;
        }
        // Example: end_time 7200 with now at 3600000 ms leaves 3600000 ms, shown as "01:00:00";
        // zero or less shows the ended text.
        long leftMs = endTime * 1000 - currentTimeMillis;
        if (leftMs <= 0) {
            mTimeTv.setText(R.string.common_group_ended);
        } else {
            mTimeTv.setText(getContext().getString(R.string.common_group_end_format, GroupTimeFormat.format(leftMs)));
        }
    }
}
