/*
 * Shows libraries as grid cells with the cover loaded through GlideManager, the name, and a price
 * line. A price of 0 shows the free label; any other price goes through PriceUtil.getCommonPrice
 * into the common_price_format string.
 */
package com.baijiayun.hdjy.module_library.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.hdjy.module_library.R;
import com.baijiayun.hdjy.module_library.bean.LibraryItemBean;

/**
 * 文库列表宫格：封面、名称、价格(0 显示免费)
 */
public class LibraryListAdapter extends CommonRecyclerAdapter<LibraryItemBean, LibraryListAdapter.ViewHolder> {

    public LibraryListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.library_recycler_item_library, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, LibraryItemBean item, int position) {
        GlideManager.getInstance().setCommonPhoto(holder.libraryIv, mContext, item.getImg());
        holder.nameTv.setText(item.getName());
        // Only exactly 0 counts as free. Any other value, even 1, takes the formatted path.
        holder.priceTv.setText(item.getPrice() == 0 ? mContext.getString(R.string.common_price_free)
                : mContext.getString(R.string.common_price_format, PriceUtil.getCommonPrice(item.getPrice())));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView libraryIv;
        TextView nameTv;
        TextView priceTv;

        /**
         * Finds the three views once per holder, so binding does not search the layout again.
         */
        ViewHolder(View view) {
            super(view);
            libraryIv = view.findViewById(R.id.iv_library);
            nameTv = view.findViewById(R.id.tv_name);
            priceTv = view.findViewById(R.id.tv_price);
        }
    }
}
