/*
 * A LinearLayout that shows a title above a vertical list of course rows, filled through an
 * adapter from Module_orderAdapterHelper. setData sets the title and hands the course list to that
 * adapter. setNeedShowPrice stores a flag on the adapter for SystemCourseItemViewHolder to read.
 * setBackground recolours the inner container and pushes it down with a top margin.
 */
package com.baijiayun.hdjy.module_order.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.hdjy.module_order.R;
import com.baijiayun.hdjy.module_order.bean.OrderCourseBean;
import com.baijiayun.hdjy.module_order.viewHolder.SystemCourseItemViewHolder;
import com.nj.baijiayun.processor.Module_orderAdapterHelper;
import com.nj.baijiayun.refresh.recycleview.BaseMultipleTypeRvAdapter;

import java.util.List;

public class SystemCourseView extends LinearLayout {
    private TextView mTitleTv;
    private RecyclerView  mRvSubCourse;

    private BaseMultipleTypeRvAdapter baseMultipleTypeRvAdapter;

    private Context mContext;
    private LinearLayout ll_container;

    public SystemCourseView(Context context) {
        this(context, null);
    }

    public SystemCourseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SystemCourseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated layout to this view, so the returned view
        // is this view and the lookups below search its children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.order_layout_system_course, this);
        mTitleTv = view.findViewById(R.id.tv_title);
        mRvSubCourse =  view.findViewById(R.id.rv_sub_course);
        ll_container = view.findViewById(R.id.ll_container);
        // The adapter is created once, in the constructor path, so setData, setNeedShowPrice and
        // setBackground can be called any time after construction.
        baseMultipleTypeRvAdapter = Module_orderAdapterHelper.getDefaultAdapter(getContext());
        mRvSubCourse.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRvSubCourse.setAdapter(baseMultipleTypeRvAdapter);
    }

    public void setData(String title, List<OrderCourseBean> courseList){
        mTitleTv.setText(title);
        baseMultipleTypeRvAdapter.addAll(courseList,true);
    }

    public void setNeedShowPrice(boolean isNeedShowPrice){
        // The flag is stored as an adapter tag rather than pushed to rows. Each row holder reads
        // it only on its own first bind, so call this before setData; holders already bound keep
        // the value they read.
        baseMultipleTypeRvAdapter.setTag(SystemCourseItemViewHolder.needShowPriceKey,isNeedShowPrice);
    }

    public void setBackground(int color){
        // color is a colour resource id, not a colour value, because it goes through
        // ContextCompat.getColor.
        ll_container.setBackgroundColor(ContextCompat.getColor(getContext(), color));
        // The cast requires ll_container to sit directly inside a LinearLayout; any other parent
        // makes it throw ClassCastException.
        LinearLayout.LayoutParams params = (LayoutParams) ll_container.getLayoutParams();
        // The margin is 10 raw pixels, not dp, so it looks smaller on denser screens.
        params.topMargin = 10;
        ll_container.setLayoutParams(params);
    }

}
