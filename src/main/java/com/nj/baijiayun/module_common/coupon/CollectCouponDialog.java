/*
 * Shows a bottom dialog, 400 dp tall and full width, that lists coupons through
 * CouponCollectAdapter and passes taps on coupons not yet collected to a listener with their
 * position and bean. The caller supplies the list through setCouponList, which also pushes it into
 * the adapter. After handling a tap, the caller calls updateCoupon to change that row's state in
 * place. Tapping outside, pressing back or tapping the close icon dismisses it.
 */
package com.nj.baijiayun.module_common.coupon;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.dialog.BaseBottomDialog;
import com.nj.baijiayun.module_common.R;
import com.nj.baijiayun.module_common.bean.CouponBean;

import java.util.List;

public class CollectCouponDialog extends BaseBottomDialog {
    private ListView mCouponListView;

    private CouponCollectAdapter mAdapter;
    private List<CouponBean> mCouponList;
    private OnCouponSelectDialogListener mOnCouponSelectDialogListener;

    public CollectCouponDialog(Context context) {
        super(context);
        setContentView(R.layout.common_dialog_coupon_collect);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // DensityUtil converts 400 dp to pixels for the current screen density, so the dialog
        // keeps the same visual height across devices.
        lp.height = DensityUtil.dp2px(400);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initDialog();
    }

    private void initDialog() {
        mCouponListView = findViewById(R.id.coupon_select_dialog_listView);
        ImageView ivClose = findViewById(R.id.iv_close);
        mAdapter = new CouponCollectAdapter(getContext());
        // This runs from the constructor, so mCouponList is still null here and the list starts
        // empty until setCouponList is called.
        if (mCouponList != null) {
            mAdapter.setData(mCouponList);
        }
        mCouponListView.setAdapter(mAdapter);

        mCouponListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on collected rows are ignored; the position indexes mCouponList, which is
                // the same list the adapter shows.
                if (!mAdapter.isCollected(position)) {
                    if (mOnCouponSelectDialogListener != null)
                        mOnCouponSelectDialogListener.onCouponItemSelected(position, mCouponList.get(position));
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public CollectCouponDialog setCouponList(List<CouponBean> couponList) {
        mCouponList = couponList;
        if (mAdapter != null) {
            mAdapter.setData(couponList);
        }
        return this;
    }

    public CollectCouponDialog setOnCouponSelectDialogListener(OnCouponSelectDialogListener listener) {
        mOnCouponSelectDialogListener = listener;
        return this;
    }

    /**
     * Delegates to the adapter, which writes the state into the bean and repaints the row only if
     * it is on screen.
     */
    public void updateCoupon(int position, int isCollected) {
        mAdapter.updateCoupon(position, isCollected, mCouponListView);
    }

    public interface OnCouponSelectDialogListener {
        void onCouponItemSelected(int position, CouponBean couponBean);

    }
}
