/*
 * Shows a list of class buttons the user toggles, and keeps the chosen class ids in stringSet,
 * which the owner reads through getStringSet. Selection comes from three places: setSelect for all
 * or none, ids from haveSelect restored as rows bind, and taps on a button. Each tap also calls
 * userSelectOcc on the SelectClassCall that the passed Context must implement, because the
 * constructor casts it. Because rows add ids while binding, the set fills in as rows are drawn,
 * not when the data is set.
 */
package com.baijiayun.hdjy.module_course.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.call.SelectClassCall;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseSelectClassData;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CourseSelectClassAdapter extends BaseAdapter {
    private List<CourseSelectClassData> courseSelectClassDatas;//列表数据

    private Context mContext;

    //用户所选集合
    private Set<String> stringSet;

    /**
     * Returns the live set itself, so changes made by the caller also change which buttons bind as
     * selected.
     */
    public Set<String> getStringSet() {
        return stringSet;
    }

    //是否全部选中
    private boolean isSelect = false;

    /**
     * The ids are not applied here and nothing is redrawn; they are matched only when each row
     * next binds.
     */
    public void setHaveSelect(String[] haveSelect) {
        this.haveSelect = haveSelect;
    }

    /**
     * The constructor starts this as an array of nulls, one per item, until setHaveSelect replaces
     * it.
     */
    private String[] haveSelect;


    //接口回调
    private SelectClassCall mCall;

    public CourseSelectClassAdapter(List<CourseSelectClassData> courseSelectClassDatas, Context mContext) {
        this.courseSelectClassDatas = courseSelectClassDatas;
        this.mContext = mContext;
        stringSet = new HashSet<>();
        haveSelect = new String[courseSelectClassDatas.size()];
        // The cast throws ClassCastException at construction if the Context does not implement
        // SelectClassCall.
        mCall = (SelectClassCall)mContext;

    }

    /**
     * true adds every id. false clears the set only if select-all was on, so the user's separate
     * picks survive. Example: with A and B tapped and isSelect false, setSelect(false) leaves {A,
     * B}; after setSelect(true), setSelect(false) empties the set. Buttons change only when rows
     * rebind.
     */
    public void setSelect(boolean select) {
        if (select) {
            for (CourseSelectClassData item : courseSelectClassDatas) {
                stringSet.add(item.getId());
            }
        } else if (isSelect) {
            stringSet.clear();
        }
        isSelect = select;
    }

    @Override
    public int getCount() {
        return courseSelectClassDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return courseSelectClassDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CourseSelectClassData data = (CourseSelectClassData) getItem(position);

        CourseSelectClassHolder holder = null;
        if (convertView == null) {
            holder = new CourseSelectClassHolder();
            // A null parent means the root's XML layout params are not applied to the button row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.course_selecrclass_item, null);
            holder.button = (TextView) convertView.findViewById(R.id.class_bt);
            convertView.setTag(holder);
        }else {
            holder = (CourseSelectClassHolder)convertView.getTag();
        }

        holder.button.setText(data.getTitle());
        // The selection set is filled with every id when select-all is turned on.
        if (isSelect){
            holder.button.setBackgroundResource(R.drawable.course_selectclass_yes_bg);
            holder.button.setTextColor(Color.WHITE);
            //直接给班级默认赋值
            stringSet.add(data.getId());
        }else {
            holder.button.setBackgroundResource(R.drawable.course_selectclass_no_bg);
            holder.button.setTextColor(mContext.getResources().getColor(R.color.course_rl_bg));
            //按已选班级恢复选中状态
            if (haveSelect != null && haveSelect.length != 0){
                // The array is wrapped in a list for contains, a linear scan done on each bind.
                List<String> strings = Arrays.asList(haveSelect);
                if (strings.contains(data.getId())){
                    stringSet.add(data.getId());
                }
            }
            // Highlighting follows the set, so ids picked by tap stay highlighted after the row is
            // recycled.
            if (stringSet.contains(data.getId())){
                holder.button.setBackgroundResource(R.drawable.course_selectclass_yes_bg);
                holder.button.setTextColor(Color.WHITE);
            }
        }

        // A final copy lets the anonymous click listener reach this holder.
        final CourseSelectClassHolder finalHolder = holder;
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap toggles this id in the set and restyles only this button, without a
                // rebind.
                if (stringSet.contains(data.getId())){
                    stringSet.remove(data.getId());
                    finalHolder.button.setBackgroundResource(R.drawable.course_selectclass_no_bg);
                    finalHolder.button.setTextColor(mContext.getResources().getColor(R.color.course_rl_bg));
                }else {
                    stringSet.add(data.getId());
                    finalHolder.button.setBackgroundResource(R.drawable.course_selectclass_yes_bg);
                    finalHolder.button.setTextColor(Color.WHITE);
                }

                // Tells the owner after every toggle so it can read the updated set.
                mCall.userSelectOcc();
            }
        });

        return convertView;
    }

    /**
     * Cached in the row's tag so the button is found once per row.
     */
    class CourseSelectClassHolder{

        /**
         * 用户选择班级按钮
         */
        TextView button;

    }
}
