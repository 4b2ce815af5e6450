/*
 * Shows home-page course entries in a RecyclerView. Each row inflates one layout holding a
 * CommonItemLayout, and at bind time the IndexBean.DataBean is wrapped in a
 * CommonItemLayout.WrapBean so the shared item view can draw it without knowing the bean type.
 */
package com.baijiayun.hdjy.module_main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.hdjy.module_main.R;
import com.baijiayun.hdjy.module_main.bean.IndexBean;
import com.nj.baijiayun.module_common.bean.ITheacherInfo;
import com.nj.baijiayun.module_common.view.CommonItemLayout;

import java.util.List;

public class CourseMainAdapter extends CommonRecyclerAdapter<IndexBean.DataBean, CourseMainAdapter.ViewHolder> {

    public CourseMainAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the list without attaching, so the item root's layout attributes apply.
        return new ViewHolder(mInflater.inflate(R.layout.main_item_adapter_courseitem_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, IndexBean.DataBean item, int position) {
        // A null item returns early and leaves whatever the recycled holder showed before.
        if (item==null)return;

        // The anonymous WrapBean reads from the item on each getter call and copies nothing, so it
        // always reflects the item's current values.
        CommonItemLayout.WrapBean wrapBean = new CommonItemLayout.WrapBean() {
            @Override
            public String getTitle() {
                return item.getTitle();
            }

            @Override
            public String getAddress() {
                // The empty-string concatenation turns a null address into the text "null" and
                // never returns null.
                return item.getAddress() + "";
            }

            @Override
            public String getSales_num() {
                return item.getSales_num();
            }

            @Override
            public String getStoreNum() {
                return item.getStoreNum();
            }

            @Override
            public int getClassNum() {
                // The class count comes from the bean's periods number.
                return item.getPeriods_num();
            }

            @Override
            public int getDelPrice() {
                return item.getDelPrice();
            }

            @Override
            public int getPrice() {
                return item.getPrice();
            }

            @Override
            public int getCourse_type() {
                return item.getCourse_type();
            }

            @Override
            public long getStart_play() {
                return item.getStart_play();
            }

            @Override
            public long getEnd_play() {
                return item.getEnd_play();
            }

            @Override
            public List<? extends ITheacherInfo> getTeachers() {
                return item.getTeachers();
            }

            @Override
            public int getIs_has_coupon() {
                return item.getIs_has_coupon();
            }
        };

        holder.commonItemLayout.setData(wrapBean);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once when the holder is created so each bind can reuse it; it is null if the
         * layout has no common_item_layout.
         */
        CommonItemLayout commonItemLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            commonItemLayout = itemView.findViewById(R.id.common_item_layout);
        }
    }
}
