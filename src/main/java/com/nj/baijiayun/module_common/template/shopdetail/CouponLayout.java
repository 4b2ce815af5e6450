/*
 * Shows a horizontal row of coupon tags beside a coupon image, and hands the coupon list to a
 * listener when the image is tapped. setCouponList first decides visibility from the prices and
 * the list. It then removes the tags added by its previous call and inserts up to three new
 * TextView tags starting at child index 1. The image click passes on whatever list that call last
 * stored.
 */
package com.nj.baijiayun.module_common.template.shopdetail;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.utils.PriceUtil;
import com.nj.baijiayun.module_common.R;
import com.nj.baijiayun.module_common.bean.CouponBean;

import java.util.List;

public class CouponLayout extends LinearLayout {
    private ImageView mCouponImg;
    /**
     * List stored by the last call that passed the visibility checks. Its size tells the next call
     * how many tags to remove, and it is what the image click passes on, so it is null until then.
     */
    private List<CouponBean> mCouponList;
    private CouponClickListener couponListener;

    public CouponLayout(Context context) {
        this(context,null);
    }

    public CouponLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CouponLayout(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.common_layout_coupon_layout, this);
        setOrientation(LinearLayout.HORIZONTAL);
        mCouponImg = (ImageView) findViewById(R.id.coupon_img);

        mCouponImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (couponListener != null){
                    couponListener.onCouponClick(mCouponList);
                }
            }
        });
    }

    public void setCouponList(List<CouponBean> mCouponList, int price, int vipPrice, boolean isVip) {
        // A free item, or a VIP user whose VIP price is zero, gets no coupon row. Returning here
        // leaves the stored list and the existing tags as they were.
        if (price == 0 || (isVip && vipPrice == 0)) {
            setVisibility(GONE);
            return;
        }

        if (mCouponList == null || mCouponList.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // remove the coupon views added by the previous call (at most three, after the first child)
        if (this.mCouponList != null){
            for (int i=0;i<(this.mCouponList.size() < 3 ? this.mCouponList.size() : 3);i++){
                removeViewAt(1);
            }
        }
        this.mCouponList = mCouponList;
        int count;
        // count is the index of the last coupon shown: a list of 1 gives 0 and a list of 5 gives
        // 2, so at most three tags are added.
        if (mCouponList.size() < 3){
            count = mCouponList.size()-1;
        }else {
            count = 2;
        }
        // Walking backwards while always inserting at index 1 leaves the tags in list order. For
        // five coupons, items 2, 1 and 0 are inserted in turn and end up ordered 0, 1, 2.
        for (int i = count; i >= 0; i--) {
            TextView child = new TextView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = DensityUtil.dp2px(10);
            params.gravity = Gravity.CENTER_VERTICAL;
            child.setBackgroundResource(R.drawable.common_coupon_bg);
            child.setTextColor(ContextCompat.getColor(getContext(), R.color.main_text_color_red));
            child.setTextSize(12);
            child.setGravity(Gravity.CENTER);
            child.setText(getContext().getString(R.string.common_coupon_desc, PriceUtil.getYuanPrice(mCouponList.get(i).getAccount())));
            addView(child,1, params);

        }
    }

    public void setCouponImgClickListener(CouponClickListener listener) {
        couponListener = listener;
    }

    public interface CouponClickListener {
        void onCouponClick(List<CouponBean> mCouponList);
    }
}
