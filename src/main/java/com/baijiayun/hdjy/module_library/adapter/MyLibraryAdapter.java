/*
 * Lists purchased libraries with cover, shop name and file count. The count is the size of the
 * files list, and a null list counts as 0.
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
import com.baijiayun.hdjy.module_library.R;
import com.baijiayun.hdjy.module_library.bean.MyLibraryBean;

/**
 * 我的文库：每行一个已购文库，显示名称和文件数
 */
public class MyLibraryAdapter extends CommonRecyclerAdapter<MyLibraryBean, MyLibraryAdapter.ViewHolder> {

    public MyLibraryAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.library_recycler_item_my_library, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, MyLibraryBean item, int position) {
        GlideManager.getInstance().setCommonPhoto(holder.libraryIv, mContext, item.getImg());
        holder.nameTv.setText(item.getShop_name());
        // A null files list shows 0 instead of failing on size(); a list of 3 files fills
        // library_file_count with 3.
        holder.countTv.setText(mContext.getString(R.string.library_file_count,
                item.getFiles() == null ? 0 : item.getFiles().size()));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView libraryIv;
        TextView nameTv;
        TextView countTv;

        /**
         * Finds the views once per holder, so each bind only sets their content.
         */
        ViewHolder(View view) {
            super(view);
            libraryIv = view.findViewById(R.id.iv_library);
            nameTv = view.findViewById(R.id.tv_name);
            countTv = view.findViewById(R.id.tv_file_count);
        }
    }
}
