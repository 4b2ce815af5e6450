/*
 * Shows a course's chapters as an expandable list in which each chapter title row opens to show
 * its lessons. The base adapter builds rows through createParentViewHolder and
 * createChildViewHolder, then fills them through the onBind methods. Title rows show the expanded
 * flag with an arrow and a title colour. Lesson rows get their type label, time range and download
 * icon from the lesson's course type and play type. Each lesson holder receives the download
 * listener when it is created, so setOnDownloadClickListener must be called before the list builds
 * its first lesson row.
 */
package com.baijiayun.hdjy.module_course.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.ExpandableRecyclerAdapter;
import com.baijiayun.basic.adapter.recyclerview.ParentViewHolder;
import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseChapterInfo;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseChapterItemInfo;

import java.lang.ref.WeakReference;

public class CourseChapterAdapter extends ExpandableRecyclerAdapter<CourseChapterItemInfo, CourseChapterInfo.ChapterWrapper, CourseChapterAdapter.TitleViewHolder,
        CourseChapterAdapter.ChapterViewHolder> {

    /**
     * Read only inside createChildViewHolder, so holders built earlier keep whatever value this
     * held at that time, null included.
     */
    private OnDownloadClickListener OnDownloadClickListener;

    public CourseChapterAdapter(Context context) {
        super(context);
    }


    @Override
    public TitleViewHolder createParentViewHolder() {
        return new TitleViewHolder(mInflater.inflate(R.layout.course_recycler_item_chapter_title, null), mContext);
    }

    @Override
    public ChapterViewHolder createChildViewHolder() {
        return new ChapterViewHolder(mInflater.inflate(R.layout.course_recycler_item_chapter, null), mContext, OnDownloadClickListener);
    }

    @Override
    public void onBindParentViewHolder(CourseChapterInfo.ChapterWrapper parent, TitleViewHolder holder, boolean expanded) {
        holder.onExpansionToggled(expanded);
        holder.titleTv.setText(parent.getTitle());
    }

    @Override
    public void onBindChildViewHolder(CourseChapterItemInfo child, ChapterViewHolder holder) {
        // Rows are recycled, so the icon is made visible first and each rule below then hides it;
        // without this reset, a row that was hidden once would stay hidden.
        holder.downloadIv.setVisibility(View.VISIBLE);
        // Type 1 is a live lesson, 5 a recorded video and 8 an audio; for a live lesson the play
        // type picks the label, e.g. play type 4 shows the replay label disabled and keeps the
        // icon, while play types 1 to 3 hide it.
        switch (child.getCourse_type()) {
            case 1:// 直播
                holder.timeTv.setVisibility(View.VISIBLE);
                holder.timeTv.setText(child.getStart_play() + "~" + child.getEnd_play());
                switch (child.getPlay_type()) {
                    case 1:// 未开始
                        // typeTv carries a colour state list set in the holder, so toggling
                        // enabled also changes its colour.
                        holder.typeTv.setEnabled(true);
                        holder.typeTv.setText(R.string.course_play_not_start);
                        holder.downloadIv.setVisibility(View.GONE);
                        break;
                    case 2:// 上课中
                        holder.typeTv.setEnabled(true);
                        holder.typeTv.setText(R.string.course_play_processing);
                        holder.downloadIv.setVisibility(View.GONE);
                        break;
                    case 3:// 已结束
                        holder.typeTv.setEnabled(false);
                        holder.typeTv.setText(R.string.course_play_stop);
                        holder.downloadIv.setVisibility(View.GONE);
                        break;
                    case 4:// 生成回放
                        holder.typeTv.setEnabled(false);
                        holder.typeTv.setText(R.string.course_play_replay);
                        break;
                }
                break;
            case 5:// 视频回放
                holder.timeTv.setVisibility(View.GONE);
                holder.typeTv.setEnabled(true);
                holder.typeTv.setText(R.string.course_video);
                break;
            case 8:// 音频回放
                holder.timeTv.setVisibility(View.GONE);
                holder.typeTv.setEnabled(true);
                holder.typeTv.setText(R.string.course_audio);
                break;
        }
        // Runs after the type switch, so a lesson with is_download 0 never shows the icon, even a
        // live lesson with a replay.
        if (child.getIs_download()==0){
            holder.downloadIv.setVisibility(View.GONE);
        }
        holder.titleTv.setText(child.getPeriodsTitle());
    }


    public class ChapterViewHolder extends RecyclerView.ViewHolder {

        TextView titleTv, typeTv, timeTv;
        ImageView downloadIv;

        public ChapterViewHolder(View itemView, Context context, OnDownloadClickListener onDownloadClickListener) {
            super(itemView);
            // Inflating with no parent drops the layout's root params, so width and height are set
            // here to make the row fill the list width.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            titleTv = itemView.findViewById(R.id.tv_title);
            timeTv = itemView.findViewById(R.id.tv_time);
            typeTv = itemView.findViewById(R.id.tv_type);
            downloadIv = itemView.findViewById(R.id.iv_download);
            typeTv.setTextColor(ContextCompat.getColorStateList(context, R.color.course_chapter_bg_selector));
            downloadIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDownloadClickListener != null) {
                        // getAdapterPosition is RecyclerView.NO_POSITION (-1) while the row is
                        // being laid out or removed; that value and position 0 are skipped, and
                        // only then is the item cast to a lesson.
                        int position = getAdapterPosition();
                        if (position > 0) {
                            onDownloadClickListener.onDownloadClick((CourseChapterItemInfo) getListItem(position));
                        }
                    }
                }
            });
        }
    }

    public static class TitleViewHolder extends ParentViewHolder {

        /**
         * Held weakly so the holder does not keep the context alive; once it is gone the title
         * colour is left unchanged.
         */
        private final WeakReference<Context> mContext;
        TextView titleTv;
        ImageView toggleIv;

        public TitleViewHolder(final View itemView, Context context) {
            super(itemView);
            itemView.setOnClickListener(this);
            mContext = new WeakReference<>(context);
            titleTv = itemView.findViewById(R.id.tv_title);
            toggleIv = itemView.findViewById(R.id.iv_toggle);
        }

        @Override
        public void onExpansionToggled(boolean expanded) {
            // Up arrow and content colour when open, down arrow and title colour when closed.
            toggleIv.setImageResource(expanded ? R.drawable.common_arrow_up : R.drawable.common_arrow_down);
            Context context = mContext.get();
            if (context != null) {
                titleTv.setTextColor(ContextCompat.getColor(context, expanded ? R.color.main_text_color_content : R.color.main_text_color_title));
            }
        }
    }

    public interface OnDownloadClickListener {
        void onDownloadClick(CourseChapterItemInfo info);
    }

    public void setOnDownloadClickListener(OnDownloadClickListener onDownloadClickListener) {
        OnDownloadClickListener = onDownloadClickListener;
    }
}
