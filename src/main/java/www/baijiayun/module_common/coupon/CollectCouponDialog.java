/*
 * A bottom sheet dialog that lists coupons the user can collect. The caller gives it a list with
 * setCouponList and a listener with setOnCouponSelectDialogListener; both return the dialog, so
 * the calls can be chained. A tap on a row that is not yet collected reports the row index and its
 * bean to the listener. The caller then passes the new state for that row to updateCoupon, which
 * redraws only that row.
 */
package www.baijiayun.module_common.coupon;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.dialog.BaseBottomDialog;

import java.util.List;

import www.baijiayun.module_common.R;
import www.baijiayun.module_common.bean.CouponBean;

public class CollectCouponDialog extends BaseBottomDialog {

    private ListView mCouponListView;
    private CouponCollectAdapter mAdapter;
    private OnCouponSelectDialogListener mOnCouponSelectDialogListener;
    private List<CouponBean> mCouponList;

    public CollectCouponDialog(Context context) {
        super(context);
        setContentView(R.layout.common_dialog_coupon_collect);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The 400 is in dp and converted to pixels, so the sheet has the same physical height on
        // every screen density; the width fills the window.
        params.height = DensityUtil.dp2px(400f);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // initDialog runs inside the constructor, before any setter can be called, so mCouponList
        // is still null at this point and the list gets its data through setCouponList.
        initDialog();
    }

    private void initDialog() {
        mCouponListView = findViewById(R.id.coupon_select_dialog_listView);
        ImageView closeView = findViewById(R.id.iv_close);

        mAdapter = new CouponCollectAdapter(getContext());
        // This guard means the adapter starts empty and reports a count of 0 until setCouponList
        // supplies a list.
        if (mCouponList != null) {
            mAdapter.setData(mCouponList);
        }
        mCouponListView.setAdapter(mAdapter);
        mCouponListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rows already collected do nothing on tap, so the listener only ever sees coupons
                // that can still be collected.
                if (mAdapter.isCollected(i))
                    return;
                if (mOnCouponSelectDialogListener != null) {
                    // The click index is used directly into mCouponList; this works because the
                    // adapter shows the same list in the same order.
                    mOnCouponSelectDialogListener.onCouponItemSelected(i, mCouponList.get(i));
                }
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public CollectCouponDialog setCouponList(List<CouponBean> data) {
        mCouponList = data;
        // mAdapter is set in the constructor, so on an instance this branch always runs and
        // refreshes the list at once.
        if (mAdapter != null) {
            mAdapter.setData(data);
        }
        return this;
    }

    public CollectCouponDialog setOnCouponSelectDialogListener(OnCouponSelectDialogListener onCouponSelectDialogListener) {
        mOnCouponSelectDialogListener = onCouponSelectDialogListener;
        return this;
    }

    /**
     * Needs a list already set and pos inside it, because the adapter looks up
     * mCouponList.get(pos).
     */
    public void updateCoupon(int pos, int isCollected) {
        mAdapter.updateCoupon(pos, isCollected, mCouponListView);
    }

    public interface OnCouponSelectDialogListener {
        void onCouponItemSelected(int index, CouponBean bean);
    }
}
