/*
 * Fills an expandable course outline in which chapter rows open to show lessons, each with a type
 * label, time range, play-status button, homework and report buttons and a download icon. Setters
 * store the highlighted lesson id, the course id, the cut-off id for the newer homework screen and
 * the download-mode flag, and onBindChildViewHolder reads them on every bind, later steps
 * overriding earlier ones. Click handlers in each lesson holder look up the lesson by adapter
 * position, then call a listener, open the report page or route to a homework screen. The download
 * listener is captured when a holder is created, while the play listener, course id and cut-off id
 * are read at click time.
 */
package com.baijiayun.hdjy.module_course.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.recyclerview.ExpandableRecyclerAdapter;
import com.baijiayun.basic.adapter.recyclerview.ParentViewHolder;
import com.baijiayun.basic.widget.RoundView;
import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseChapterInfo;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseChapterItemInfo;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.helper.WebViewHelper;

import java.lang.ref.WeakReference;

public class CourseChapterNewAdapter extends ExpandableRecyclerAdapter<CourseChapterItemInfo, CourseChapterInfo.ChapterWrapper,
        CourseChapterNewAdapter.TitleViewHolder, CourseChapterNewAdapter.ChapterViewHolder> {


    private String courseId;
    /**
     * Compared with the parsed courseId when a homework button is clicked; it stays 0 if never
     * set, so any course id of 0 or more takes the newer homework route.
     */
    private int firstNewCourseId;
    /**
     * When true, lesson rows show the download icon in place of the homework and report panel.
     */
    private boolean showDownload = false;
    private String typeVideo;
    private String typeAudio;
    private String typeLiveNotStart;
    private String typeLiving;
    private String typeLiveStop;
    private String typeLiveReplay;
    /**
     * Passed into each ChapterViewHolder when it is created, so it must be set before the list
     * builds its first lesson row.
     */
    public OnDownloadClickListener onDownloadclicklistener;
    /**
     * Matched against each lesson id turned into a string; the matching row is drawn in the main
     * colour.
     */
    private String mCurrentIndexId;
    private OnPlayClickListener onPlayClickListener;

    public CourseChapterNewAdapter(Context context) {
        super(context);
        // Labels are resolved once here and reused on every bind, where getTypeString wraps the
        // chosen one.
        typeVideo = context.getString(R.string.course_video);
        typeAudio = context.getString(R.string.course_audio);
        typeLiveNotStart = context.getString(R.string.course_play_not_start);
        typeLiving = context.getString(R.string.course_play_processing);
        typeLiveStop = context.getString(R.string.course_play_stop);
        typeLiveReplay = context.getString(R.string.course_play_replay);
    }

    public void setCurrentPeriodsId(String periodsId) {
        this.mCurrentIndexId = periodsId;
    }


    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setShowDownload(boolean showDownload) {
        this.showDownload = showDownload;
    }

    @Override
    public TitleViewHolder createParentViewHolder() {
        return new TitleViewHolder(mInflater.inflate(R.layout.course_recycler_item_chapter_title, null), mContext);
    }

    @Override
    public ChapterViewHolder createChildViewHolder() {
        // Inflated without a parent; the holder sets its own layout params.
        return new ChapterViewHolder(mInflater.inflate(R.layout.course_recycler_item_chapter_hdjy, null), mContext, onDownloadclicklistener);
    }

    @Override
    public void onBindParentViewHolder(CourseChapterInfo.ChapterWrapper parent, TitleViewHolder holder, boolean expanded) {
        holder.onExpansionToggled(expanded);
        holder.titleTv.setText(parent.getTitle());
    }

    private static String getTypeString(String type) {
        // Wraps a label in brackets; for a course type other than 1, 5 or 8 the label stays empty
        // and the row shows "[]".
        return "[" + type + "]";
    }

    @Override
    public void onBindChildViewHolder(CourseChapterItemInfo child, ChapterViewHolder holder) {
        // The numeric id is turned into a string to compare it with the value from
        // setCurrentPeriodsId; while that is null, no row matches.
        if (String.valueOf(child.getId()).equals(mCurrentIndexId)) {
            holder.titleTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
            holder.timeTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
            holder.typeTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
        } else {
            holder.titleTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color_subtitle));
            holder.typeTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color_subtitle));
            holder.timeTv.setTextColor(Color.parseColor("#BEBEBE"));
        }

        // Reset on every bind because holders are recycled; the dot shows again only for a lesson
        // that has homework not yet submitted.
        holder.mRoundWorkPoint.setVisibility(View.GONE);
        if (child.isHaveHomeWork()) {
            holder.mRoundViewWorkBg.setColorBgResId(R.color.main_color);

            if (!child.isHasSubmitHomeWork()) {
                holder.mRoundWorkPoint.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mRoundViewWorkBg.setColorBgResId(R.color.common_tab_text_unselected);
        }

        holder.mRoundViewReportBg.setColorBgResId(R.color.main_color);
        if (child.isHasReport()) {
            holder.mRoundViewReportBg.setColorBgResId(R.color.main_color);
        } else {
            holder.mRoundViewReportBg.setColorBgResId(R.color.common_tab_text_unselected);
        }

        // Type 1 is live, 5 recorded video and 8 audio; the live branch also drives the
        // play-status button from the play type.
        String typeString = "";
        switch (child.getCourse_type()) {
            case 1:// 直播
                holder.mRelPlayStatus.setVisibility(View.VISIBLE);
                holder.timeTv.setVisibility(View.VISIBLE);
                holder.timeTv.setText(String.format("%s~%s", child.getStart_play(), child.getEnd_play()));
                // Example: play type 2 gives an enabled main-colour button to enter the classroom;
                // play type 4 gives the replay button, enabled only when is_playback is 1; play
                // types 1 and 3 give a grey, disabled button.
                switch (child.getPlay_type()) {
                    case 1:// 未开始
                        holder.typeTv.setEnabled(true);
                        typeString = typeLiveNotStart;
                        holder.mRoundPlayStatusBg.setColorBgResId(R.color.common_tab_text_unselected);
                        holder.palyStatusTv.setText("尚未开始");
                        // A disabled layout does not fire its click handler, so the play listener
                        // is never reached for a lesson that has not started.
                        holder.mRelPlayStatus.setEnabled(false);
                        break;
                    case 2:// 上课中
                        holder.typeTv.setEnabled(true);
                        typeString = typeLiving;
                        holder.mRoundPlayStatusBg.setColorBgResId(R.color.main_color);
                        holder.palyStatusTv.setText("进入教室");
                        holder.mRelPlayStatus.setEnabled(true);
                        break;
                    case 3:// 已结束
                        holder.typeTv.setEnabled(false);
                        typeString = typeLiveStop;
                        holder.mRoundPlayStatusBg.setColorBgResId(R.color.common_tab_text_unselected);
                        holder.palyStatusTv.setText("暂无回放");
                        holder.mRelPlayStatus.setEnabled(false);
                        break;
                    case 4:// 生成回放
                        holder.typeTv.setEnabled(false);
                        typeString = typeLiveReplay;
                        if (child.getIs_playback() == 1) {
                            holder.mRoundPlayStatusBg.setColorBgResId(R.color.main_color);
                            holder.palyStatusTv.setText("观看回放");
                            holder.mRelPlayStatus.setEnabled(true);
                        } else {
                            holder.mRoundPlayStatusBg.setColorBgResId(R.color.common_tab_text_unselected);
                            holder.palyStatusTv.setText("观看回放");
                            holder.mRelPlayStatus.setEnabled(false);
                        }
                        break;
                }
                break;
            case 5:// 视频回放
                holder.mRelPlayStatus.setVisibility(View.GONE);
                holder.timeTv.setVisibility(View.GONE);
                holder.typeTv.setEnabled(true);
                typeString = typeVideo;
                break;
            case 8:// 音频回放
                holder.timeTv.setVisibility(View.GONE);
                holder.mRelPlayStatus.setVisibility(View.GONE);
                holder.typeTv.setEnabled(true);
                typeString = typeAudio;
                break;
        }

        holder.typeTv.setText(getTypeString(typeString));

        holder.titleTv.setText(child.getPeriodsTitle());

        // In download mode the homework panel is hidden and the icon follows the lesson's own
        // download flag; otherwise the panel shows only for live lessons and the icon is hidden.
        if (isNeedShowDownloadPage()) {
            holder.mLlWork.setVisibility(View.GONE);
            if (child.isNeedShowDownload()) {
                holder.downloadIv.setVisibility(View.VISIBLE);
            } else {
                holder.downloadIv.setVisibility(View.GONE);
            }
        } else {
            if (child.getCourse_type() == 1) {
                holder.mLlWork.setVisibility(View.VISIBLE);
            } else {
                holder.mLlWork.setVisibility(View.GONE);
            }
            holder.downloadIv.setVisibility(View.GONE);
        }

        // A finished download turns the icon into a delete icon; it is forced visible only in
        // download mode, so outside that mode it stays hidden even though its image changes.
        if (child.isDownloadFinished()) {
            if (isNeedShowDownloadPage()) {
                holder.downloadIv.setVisibility(View.VISIBLE);
            }

            holder.downloadIv.setImageResource(R.drawable.common_delete);
        } else {
            holder.downloadIv.setImageResource(R.drawable.common_download);
        }

        holder.mRelWork.setVisibility(child.isShowWorkButton() ? View.VISIBLE : View.GONE);
        holder.mRelReport.setVisibility(child.isShowLearnReport() ? View.VISIBLE : View.GONE);
        // Re-enabled on every bind, so a recycled holder that last showed an unbought lesson does
        // not keep its buttons disabled.
        holder.mRelWork.setEnabled(true);
        holder.mRelReport.setEnabled(true);

        // 0-未购买
        if (child.getIs_buy() == 0) {
            holder.titleTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color_content));
            holder.typeTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color_content));
            holder.timeTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color_content));
            holder.downloadIv.setVisibility(View.GONE);
            holder.mRoundViewReportBg.setColorBgResId(R.color.common_tab_text_unselected);
            holder.mRoundViewWorkBg.setColorBgResId(R.color.common_tab_text_unselected);
            holder.mRoundWorkPoint.setColorBgResId(R.color.common_tab_text_unselected);
            holder.mRoundPlayStatusBg.setColorBgResId(R.color.common_tab_text_unselected);
            holder.mRoundPlayStatusBg.setColorBgResId(R.color.common_tab_text_unselected);
            holder.mRelWork.setEnabled(false);
            holder.mRelPlayStatus.setEnabled(false);
            holder.mRelReport.setEnabled(false);
            holder.typeTv.setEnabled(true);
        }
    }


    public boolean isNeedShowDownloadPage() {
        return showDownload;
    }

    public void setFirstNewCourseId(int firstNewCourseId) {
        this.firstNewCourseId = firstNewCourseId;
    }


    public class ChapterViewHolder extends RecyclerView.ViewHolder {

        TextView titleTv, typeTv, timeTv, palyStatusTv;
        RelativeLayout mRelWork, mRelPlayStatus, mRelReport;
        ImageView downloadIv;
        LinearLayout mLlWork;
        RoundView mRoundViewReportBg, mRoundViewWorkBg, mRoundWorkPoint, mRoundPlayStatusBg;

        public ChapterViewHolder(View itemView, Context context, OnDownloadClickListener onDownloadClickListener) {
            super(itemView);
            // Inflating with no parent drops the root params, so match-width and wrap-height are
            // restored here.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            titleTv = itemView.findViewById(R.id.tv_title);
            timeTv = itemView.findViewById(R.id.tv_time);
            palyStatusTv = itemView.findViewById(R.id.paly_status_txt);
            typeTv = itemView.findViewById(R.id.tv_type);
            downloadIv = itemView.findViewById(R.id.iv_download);
            mLlWork = itemView.findViewById(R.id.ll_work_right);
            mRoundViewReportBg = itemView.findViewById(R.id.roundView_report_bg);
            mRoundViewWorkBg = itemView.findViewById(R.id.roundView_work_bg);
            mRoundWorkPoint = itemView.findViewById(R.id.roundView_work_point);
            mRoundPlayStatusBg = itemView.findViewById(R.id.roundView_paly_status_bg);
            mRelWork = itemView.findViewById(R.id.rel_work);
            mRelReport = itemView.findViewById(R.id.rel_report);
            mRelReport.setEnabled(true);
            mRelPlayStatus = itemView.findViewById(R.id.play_status_layout);
            downloadIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDownloadClickListener != null) {
                        // NO_POSITION (-1) and position 0 are skipped; otherwise the item at that
                        // position is cast to a lesson.
                        int position = getAdapterPosition();
                        if (position > 0) {
                            onDownloadClickListener.onDownloadClick((CourseChapterItemInfo) getListItem(position));
                        }
                    }
                }
            });

            mRelReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position > 0) {
                        CourseChapterItemInfo info = (CourseChapterItemInfo) getListItem(position);
                        // Only a lesson with a report reacts; the current user's token and the
                        // lesson's period id go to the report web page.
                        if (info.isHasReport()) {
                            String token = AppUserInfoHelper.getInstance().getUserInfo().getUserToken();
                            String id = info.getPeriodsId();
                            WebViewHelper.jumpReport(mContext, token, id);
                        }
                    }
                }
            });

            mRelWork.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position > 0) {
                        CourseChapterItemInfo info = (CourseChapterItemInfo) getListItem(position);
                        // Only a lesson with homework reacts. courseId must parse as an integer:
                        // with a cut-off of 100, course "120" opens the exam list and course "80"
                        // the older work list, each given the course id, period id, title and
                        // status 1.
                        if (info.isHaveHomeWork()) {
                            (firstNewCourseId <= Integer.parseInt(courseId)
                                    //新版跳转作业
                                    ? ARouter.getInstance().build("/exam/list")
                                    //老版作业跳转
                                    : ARouter.getInstance().build("/clazz/worklist"))
                                    .withString("courseId", courseId)
                                    .withString("period", info.getPeriodsId())
                                    .withString("title", info.getPeriodsTitle())
                                    .withInt("status", 1)
                                    .navigation();
                        }
                    }
                }
            });
            mRelPlayStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // The play listener is read from the adapter at click time, so setting it
                    // later still reaches rows that already exist; nothing happens while it is
                    // null.
                    if (position > 0 && onPlayClickListener != null) {
                        CourseChapterItemInfo courseChapterItemInfo = (CourseChapterItemInfo) getListItem(position);
                        onPlayClickListener.OnPlayClick(courseChapterItemInfo);
                    }

                }
            });
        }
    }

    /**
     * Chapter title row: the holder itself handles clicks on the whole row, and a change in
     * expansion only swaps the up and down arrow icon.
     */
    public static class TitleViewHolder extends ParentViewHolder {

        TextView titleTv;
        ImageView toggleIv;

        TitleViewHolder(final View itemView, Context context) {
            super(itemView);
            itemView.setOnClickListener(this);
            mContext = new WeakReference<>(context);
            titleTv = itemView.findViewById(R.id.tv_title);
            toggleIv = itemView.findViewById(R.id.iv_toggle);
        }

        private final WeakReference<Context> mContext;

        @Override
        public void onExpansionToggled(boolean expanded) {
            toggleIv.setImageResource(expanded ? R.drawable.common_arrow_up : R.drawable.common_arrow_down);
            Context context = mContext.get();
        }
    }


    /**
     * Receives the lesson whose enabled play-status button was tapped.
     */
    public interface OnPlayClickListener {
        void OnPlayClick(CourseChapterItemInfo courseChapterItemInfo);
    }

    /**
     * Receives the lesson whose download or delete icon was tapped.
     */
    public interface OnDownloadClickListener {
        void onDownloadClick(CourseChapterItemInfo info);
    }

    public void setOnDownloadClickListener(OnDownloadClickListener onDownloadClickListener) {
        this.onDownloadclicklistener = onDownloadClickListener;
    }

    public void setOnPlayClickListener(OnPlayClickListener onPlayClickListener) {
        this.onPlayClickListener = onPlayClickListener;
    }

}
