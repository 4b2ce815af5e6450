/*
 * Lists transfers still in progress, one row per IDownloadingItem, on top of
 * CommonRecyclerAdapter, which supplies the inflater, the context and item lookup. Binding sets
 * the name and cover directly. It then hands the holder to the item's bindView, together with the
 * context as a lifecycle owner. The holder's infoChanged draws the changing status, progress and
 * sizes.
 */
package com.baijiayun.hdjy.module_down.adapter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.FileUtils;
import com.baijiayun.common_down.bean.IDownloadingItem;
import com.baijiayun.common_down.viewbind.IVideoItemView;
import com.baijiayun.hdjy.module_down.R;

/**
 * 下载中adapter
 */

public class VideoDownloadingAdapter extends CommonRecyclerAdapter<IDownloadingItem, VideoDownloadingAdapter.ViewHolder> {
    public VideoDownloadingAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.down_recycler_item_downloading_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, IDownloadingItem model, int position) {
        holder.courseNameTv.setText(model.getItemName());

        GlideManager.getInstance().setCommonPhoto(holder.courseIv, mContext, model.getItemCover());
        model.bindView(mContext, (LifecycleOwner) mContext, holder);
    }

    /**
     * Serves as the IVideoItemView passed to bindView. infoChanged refreshes every field except
     * the name and the cover.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements IVideoItemView {
        ImageView courseIv;
        TextView courseNameTv;
        TextView downloadSizeTv;
        TextView downloadStatusTv;
        ProgressBar downloadPb;

        public ViewHolder(View itemView) {
            super(itemView);
            courseIv = (ImageView) itemView.findViewById(R.id.iv_course);
            courseNameTv = (TextView) itemView.findViewById(R.id.tv_course_name);
            downloadSizeTv = (TextView) itemView.findViewById(R.id.tv_download_size);
            downloadStatusTv = (TextView) itemView.findViewById(R.id.tv_download_status);
            downloadPb = (ProgressBar) itemView.findViewById(R.id.pb_download);
        }

        @Override
        public void infoChanged(Context context, IDownloadingItem item) {
            // 0: waiting, 1: downloading, 2: paused
            switch (item.getDownloadingStatus()) {
                // The downloading status shows the current speed in place of a status word.
                case 1:
                    downloadStatusTv.setText(context.getString(R.string.down_speed_format, item.getDownloadSpeed()));
                    break;
                case 2:
                    downloadStatusTv.setText(R.string.down_pause);
                    break;
                case 0:
                    downloadStatusTv.setText(R.string.down_waiting);
                    break;
                // Any other status value leaves the status text as it was.
                default:
                    break;
            }
            // Progress and sizes are updated for every status, including waiting and paused.
            downloadPb.setProgress(item.getDownloadRate());

            // Shows the current size and then the total size, each made readable by
            // FileUtils.getFormatSize.
            downloadSizeTv.setText(context.getString(R.string.down_size_format, FileUtils.getFormatSize(item.getCurrentSize()), FileUtils.getFormatSize(item.getTotalSize())));
        }
    }
}
