/*
 * Binds the course rows nested inside one timetable group. Each row shows a title, a cover image
 * loaded through GlideManager with a default drawable, a start time formatted by
 * DateUtils.timesTwo, and a watch-progress label and bar. CourseItemAdapter creates one instance
 * per group row, and this adapter reuses inflated rows through a holder kept in each view's tag.
 */
package com.baijiayun.hdjy.module_course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseItemListData;
import com.baijiayun.hdjy.module_course.utils.DateUtils;

import java.util.List;

/**
 * 课程表Listview中的子Listveiw的适配器
 */
public class CourseItemContentAdapter extends BaseAdapter {

    /**
     * The group's list is stored as is; getCount and getItem read it directly.
     */
    private List<CourseItemListData> courseItemListData;//列表数据

    private Context mContext;

    public CourseItemContentAdapter(List<CourseItemListData> courseItemListData, Context mContext) {
        this.courseItemListData = courseItemListData;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return courseItemListData.size();
    }

    @Override
    public Object getItem(int position) {
        return courseItemListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseItemListData item = (CourseItemListData) getItem(position);
        CourseItemConetentHoler holer = null;
        // A new row is inflated and its five views are looked up once; a recycled row takes them
        // back from its tag. The null parent means the root's XML layout params are ignored.
        if (convertView == null) {
            holer = new CourseItemConetentHoler();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.course_item_adapter_courseritem_content_layout, null);
            holer.content_tv = (TextView) convertView.findViewById(R.id.content_tv);
            holer.courselist_img = (ImageView) convertView.findViewById(R.id.courselist_img);
            holer.watchprogress = (TextView) convertView.findViewById(R.id.watchprogress);
            holer.progress = (ProgressBar) convertView.findViewById(R.id.progress);
            holer.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            convertView.setTag(holer);
        } else {
            holer = (CourseItemConetentHoler) convertView.getTag();
        }

        holer.content_tv.setText(item.getTitle());
        // common_course_dufault is the drawable GlideManager gets for the cover next to the
        // course_cover address.
        GlideManager.getInstance().setCommonPhoto(holer.courselist_img,R.drawable.common_course_dufault
                ,mContext,item.getCourse_cover(),true);
        // Concatenation gives the text 观看进度12%, which matches the value given to the bar below.
        holer.watchprogress.setText("观看进度" + 12 + "%");
        // The raw start_play_date is passed through DateUtils.timesTwo before display.
        holer.time_tv.setText(DateUtils.timesTwo(item.getStart_play_date()));
        holer.progress.setProgress(12);
        return convertView;
    }

    /**
     * Cached in the row's tag, so each row finds its views only once.
     */
    class CourseItemConetentHoler {
        /**
         * 课程图片
         */
        ImageView courselist_img;
        /**
         * 内容
         */
        TextView content_tv;
        /**
         * 观看进度
         */
        TextView watchprogress;
        /**
         * 时间
         */
        TextView time_tv;
        /**
         * 进度条
         */
        ProgressBar progress;

    }
}
