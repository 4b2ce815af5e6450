/*
 * Shows a list of coupons in which the user picks at most one and confirms it with a use button,
 * or an empty view when there are none. Arguments set by newInstance carry the coupons, an enable
 * flag and an optional preselected coupon, and onCreateView reads them to build the list. Item
 * taps and the initial preselection both go through selectPosition, which keeps the chosen index
 * in mPreSelected. The use button hands the coupon at that index, or null, to the registered
 * listener.
 */
package com.baijiayun.hdjy.module_order.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.hdjy.module_order.R;
import com.baijiayun.hdjy.module_order.adapter.CouponUseSelectListAdapter;
import com.baijiayun.hdjy.module_order.bean.CouponInfoBean;
import com.nj.baijiayun.module_common.fragment.BjyBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BjyBaseFragment {
    /**
     * Filled from the arguments in onCreateView; indexes held in mPreSelected refer to this list.
     */
    private ArrayList<CouponInfoBean.CouponBean> coupons;
    private CouponInfoBean.CouponBean selectedCoupon;
    private TextView mUseTxt;
    private RecyclerView mRecyclerView;
    private CouponUseSelectListAdapter mAdapter;
    private LinearLayout mContainerLayout;

    public static CouponFragment newInstance(List<CouponInfoBean.CouponBean> coupons, boolean enable) {
        // No preselected coupon is passed, so nothing starts highlighted.
        return newInstance(coupons, enable, null);
    }

    public static CouponFragment newInstance(List<CouponInfoBean.CouponBean> coupons, boolean enable, CouponInfoBean.CouponBean selectedCoupon) {
        CouponFragment fragment = new CouponFragment();
        Bundle args = new Bundle();
        // The cast requires the caller's list to be an ArrayList of Parcelable coupons.
        args.putParcelableArrayList("coupons", (ArrayList<? extends Parcelable>) coupons);
        args.putBoolean("enable", enable);
        args.putParcelable("selectedCoupon", selectedCoupon);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void onCreateView(@Nullable Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setContentView(R.layout.order_fragment_coupon);
        mContainerLayout = getViewById(R.id.container_layout);
        coupons = getArguments().getParcelableArrayList("coupons");
        boolean enable = getArguments().getBoolean("enable");
        if (enable) {
            // The preselection is only read when enable is true; a disabled list never starts with
            // a row selected.
            selectedCoupon = getArguments().getParcelable("selectedCoupon");
        }
        // A null or empty list takes the else branch, so mAdapter, mRecyclerView and mUseTxt are
        // only created when there is at least one coupon.
        if (!(coupons == null || coupons.size() == 0)) {
            mUseTxt = getViewById(R.id.use_txt);
            // With enable false the use button is gone, so no selection can be reported to the
            // listener.
            int visibility = enable ? View.VISIBLE : View.GONE;
            mUseTxt.setVisibility(visibility);
            mRecyclerView = findViewById(R.id.recyclerView);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
            mRecyclerView.addItemDecoration(new CommonLineDividerDecoration(mActivity, LinearLayoutManager.VERTICAL).setLineWidthDp(10));
            mRecyclerView.setPadding(DensityUtil.dp2px(10), DensityUtil.dp2px(10), DensityUtil.dp2px(10), DensityUtil.dp2px(10));
            mAdapter = new CouponUseSelectListAdapter(mActivity);
            mAdapter.setEnable(enable);
            mAdapter.addAll(coupons);
            mRecyclerView.setAdapter(mAdapter);
            if (selectedCoupon != null) {
                // Coupons are matched by coupon_user_id and only the first match is selected;
                // since mPreSelected is still -1 here, selectPosition simply stores that index.
                for (int i = 0; i < coupons.size(); i++) {
                    if (coupons.get(i).getCoupon_user_id() == selectedCoupon.getCoupon_user_id()) {
                        selectPosition(i);
                        break;
                    }
                }
            }
            mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<CouponInfoBean.CouponBean>() {
                @Override
                public void onItemClick(int position, View view, CouponInfoBean.CouponBean bean) {
                    selectPosition(position);
                }
            });
            mUseTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // An mPreSelected of -1 means nothing is chosen, so the listener gets a
                        // null coupon with position -1.
                        if (mPreSelected != -1) {
                            mListener.onCouponSelect(coupons.get(mPreSelected), mPreSelected);
                        } else {
                            mListener.onCouponSelect(null, mPreSelected);
                        }
                    }
                }
            });
        } else {
            View emptyView = View.inflate(mActivity, R.layout.order_coupon_empty_view, null);
            // When the list is disabled and empty, the empty view shows a different message.
            if (!enable) {
                TextView descTxt = emptyView.findViewById(R.id.desc_txt);
                descTxt.setText(R.string.order_no_not_usable_coupon);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Index 0 places the empty view first in the container.
            mContainerLayout.addView(emptyView, 0, params);
        }

    }

    /**
     * Index of the chosen coupon, or -1 for none; it is shared by item taps, the preselection and
     * the use button.
     */
    private int mPreSelected = -1;

    /**
     * Toggles the selection: tapping the selected item clears it, tapping another item moves it.
     */
    private void selectPosition(int position) {
        int lastSelected = mPreSelected;
        if (mPreSelected == -1) {
            mPreSelected = position;
        } else {
            // For example, with 2 selected, tapping 2 sets -1 and calls setSelection(-1, 2), while
            // tapping 4 sets 4 and calls setSelection(4, 2).
            if (position == mPreSelected) {
                mPreSelected = -1;
            } else {
                mPreSelected = position;
            }
        }
        // Only called from the non-empty branch, where mAdapter exists.
        mAdapter.setSelection(mPreSelected, lastSelected);
    }

    public interface OnCouponSelectListener {
        void onCouponSelect(CouponInfoBean.CouponBean coupon, int position);
    }

    /**
     * May stay null, in which case the use button does nothing.
     */
    private OnCouponSelectListener mListener;

    public void setOnCouponSelectListener(OnCouponSelectListener listener) {
        mListener = listener;
    }
}
