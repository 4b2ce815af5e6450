/*
 * Shows course materials in a RecyclerView and tracks each file's download state next to it.
 * addAllItems wraps each DatumBean in a FileWrapperBean and seeds it with a local path and a
 * finished flag from FileDownloadManager. Taps on a row's download icon or read label go through
 * the holder to the shared onClickListener, then out to the OnDownloadClickListener with the
 * position and wrapper. The caller reports download progress back through beginDownload,
 * downloadUpdate, downloadFinish and downloadError. Each of these changes the wrapper at that
 * index and rebinds only that row, and onBindViewHolder turns the wrapper flags into which icon,
 * progress view and label are visible.
 */
package com.baijiayun.hdjy.module_course.adapter;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.widget.CircleProgressView;
import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.fragment.bean.DatumBean;
import com.baijiayun.hdjy.module_course.helper.CourseFileHelper;
import com.nj.baijiayun.module_common.helper.FileDownloadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 课程资料列表适配器
 */
public class CourseDatumAdapter extends CommonRecyclerAdapter<CourseDatumAdapter.FileWrapperBean, CourseDatumAdapter.ViewHolder> {

    /**
     * 是否显示下载按钮
     */
    private boolean showDownload;

    @Keep
    public static class FileWrapperBean {

        /**
         * 下载进度
         */
        private int progress = 0;

        /**
         * 是否正在下载
         */
        private boolean isDownloading = false;

        /**
         * 是否下载完成
         */
        private boolean isDownloadFinish = false;

        /**
         * 课程数据
         */
        private DatumBean fileBean;

        /**
         * 下载文件路径
         */
        private String filePath;

        /**
         * desc: 课程包装类构造
         *
         * @param fileBean
         */
        public FileWrapperBean(DatumBean fileBean) {
            this.fileBean = fileBean;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public boolean isDownloading() {
            return isDownloading;
        }

        public void setDownloading(boolean downloading) {
            isDownloading = downloading;
        }

        public DatumBean getFileBean() {
            return fileBean;
        }

        public void setFileBean(DatumBean fileBean) {
            this.fileBean = fileBean;
        }

        public void setDownloadFinish(boolean downloadFinish) {
            isDownloadFinish = downloadFinish;
        }

        public boolean isDownloadFinish() {
            return isDownloadFinish;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getFilePath() {
            return filePath;
        }
    }

    /**
     * 下载监听
     */
    private OnDownloadClickListener downloadClickListener;

    /**
     * This one listener is shared by every ViewHolder, and both the download icon and the read
     * label report through it, so the callback alone does not say which view was tapped. The
     * position >= 0 check drops taps where getAdapterPosition returned RecyclerView.NO_POSITION
     * (-1), for example while the holder has no bound adapter position.
     */
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(int position, View view) {
            if (downloadClickListener != null && position >= 0) {
                downloadClickListener.onDownloadListener(position, getItem(position));
            }
        }
    };

    /**
     * desc: 下载监听
     */
    public interface OnDownloadClickListener {

        /**
         * desc: 下载监听
         *
         * @param position
         * @param wrapperBean
         */
        void onDownloadListener(int position, FileWrapperBean wrapperBean);
    }

    /**
     * desc: 课程资料Viewholder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * 课程文件类型图片
         */
        private ImageView typeIv;

        /**
         * 课程文件名称
         */
        private TextView nameTv;

        /**
         * 课程文件大小
         */
        private TextView sizeTv;

        /**
         * 是否是免费资料
         */
        private TextView freeTv;

        /**
         * 下载按钮
         */
        private ImageView downloadIv;

        /**
         * 下载进度
         */
        private CircleProgressView circleProgressView;

        /**
         * 下载阅读标签
         */
        private TextView readTv;

        /**
         * desc: 课程资料条目
         *
         * @param itemView
         * @param onClickListener
         */
        public ViewHolder(View itemView, OnClickListener onClickListener) {
            // The views are looked up once per holder and reused each time it is rebound.
            super(itemView);
            typeIv = itemView.findViewById(R.id.iv_type);
            nameTv = itemView.findViewById(R.id.tv_name);
            sizeTv = itemView.findViewById(R.id.tv_size);
            freeTv = itemView.findViewById(R.id.tv_free);
            downloadIv = itemView.findViewById(R.id.iv_download);
            circleProgressView = itemView.findViewById(R.id.circle_progress_view);
            readTv = itemView.findViewById(R.id.tv_read);

            // The adapter position is read at tap time rather than at bind time, so the index is
            // still correct after rows above are inserted or removed.
            downloadIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListener.onClick(getAdapterPosition(), view);
                }
            });

            readTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListener.onClick(getAdapterPosition(), view);
                }
            });
        }
    }

    /**
     * desc: 课程资料适配器
     *
     * @param context
     */
    public CourseDatumAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent and false takes layout params from the RecyclerView but leaves
        // attaching the view to the RecyclerView itself.
        return new ViewHolder(mInflater.inflate(R.layout.course_recycler_item_dutam_file, parent, false), onClickListener);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, FileWrapperBean fileWrapperBean, int position) {
        DatumBean fileBean = fileWrapperBean.getFileBean();

        // Every state-dependent view is hidden first because holders are recycled. Without this, a
        // row that once showed progress or the read label would keep it when rebound to another
        // file.
        holder.circleProgressView.setVisibility(View.GONE);
        holder.readTv.setVisibility(View.GONE);
        holder.downloadIv.setVisibility(View.GONE);
        holder.freeTv.setVisibility(fileBean.isFree() ? View.VISIBLE : View.GONE);

        // The download icon shows only when the item allows downloading and the adapter-wide flag
        // is on. A finished file also shows the read label. While downloading, the progress view
        // replaces the icon and draws the progress value.
        if (fileBean.canDownload() && showDownload) {
            holder.downloadIv.setVisibility(View.VISIBLE);
            if (fileWrapperBean.isDownloadFinish) {
                holder.readTv.setVisibility(View.VISIBLE);
                // The icon stays visible in this state but switches to the finished drawable.
                holder.downloadIv.setImageResource(R.drawable.common_download_finish);
            } else if (fileWrapperBean.isDownloading) {
                holder.downloadIv.setVisibility(View.GONE);
                holder.circleProgressView.setVisibility(View.VISIBLE);
                // The progress value goes to CircleProgressView unchanged; this adapter applies no
                // range or scaling.
                holder.circleProgressView.setProgress(fileWrapperBean.getProgress());
            } else holder.downloadIv.setImageResource(R.drawable.common_download);
        }

        holder.nameTv.setText(fileBean.getTitle());
        // The type icon comes from CourseFileHelper, keyed by the file's genre.
        holder.typeIv.setImageResource(CourseFileHelper.getDrawable(fileBean.getGenre()));
        holder.sizeTv.setText(fileBean.getSizes());
    }

    /**
     * desc: 下载失败
     *
     * @param position
     */
    public void downloadError(int position) {
        // Clearing both flags and the progress makes the next bind show the plain download icon
        // again. The lookup is by index, so the position must still point at the same file as when
        // its download started.
        FileWrapperBean wrapperBean = getItem(position);
        wrapperBean.setDownloadFinish(false);
        wrapperBean.setDownloading(false);
        wrapperBean.setProgress(0);
        notifyItemChanged(position);
    }

    /**
     * desc: 开始下载
     *
     * @param position
     */
    public void beginDownload(int position) {
        // Progress is left as it was: after downloadError it is 0, so the circle starts empty
        // until downloadUpdate arrives.
        FileWrapperBean wrapperBean = getItem(position);
        wrapperBean.setDownloading(true);
        notifyItemChanged(position);
    }

    /**
     * desc: 下载进度更新
     *
     * @param progress
     * @param position
     */
    public void downloadUpdate(int progress, int position) {
        // This also sets the downloading flag, so progress shows even if beginDownload was never
        // called. Example: downloadUpdate(40, 2) makes row 2 bind with the circle at 40.
        FileWrapperBean wrapperBean = getItem(position);
        wrapperBean.setDownloading(true);
        wrapperBean.setProgress(progress);
        notifyItemChanged(position);
    }

    /**
     * desc: 下载完成
     *
     * @param position
     */
    public void downloadFinish(int position) {
        // The downloading flag is cleared so that the bind reaches the finished branch. Progress
        // is kept but no longer drawn.
        FileWrapperBean wrapperBean = getItem(position);
        wrapperBean.setDownloadFinish(true);
        wrapperBean.setDownloading(false);
        notifyItemChanged(position);
    }

    /**
     * desc: 设置下载按钮是否显示
     *
     * @param showDownload
     */
    public void setShowDownload(boolean showDownload) {
        this.showDownload = showDownload;
        // The flag affects every row, so the whole list is rebound rather than a single item.
        notifyDataSetChanged();
    }

    /**
     * desc: 设置下载监听
     *
     * @param downloadClickListener
     */
    public void setDownloadClickListener(OnDownloadClickListener downloadClickListener) {
        // A null listener is allowed; taps are then ignored by the check in onClickListener.
        this.downloadClickListener = downloadClickListener;
    }

    /**
     * desc: 将数据重新包装成对应的 {@link FileWrapperBean} 类型后添加
     *
     * @param data
     */
    public void addAllItems(List<DatumBean> data) {
        // Each item gets its expected local path and a finished flag taken from whether that file
        // already exists, so files fetched earlier show as finished at once. Both lookups use the
        // same url, title and genre keys.
        List<CourseDatumAdapter.FileWrapperBean> fileWrapperBeans = new ArrayList<>();
        for (DatumBean datumBean : data) {
            CourseDatumAdapter.FileWrapperBean wrapperBean = new CourseDatumAdapter.FileWrapperBean(datumBean);
            wrapperBean.setFilePath(FileDownloadManager.getInstance().getFilePath(mContext, datumBean.getFile_url(), datumBean.getTitle(), datumBean.getGenre()));
            wrapperBean.setDownloadFinish(FileDownloadManager.getInstance().isFileExists(mContext, datumBean.getFile_url(), datumBean.getTitle(), datumBean.getGenre()));
            fileWrapperBeans.add(wrapperBean);
        }
        // The wrapped list, not the raw DatumBean list, is handed to the base adapter.
        super.addAll(fileWrapperBeans);
    }

}
