/*
 * Horizontal row inviting the user to join VIP and showing how much VIP would save. DetailActivity
 * fills it through setVipDiscountPrice, and a host can attach a click handler to the join text.
 */
package com.nj.baijiayun.module_common.template.shopdetail;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.utils.PriceUtil;
import com.nj.baijiayun.module_common.R;

public class JoinVipLayout extends LinearLayout {

    private TextView mJoinVipTv;
    private TextView mJoinVipDescTv;

    public JoinVipLayout(Context context) {
        this(context, null);
    }

    public JoinVipLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JoinVipLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.common_layout_join_vip_layout, this);
        setOrientation(LinearLayout.HORIZONTAL);
        mJoinVipTv = (TextView) findViewById(R.id.tv_join_vip);
        mJoinVipDescTv = (TextView) findViewById(R.id.tv_join_vip_desc);
    }

    /**
     * Only the join text gets the listener, not the whole row.
     */
    public void setJoinVipClickListener(OnClickListener listener) {
        mJoinVipTv.setOnClickListener(listener);
    }

    /**
     * 设置VIP折扣价
     */
    public void setVipDiscountPrice(boolean isVip, int currentPrice, int vipPrice) {
        // Members and free items see no invite. Otherwise the saving is currentPrice minus
        // vipPrice: 5000 and 4000 give 1000, which PriceUtil.getCommonPrice formats into the
        // description string.
        if (isVip || currentPrice == 0){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        mJoinVipDescTv.setText(getContext().getString(R.string.common_vip_discount_desc, PriceUtil.getCommonPrice(currentPrice-vipPrice)));
    }

}
