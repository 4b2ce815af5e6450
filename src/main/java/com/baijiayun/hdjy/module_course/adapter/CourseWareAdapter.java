/*
 * Lists teacher courseware files in a RecyclerView. Each row shows a DatumBean's title, its size
 * text, and a type icon that CourseFileHelper picks from its genre. The file also declares a
 * nested FileWrapperBean with the same fields as CourseDatumAdapter's: progress, downloading and
 * finished flags, the file bean and a local path.
 */
package com.baijiayun.hdjy.module_course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.fragment.bean.DatumBean;
import com.baijiayun.hdjy.module_course.helper.CourseFileHelper;

/**
 * description: 老师课件适配器
 */
public class CourseWareAdapter extends CommonRecyclerAdapter<DatumBean, CourseWareAdapter.ViewHolder> {

    /**
     * desc: 老师课件适配器
     *
     * @param context
     */
    public CourseWareAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent and false takes layout params from the RecyclerView and leaves
        // attaching to it.
        CourseWareAdapter.ViewHolder viewHolder = new CourseWareAdapter.ViewHolder(mInflater.inflate(R.layout.course_courseware_item, parent, false));
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, DatumBean datumBean, int position) {
        holder.courseTitleTv.setText(datumBean.getTitle());
        holder.courseSizeTv.setText(datumBean.getSizes());
        // The type icon is picked by genre, the same way as in the course materials list.
        holder.courseTypeIv.setImageResource(CourseFileHelper.getDrawable(datumBean.getGenre()));
    }

    /**
     * desc: 课件文件ViewHolder
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView courseTypeIv;
        TextView courseTitleTv;
        TextView courseSizeTv;
        ImageView courseDownIv;

        /**
         * The four views are looked up once per holder, including the download icon.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            courseTypeIv = (ImageView) itemView.findViewById(R.id.course_type_iv);
            courseTitleTv = (TextView) itemView.findViewById(R.id.courseware_tittle);
            courseSizeTv = (TextView) itemView.findViewById(R.id.courseware_size);
            courseDownIv = (ImageView) itemView.findViewById(R.id.courseware_download);
        }
    }

    /**
     * description: 课件文件包装类
     */
    public static class FileWrapperBean {

        /**
         * 课件下载进度
         */
        private int progress = 0;

        /**
         * 课件是否正在下载
         */
        private boolean isDownloading = false;

        /**
         * 课件是否下载完成
         */
        private boolean isDownloadFinish = false;

        /**
         * 课件数据
         */
        private DatumBean fileBean;

        /**
         * 文件下载路径
         */
        private String filePath;

        /**
         * Only the file bean is set here; progress starts at 0, both flags false and the path null
         * until set.
         */
        public FileWrapperBean(DatumBean fileBean) {
            this.fileBean = fileBean;
        }

        public int getProgress() {
            return progress;
        }

        /**
         * The value is stored with no range check.
         */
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

        /**
         * This flag and isDownloading are independent fields, so callers keep them consistent.
         */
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
}
