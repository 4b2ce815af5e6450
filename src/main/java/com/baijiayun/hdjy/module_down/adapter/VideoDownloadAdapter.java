/*
 * Shows downloaded video folders in a RecyclerView, sometimes preceded by one summary row for
 * transfers still in progress. The downloading row exists only at position 0, and only while the
 * downloading folder is non-null and has at least one child. getItemCount, getItemViewType and
 * getVideoFolder all apply that same test, so adapter positions map onto the folder list.
 * setContent and addFolder supply the data and redraw every row. Each bound object gets its holder
 * through bindView, and the holder implements the matching view interface's infoChanged. Clicks go
 * to two listener interfaces: one receives a folder id, the other only the tap on the downloading
 * row.
 */
package com.baijiayun.hdjy.module_down.adapter;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baijiayun.common_down.bean.IDownloadingFolder;
import com.baijiayun.common_down.bean.IVideoFolder;
import com.baijiayun.common_down.viewbind.IDownloadingFolderView;
import com.baijiayun.common_down.viewbind.IVideoFolderView;
import com.baijiayun.hdjy.module_down.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下载adapter
 */

public class VideoDownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These two values only need to differ from each other. The downloading type is returned for
     * position 0 and nowhere else.
     */
    private static final int VIEW_TYPE_VIDEO = 0x02;
    private static final int VIEW_TYPE_DOWNLOADING = 0x01;

    /**
     * Null until setContent, and then it counts as zero rows. After that it is copied by
     * setContent and appended to by addFolder.
     */
    private List<IVideoFolder> videoFolder;
    /**
     * Summary of active transfers. Its row is hidden when this is null or has no children.
     */
    private IDownloadingFolder downloadingFolder;

    private final Context mContext;
    private VideoFolderClickListener videoFolderListener;
    private DownloadingFolderClickListener downloadingFolderListener;
    private final LayoutInflater mInflater;

    /**
     * The context must also be a LifecycleOwner, because binding casts it to one. Otherwise
     * onBindViewHolder throws ClassCastException.
     */
    public VideoDownloadAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        // Every video-folder row shares this one listener. It reads videoFolderListener at click
        // time, so that listener can be set before or after rows exist.
        onClickListener = new OnClickListener() {
            @Override
            public void onClick(int position, View v) {
                if (videoFolderListener != null) {
                    IVideoFolder videoFolder = getVideoFolder(position);
                    videoFolderListener.videoFolderClick(videoFolder.getFolderId());
                }
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_DOWNLOADING) {
            // The downloading listener is captured when the holder is created.
            // setDownloadingFolderClickListener must therefore be called before this row is first
            // created to reach it.
            return new DownloadingFolderHolder(mInflater.inflate(R.layout.down_recycler_item_downloading_folder, parent, false), downloadingFolderListener);
        } else {
            return new VideoFolderHolder(mInflater.inflate(R.layout.down_recycler_item_video_folder, parent, false), onClickListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_DOWNLOADING) {
            DownloadingFolderHolder folderHolder = (DownloadingFolderHolder) holder;
            downloadingFolder.bindView(mContext, (LifecycleOwner) mContext, folderHolder);
        } else {
            VideoFolderHolder folderHolder = (VideoFolderHolder) holder;
            IVideoFolder videoFolder = getVideoFolder(position);
            videoFolder.bindView(mContext, (LifecycleOwner) mContext, folderHolder);
        }
    }

    /**
     * Turns an adapter position into a folder index by subtracting the downloading row when it
     * occupies position 0. With that row shown, position 3 gives index 2; without it, position 3
     * gives index 3.
     */
    private IVideoFolder getVideoFolder(int position) {
        int index = position;
        if (getItemViewType(0) == VIEW_TYPE_DOWNLOADING) {
            index = position - 1;
        }
        return videoFolder.get(index);
    }

    @Override
    public int getItemCount() {
        // One extra row for active transfers plus one row per folder. For example, 2 active
        // children and 5 folders give 6, while 0 children and 5 folders give 5.
        return ((downloadingFolder != null && downloadingFolder.getChildCount() > 0) ? 1 : 0)
                + (videoFolder != null ? videoFolder.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0
                && downloadingFolder != null
                && downloadingFolder.getChildCount() > 0)
            return VIEW_TYPE_DOWNLOADING;
        else
            return VIEW_TYPE_VIDEO;
    }

    /**
     * Replaces both sources and redraws everything, since the downloading row may appear or
     * disappear. The folder list is copied: the download manager adds new folders to its own list
     * before they arrive through addFolder.
     */
    public void setContent(IDownloadingFolder downloadingFolder, List<IVideoFolder> videoFolder) {
        this.downloadingFolder = downloadingFolder;
        // new ArrayList<>(null) throws NullPointerException, so the folder list passed in must be
        // non-null.
        this.videoFolder = new ArrayList<>(videoFolder);
        notifyDataSetChanged();
    }

    /**
     * Needs a non-null list from setContent. Redraws everything, since the downloading row may
     * have gone with the transfer that made the new folders.
     */
    public void addFolder(List<IVideoFolder> children) {
        videoFolder.addAll(children);
        notifyDataSetChanged();
    }

    /**
     * The tag set on the item view lets the shared OnClickListener get back to this holder.
     */
    private static class VideoFolderHolder extends RecyclerView.ViewHolder implements IVideoFolderView {
        TextView courseNameTv;
        TextView courseDescTv;

        public VideoFolderHolder(View itemView, OnClickListener listener) {
            super(itemView);
            itemView.setTag(this);
            itemView.setOnClickListener(listener);

            courseNameTv = (TextView) itemView.findViewById(R.id.tv_course_name);
            courseDescTv = (TextView) itemView.findViewById(R.id.tv_course_desc);
        }

        @Override
        public void infoChanged(Context context, IVideoFolder folder) {
            courseNameTv.setText(folder.getFolderName());

            // The description format receives the folder's video count and then its total size.
            courseDescTv.setText(context.getString(R.string.down_folder_desc_format, folder.getVideoCount(), folder.getVideoSize()));
        }
    }

    /**
     * This holder is inner (non-static) because infoChanged reads the adapter's downloadingFolder
     * field rather than its folder argument.
     */
    private class DownloadingFolderHolder extends RecyclerView.ViewHolder implements IDownloadingFolderView {
        TextView downloadCountTv;
        TextView lastCourseTv;
        TextView downloadSpeedTv;
        ProgressBar downloadPb;

        public DownloadingFolderHolder(View view, final DownloadingFolderClickListener downloadingFolderClickListener) {
            super(view);
            downloadCountTv = (TextView) view.findViewById(R.id.tv_download_count);
            lastCourseTv = (TextView) view.findViewById(R.id.tv_last_course);
            downloadSpeedTv = (TextView) view.findViewById(R.id.tv_download_speed);
            downloadPb = (ProgressBar) view.findViewById(R.id.pb_download);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (downloadingFolderClickListener != null) {
                        downloadingFolderClickListener.downloadingFolderClick();
                    }
                }
            });
        }

        @Override
        public void infoChanged(Context context, IDownloadingFolder folder) {
            // The download rate goes straight into the progress bar. Course name, child count and
            // speed go into the text views.
            downloadPb.setProgress(downloadingFolder.getDownloadRate());
            lastCourseTv.setText(downloadingFolder.getDownloadCourseName());

            downloadCountTv.setText(context.getString(R.string.down_count_format, downloadingFolder.getChildCount()));
            downloadSpeedTv.setText(context.getString(R.string.down_speed_format, downloadingFolder.getDownloadSpeed()));
        }
    }

    /**
     * Created in the constructor and given to every VideoFolderHolder.
     */
    protected OnClickListener onClickListener;

    /**
     * Turns a plain view click into a position-aware one, using the holder stored as the view's
     * tag.
     */
    protected abstract static class OnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
            if (holder != null) {
                int position = holder.getAdapterPosition();
                // getAdapterPosition is negative (NO_POSITION) when the holder is no longer tied
                // to a current position, so such clicks are dropped.
                if (position >= 0) {
                    onClick(position, view);
                }
            }
        }

        public abstract void onClick(int position, View view);
    }

    /**
     * Read on each click, so it can change at any time. Null disables folder clicks.
     */
    public void setVideoFolderClickListener(VideoFolderClickListener videoFolderClickListener) {
        this.videoFolderListener = videoFolderClickListener;
    }

    /**
     * Captured by downloading-row holders only when they are created; see onCreateViewHolder.
     */
    public void setDownloadingFolderClickListener(DownloadingFolderClickListener downloadingFolderClickListener) {
        this.downloadingFolderListener = downloadingFolderClickListener;
    }

    /**
     * Receives the id taken from the clicked IVideoFolder.
     */
    public interface VideoFolderClickListener {
        void videoFolderClick(String folderId);
    }

    public interface DownloadingFolderClickListener {
        void downloadingFolderClick();
    }
}
