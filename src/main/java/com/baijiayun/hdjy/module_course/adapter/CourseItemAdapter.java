/*
 * Lists timetable groups in a ListView. Each row shows a group's getYear text as its title and
 * nests a MyListView, filled through a new CourseItemContentAdapter over that group's course list.
 * Tapping a nested course opens CourseInfoActivity and passes that course's id as a string under
 * the key course_id.
 */
package com.baijiayun.hdjy.module_course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baijiayun.basic.utils.ToActivityUtil;
import com.baijiayun.basic.widget.MyListView;
import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.activity.CourseInfoActivity;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseItemListBean;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseItemListData;

import java.util.List;

/**
 * 课程表主Listview的适配器
 */
public class CourseItemAdapter extends BaseAdapter {
    /**
     * The caller's list is stored as is, so its later changes show here only after the adapter is
     * refreshed.
     */
    private List<CourseItemListBean> courseItemListBeans;//列表数据

    private Context mContext;

    public CourseItemAdapter(List<CourseItemListBean> courseItemListBeans, Context mContext) {
        this.courseItemListBeans = courseItemListBeans;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return courseItemListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return courseItemListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so ids are not stable when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CourseItemListBean item = (CourseItemListBean) getItem(position);
        CourseItemHolder viewHolder = null;
        // This is the holder pattern: a recycled row keeps its looked-up views in its tag.
        // Inflating with a null parent means the root's XML layout params are not applied.
        if (convertView == null) {
            viewHolder = new CourseItemHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.course_item_adapter_courseitem_layout, null);
            viewHolder.myListView = (MyListView) convertView.findViewById(R.id.courseitem_lv);
            viewHolder.title = (TextView) convertView.findViewById(R.id.courseitem_tv);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (CourseItemHolder)convertView.getTag();
        }
        //绑定子Listview
        viewHolder.myListView.setAdapter(new CourseItemContentAdapter(item.getCourseList(),mContext));
        //关联数据
        viewHolder.title.setText(item.getYear());
        //设置子listview的点击事件
        viewHolder.myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position and parent here belong to the nested list, so the item is that
                // group's CourseItemListData, not the outer group bean.
                CourseItemListData courseItemListData = (CourseItemListData) parent.getItemAtPosition(position);

                // The id is turned into a string by concatenating it with an empty string, and is
                // passed as a key/value pair.
                ToActivityUtil.newInsance().toNextActivity(mContext, CourseInfoActivity.class
                        , new String[]{"course_id",courseItemListData.getId() + ""});
            }
        });
        return convertView;
    }

    /**
     * Stored in the row's tag so that a recycled row does not look up its views again.
     */
    class CourseItemHolder{
        /**
         * 课程列表
         */
        MyListView myListView;
        /**
         * 标题
         */
        TextView title;
    }
}
