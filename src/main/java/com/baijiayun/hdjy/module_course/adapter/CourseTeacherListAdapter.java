/*
 * Shows course teachers in a RecyclerView with one TeacherView per row, built in code. addAll adds
 * to the internal list and refreshes every row. A row tap goes to the listener set through
 * setOnItemClickLitener, with the tapped view, the teacher bean and the bind-time position.
 */
package com.baijiayun.hdjy.module_course.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.baijiayun.hdjy.module_course.fragment.bean.CourseInfoBean;
import com.baijiayun.hdjy.module_course.view.TeacherView;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师列表适配器
 */
public class CourseTeacherListAdapter extends RecyclerView.Adapter<CourseTeacherListAdapter.ViewHolder> {

    /**
     * Starts empty and grows only through addAll; getItemCount and binding read it by index.
     */
    List<CourseInfoBean.TeachersBean> adapterList = new ArrayList<>();
    private Context context;

    public CourseTeacherListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The TeacherView is created from the stored context with no layout params from the
        // parent.
        View view = new TeacherView(context);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final CourseInfoBean.TeachersBean bean = adapterList.get(position);
        TeacherView v = (TeacherView) holder.itemView;

        v.setContent(bean);
        // A new click listener is set on each bind, which replaces the one left on a recycled
        // view.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemClickLitener must be called before rows can be tapped, since the
                // listener is invoked directly. The position is the one captured when the row was
                // bound.
                mOnItemClickLitener.onItemClick(v, bean, position);
            }
        });

    }

    /**
     * 自定义点击事件接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, CourseInfoBean.TeachersBean t, int position);
    }

    private OnItemClickListener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    @Override
    public int getItemCount() {
        return adapterList.size();
    }

    /**
     * The given items are added after the current ones, and every row is rebound.
     */
    public void addAll(List<CourseInfoBean.TeachersBean> list) {
        adapterList.addAll(list);
        this.notifyDataSetChanged();

    }


    /**
     * Holds no view references; binding casts itemView to TeacherView.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
