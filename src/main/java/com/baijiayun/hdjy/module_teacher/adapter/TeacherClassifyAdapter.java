/*
 * Base for the classify lists that keeps one selected row. A click on another row moves
 * selectPosition and redraws the old and new rows, so subclasses can restyle them through
 * getSelectPosition; it then tells onSelectListener.
 */
package com.baijiayun.hdjy.module_teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.hdjy.module_teacher.bean.TeacherClassifyBean;

import java.util.List;

public abstract class TeacherClassifyAdapter<V extends RecyclerView.ViewHolder> extends CommonRecyclerAdapter<TeacherClassifyBean,V> {
    /**
     * Starts at the first row and is reset there on refresh.
     */
    private int selectPosition = 0;
    private OnSelectListener onSelectListener;
    public TeacherClassifyAdapter(Context context) {
        super(context);
        setOnItemClickListener(new OnItemClickListener<TeacherClassifyBean>() {
            @Override
            public void onItemClick(int position, View view, TeacherClassifyBean o) {
                // Tapping the row already selected does nothing. onSelectListener is called
                // without a null check, so it must be set before rows can be clicked.
                if (position != selectPosition) {
                    int old = selectPosition;
                    selectPosition = position;
                    notifyItemChanged(old);
                    notifyItemChanged(selectPosition);
                    onSelectListener.onSelect(position,view,o);
                }
            }
        });
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public void addAll(List<TeacherClassifyBean> items, boolean isRefresh) {
        if (isRefresh) {
            // Reset before the list is replaced, so the first row of the new data is drawn as
            // selected.
            selectPosition = 0;
        }
        super.addAll(items, isRefresh);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener{
        void onSelect(int position,View view,TeacherClassifyBean bean);
    }
}
