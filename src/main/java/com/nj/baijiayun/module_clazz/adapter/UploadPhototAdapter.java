/*
 * Shows a grid of picked photos followed by one trailing "add" cell. Tapping a photo opens
 * LookPhotoActivity over the local paths of all photos. Tapping a photo's delete icon removes it
 * from the list and tells the delete listener. Tapping the trailing cell forwards to the new-work
 * listener. The list passed to the constructor or setData is kept by reference, so deletions also
 * change the caller's list.
 */
package com.nj.baijiayun.module_clazz.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baijiayun.basic.glide.GlideManager;
import com.nj.baijiayun.module_clazz.R;
import com.nj.baijiayun.module_clazz.bean.BaseImageBean;
import com.wb.photoLib.LookPhotoActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UploadPhototAdapter extends RecyclerView.Adapter<UploadPhototAdapter.PhotoViewHolder> {
    private List<BaseImageBean> data;
    private Context mContext;
    private GridLayoutManager gridLayoutManager;
    private ItemDeleteListener itemDeleteListener;
    private OnNewWorkClickListener mNewWorkListener;

    public UploadPhototAdapter(Context mContext, List<BaseImageBean> data, GridLayoutManager gridLayoutManager) {
        this.mContext = mContext;
        this.data = data;
        this.gridLayoutManager = gridLayoutManager;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the list as parent, so the root's layout width and height from XML are
        // applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.clazz_item_photo, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int position) {
        //调整图片内容的显示大小
        ViewGroup.LayoutParams lp;
        lp = holder.image.getLayoutParams();
        //设置比例是每行显示3张
        lp.height = gridLayoutManager.getWidth() / 3 - holder.image.getPaddingLeft();
        holder.image.setLayoutParams(lp);

        // The last position is always the add cell, because getItemCount is data.size() + 1. With
        // two photos, positions 0 and 1 are photos and 2 is the add cell. With no photos, position
        // 0 is the add cell.
        if (position == getItemCount()-1) {
            holder.deleteButton.setVisibility(View.GONE);
            holder.image.setImageResource(R.drawable.clazz_new_work);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mNewWorkListener != null){
                        mNewWorkListener.onNewWorkClick();
                    }
                }
            });
            // Returning here keeps the add cell from loading a photo or getting the delete and
            // viewer listeners.
            return;
        }
        // A recycled holder may last have been the add cell, where the delete icon was hidden, so
        // it is shown again here.
        holder.deleteButton.setVisibility(View.VISIBLE);
        GlideManager.getInstance().setCommonPhoto(holder.image, R.drawable.clazz_btn_photo, mContext, data.get(position).getLocalPath(), true);
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            public ItemDeleteListener deleteListener;

            @Override
            public void onClick(View view) {
                // The item is removed from the shared list before the listener runs. The listener
                // therefore gets the position captured at bind time together with the already
                // shortened list.
                deleteListener = itemDeleteListener;
                data.remove(position);
                notifyDataSetChanged();
                if (deleteListener != null) {
                    deleteListener.onItemDelete(view, position, data);
                }
            }
        });

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Photos fill positions 0 to size - 1, so the tapped position is also the photo's
                // index in this path list. It is passed to the viewer as PAGE_NO.
                ArrayList<String> handlPhoto=new ArrayList<>();
                for (int i=0;i<data.size();i++){
                    handlPhoto.add(data.get(i).getLocalPath());
                }
                Intent intent = new Intent();
                intent.setClass(mContext, LookPhotoActivity.class);
                intent.putExtra("PAGE_NO", position);
                // This adapter passes PAGE_TYPE 0, while WorkFileHolder passes 1.
                intent.putExtra("PAGE_TYPE", 0);
                intent.putExtra("IMAGE_TAG", (Serializable) handlPhoto);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // With no photos only the add cell is shown; size + 1 would also give 1.
        if (data.isEmpty()) {
            return 1;
        }
        return data.size() + 1;
    }

    //刷新数据
    public void setData(List<BaseImageBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setItemDeleteListener(ItemDeleteListener itemDeleteListener) {
        this.itemDeleteListener = itemDeleteListener;
    }


    public void setNewWorkListener(OnNewWorkClickListener onNewWorkClickListener){
        this.mNewWorkListener = onNewWorkClickListener;
    }

    /**
     * Called after the item has already been removed and the adapter refreshed.
     */
    public interface ItemDeleteListener {
        void onItemDelete(View v, int position, List<BaseImageBean> data);
    }

    public interface OnNewWorkClickListener{
        void onNewWorkClick();
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView deleteButton;
        public PhotoViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.clazz_image);
            deleteButton = (ImageView) view.findViewById(R.id.clazz_delete);

        }
    }

    /**
     * Ids follow positions, not items, so an item's id changes when an earlier one is deleted.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }
}
