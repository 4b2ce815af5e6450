/*
 * Shows a bottom sheet that lists coupons on two pages: usable ones and unusable ones. Each tab is
 * labelled with its count. setCouponInfoBean, setSelectedCoupon and
 * setOnCouponSelectDialogListener are chained before the sheet is shown. Tapping a usable coupon
 * closes the sheet and reports the coupon to the listener. onResume sizes the window to a fixed
 * height and the full width each time it runs.
 */
package com.baijiayun.hdjy.module_order.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.ViewPageAdapter;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.ViewPagerIndicator;
import com.baijiayun.hdjy.module_order.R;
import com.baijiayun.hdjy.module_order.bean.CouponInfoBean;
import com.baijiayun.hdjy.module_order.fragment.CouponFragment;

import java.util.ArrayList;

public class SelectCouponDialog extends DialogFragment {

    private ImageView mCloseIv;
    private CouponInfoBean mCouponInfoBean;
    private OnCouponSelectDialogListener mOnCouponSelectDialogListener;
    /**
     * Stays null unless setSelectedCoupon is called, and is handed to the usable page as-is.
     */
    private CouponInfoBean.CouponBean selectedCoupon;

    public SelectCouponDialog setCouponInfoBean(CouponInfoBean couponInfoBean) {
        mCouponInfoBean = couponInfoBean;
        return this;
    }

    @Override
    public int getTheme() {
        return R.style.CommonBottomDialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A sheet the system recreates has lost its coupons and its listener, so it is closed.
        if (mCouponInfoBean == null) {
            dismiss();
            return;
        }
        mCloseIv = view.findViewById(R.id.iv_close);
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        ViewPagerIndicator indicator = view.findViewById(R.id.view_pager_indicator);

        ArrayList<Fragment> fragments = new ArrayList<>();
        // setCouponInfoBean must be called before the sheet is shown, because its lists are read
        // here. Page 0 holds usable coupons and marks the current selection,
        // and page 1 holds unusable ones.
        CouponFragment canUseFragment = CouponFragment.newInstance(mCouponInfoBean.getIs_can__use(), true, selectedCoupon);
        fragments.add(canUseFragment);
        fragments.add(CouponFragment.newInstance(mCouponInfoBean.getIs_notcan_use(), false));

        viewPager.setAdapter(new ViewPageAdapter(getChildFragmentManager(), fragments));
        // The indicator starts on page 0, the usable coupons.
        indicator.setViewPager(viewPager, 0);

        // The indicator's first two children are read as TextViews for the two tabs. For example,
        // 3 usable coupons fill order_usable_coupon with 3.
        TextView canUseTv = (TextView) indicator.getChildAt(0);
        TextView noCanUseTv = (TextView) indicator.getChildAt(1);
        canUseTv.setText(getString(R.string.order_usable_coupon, mCouponInfoBean.getIs_can__use().size()));
        noCanUseTv.setText(getString(R.string.order_unusable_coupon, mCouponInfoBean.getIs_notcan_use().size()));
        // Only the usable page gets a listener, so coupons on the unusable page cannot be
        // selected.
        canUseFragment.setOnCouponSelectListener(new CouponFragment.OnCouponSelectListener() {
            @Override
            public void onCouponSelect(CouponInfoBean.CouponBean item, int adapterPosition) {
                // The sheet closes before the listener runs. A missing listener just closes it.
                dismiss();
                if (mOnCouponSelectDialogListener != null) {
                    mOnCouponSelectDialogListener.onCouponItemSelected(item);
                }
            }
        });
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_dialog_coupon_select, container);
        // Anchors the dialog window to the bottom and stretches it across the width.
        getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        return view;
    }

    @Override
    public void onResume() {
        // The size is applied on every resume, before super.onResume: 500 dp converted to pixels
        // high and full width, with no horizontal margin.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.height = DensityUtil.dp2px(500);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.horizontalMargin = 0;
        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }

    public SelectCouponDialog setOnCouponSelectDialogListener(OnCouponSelectDialogListener onCouponSelectDialogListener) {
        mOnCouponSelectDialogListener = onCouponSelectDialogListener;
        return this;
    }

    public SelectCouponDialog setSelectedCoupon(CouponInfoBean.CouponBean selectedCoupon) {
        this.selectedCoupon = selectedCoupon;
        return this;
    }

    public interface OnCouponSelectDialogListener {
        void onCouponItemSelected(CouponInfoBean.CouponBean item);
    }
}
