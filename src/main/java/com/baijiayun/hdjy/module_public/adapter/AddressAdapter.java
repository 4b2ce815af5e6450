/*
 * Renders a list of shipping addresses in a RecyclerView. Taps on each row's edit, delete and
 * default controls become callbacks that carry the row position and its AddressBean. Each
 * ViewHolder wraps its three controls in a click listener that checks the position, then passes an
 * action type to the adapter's shared dispatcher, which calls the registered OnAddressListener.
 * The adapter keeps the default address at index 0: setDefault moves the chosen item to the front,
 * and binding checks and locks the box only for a default item in row 0. delete and handleChanged
 * edit the backing list and send the matching change notification.
 */
package com.baijiayun.hdjy.module_public.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.StringUtils;
import com.baijiayun.hdjy.module_public.R;
import com.nj.baijiayun.module_common.address.bean.AddressBean;

/**
 * 收货地址的Adapter
 */

public class AddressAdapter extends CommonRecyclerAdapter<AddressBean, AddressAdapter.ViewHolder> {


    public AddressAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets the same dispatcher instance, so clicks from all rows go through one
        // switch.
        return new ViewHolder(mInflater.inflate(R.layout.public_recycler_item_address, parent, false), mContext, onClickListener);
    }


    @Override
    protected void onBindViewHolder(ViewHolder holder, AddressBean item, int position) {
        holder.nameTv.setText(item.getUser_name());
        // The mobile number goes through StringUtils.getEncryptPhoneNum before display instead of
        // being shown as stored.
        holder.phoneTv.setText(StringUtils.getEncryptPhoneNum(item.getMobile()));
        holder.addressDetailTv.setText(item.getConsignee());
        // Both branches set the checked and enabled state because holders are recycled. Without
        // the else branch, a reused holder would keep row 0's locked, checked box. A default item
        // that is not in row 0 is shown unchecked and clickable.
        if (position == 0&&item.isDefault()){
            holder.defaultCb.setChecked(true);
            holder.defaultCb.setEnabled(false);
        }else {
            holder.defaultCb.setChecked(false);
            holder.defaultCb.setEnabled(true);
        }
    }


    /**
     * Receives (position, view, actionType) from every holder and calls the matching
     * OnAddressListener method with the bean at that position. If no listener is set, or the type
     * matches no case, the click is ignored.
     */
    private OnAddressActionClickListener onClickListener = new OnAddressActionClickListener() {
        @Override
        public void onClick(int position, View view, int actionType) {
            if (onAddressListener != null) {
                switch (actionType) {
                    // 设置默认地址
                    case ViewHolder.SET_DEFAULT_TYPE:
                        onAddressListener.onSetDefaultClick(position,getItem(position));
                        break;
                    case ViewHolder.EDIT_TYPE:
                        onAddressListener.onEditClick(position,getItem(position));
                        break;
                    case ViewHolder.DELETE_TYPE:
                        onAddressListener.onDeleteClick(position,getItem(position));
                        break;
                }
            }
        }
    };

    /**
     * The action type constants are distinct single bits and private to this class, so only this
     * holder's listeners produce them and only the adapter's switch reads them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private static final int EDIT_TYPE = 0x02;
        TextView nameTv;
        TextView phoneTv;
        TextView addressDetailTv;
        TextView editTv;
        TextView deleteTv;
        CheckBox defaultCb;
        private static final int DELETE_TYPE = 0x04;
        private static final int SET_DEFAULT_TYPE = 0x08;

        public ViewHolder(View itemView, Context context, OnAddressActionClickListener onClickListener) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_name);
            phoneTv = itemView.findViewById(R.id.tv_phone);
            addressDetailTv = itemView.findViewById(R.id.tv_address_detail);
            editTv = itemView.findViewById(R.id.tv_edit);
            deleteTv = itemView.findViewById(R.id.tv_delete);
            defaultCb = itemView.findViewById(R.id.cb_default);
            // The edit and delete labels take a color state list, so their text color follows the
            // view state.
            deleteTv.setTextColor(ContextCompat.getColorStateList(context, R.color.public_address_selector));
            editTv.setTextColor(ContextCompat.getColorStateList(context, R.color.public_address_selector));
            editTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(int position, View view) {
                    onClickListener.onClick(position, view, EDIT_TYPE);
                }
            });

            deleteTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(int position, View view) {
                    onClickListener.onClick(position, view, DELETE_TYPE);
                }
            });

            defaultCb.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(int position, View view) {
                    onClickListener.onClick(position, view, SET_DEFAULT_TYPE);
                }
            });

        }

        /**
         * Reads the holder's adapter position when the click happens, not when the row is bound,
         * so clicks stay correct after items move. getAdapterPosition returns a negative value
         * (NO_POSITION) when the holder has no valid position, such as during removal, and those
         * clicks are dropped.
         */
        public abstract class OnClickListener implements View.OnClickListener {
            @Override
            public void onClick(View view) {
                int position = getAdapterPosition();
                if (position >= 0) {
                    onClick(position, view);
                }
            }

            public abstract void onClick(int position, View view);
        }
    }

    public interface OnAddressActionClickListener {
        void onClick(int position, View view, int actionType);
    }

    public interface OnAddressListener {

        void onSetDefaultClick(int position,AddressBean bean);

        void onDeleteClick(int position, AddressBean bean);

        void onEditClick(int position, AddressBean bean);
    }

    /**
     * Stays null until setOnAddressListener is called, and row actions have no effect until then.
     */
    private OnAddressListener onAddressListener;

    /**
     * Makes the item at position the default and moves it to index 0. A negative position throws
     * IllegalArgumentException.
     */
    public void setDefault(int position) {
        if (getItemCount() < position || position < 0) {
            throw new IllegalArgumentException("the given position " + position + " is invalid with the total count is " + getItemCount());
        }
        // Only the current first item has its flag cleared, so this relies on the existing default
        // already being at index 0.
        AddressBean item = getItem(0);
        if (item.isDefault()) {
            item.setDefault(false);
        }
        // Removing the item and inserting it at 0 shifts every item that was before it down by
        // one.
        AddressBean addressBean = mItems.remove(position);
        addressBean.setDefault(true);
        mItems.add(0, addressBean);
        // The move is sent first, then rows 0 and 1 are refreshed. That redraws the new default
        // with a checked, disabled box and the previous default, now shifted down, with an
        // enabled, unchecked box. Example: setDefault(3) on [A*, B, C, D] gives [D*, A, B, C],
        // and rows 0 (D) and 1 (A) are rebound.
        notifyItemMoved(position, 0);
        notifyItemChanged(0);
        notifyItemChanged(1);
    }

    public void setOnAddressListener(OnAddressListener onAddressListener) {
        this.onAddressListener = onAddressListener;
    }

    /**
     * Removes the row and reports whether the list is now empty. For example, deleting the last
     * remaining address returns true.
     */
    public boolean delete(int position) {
        mItems.remove(position);
        notifyItemRemoved(position);
        return getItemCount() == 0;
    }

    /**
     * Replaces the bean at position in place without changing order, and redraws only that row.
     */
    public void handleChanged(int position, AddressBean item) {
        mItems.remove(position);
        mItems.add(position,item);
        notifyItemChanged(position);
    }
}
