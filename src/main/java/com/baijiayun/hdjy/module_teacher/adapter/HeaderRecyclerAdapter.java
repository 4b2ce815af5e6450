/*
 * Shows a teacher's detail as one RecyclerView list. Row 0 is a header with avatar, name, course
 * count and a collapsible description, and every later row is a course card. Course rows are not
 * handled here; their creation, binding and clicks are forwarded to an inner ItemAdapter whose
 * positions are one lower than this adapter's. setData must run before addCourse, because
 * addCourse appends to the list held by the detail bean. Until setData runs, the count is zero and
 * nothing is drawn.
 */
package com.baijiayun.hdjy.module_teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.hdjy.module_teacher.R;
import com.baijiayun.hdjy.module_teacher.bean.TeacherCourseBean;
import com.baijiayun.hdjy.module_teacher.bean.TeacherDetailBean;
import com.nj.baijiayun.module_common.view.CommonItemLayout;

import java.util.List;

public class HeaderRecyclerAdapter extends RecyclerView.Adapter {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * Holds the same courses as the detail bean's list. Both are filled together in setData and
     * addCourse, so row counts and inner indexes stay matched.
     */
    private CommonRecyclerAdapter<TeacherCourseBean,ItemHolder> itemAdapter;
    private final Context mContext;
    private final LayoutInflater mInflater;
    private TeacherDetailBean detailBean;
    /**
     * Line count below which the "see all" label in the header is hidden.
     */
    public static final int MAX_LINES = 5;

    public HeaderRecyclerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        itemAdapter = new ItemAdapter(mContext);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(mInflater.inflate(R.layout.teacher_list_item_teacher_header, parent, false));
        }
        // Any non-header view type goes to the inner adapter, whose default view holder wraps a
        // CommonItemLayout.
        return itemAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            // The header reads detailBean directly, so it can only be bound after setData;
            // getItemCount keeps position 0 absent until then.
            headerHolder.courseCountTv.setText(mContext.getString(R.string.teacher_course_count,detailBean.getTotalCount()));
            headerHolder.descTv.setText(detailBean.getTeacher_info());
            headerHolder.nameTv.setText(detailBean.getName());
            GlideManager.getInstance().setCommonPhoto(headerHolder.teacherIv,mContext,detailBean.getAvatar());
            return;
        }
        // Adapter position 1 maps to inner index 0, skipping the header.
        itemAdapter.onBindViewHolder((ItemHolder) holder,position - 1);
    }

    @Override
    public int getItemCount() {
        int sum = 0;
        if (detailBean != null) {
            // One header row plus one per course. A null course list still yields the header
            // alone, so a bean with no courses gives a count of 1.
            sum = 1 + ( detailBean.getTeacherCourses() == null?0:detailBean.getTeacherCourses().size());
        }
        return sum;
    }

    public void setData(TeacherDetailBean teacherDetailBean) {
        detailBean = teacherDetailBean;
        itemAdapter.addAll(detailBean.getTeacherCourses());
        notifyDataSetChanged();
    }

    public void addCourse(List<TeacherCourseBean> list){
        // The old count is where the new rows start. With a header and 3 courses it is 4, and
        // after adding 2 courses the inserted range is positions 4 and 5 (count 2).
        int itemCount = getItemCount();
        // Growing the bean's list is what makes getItemCount rise; the inner adapter gets the same
        // items so its indexes stay aligned.
        detailBean.getTeacherCourses().addAll(list);
        itemAdapter.addAll(list);
        notifyItemRangeInserted(itemCount,getItemCount() - itemCount);
    }

    public void setOnCourseClickListener(CommonRecyclerAdapter.OnItemClickListener<TeacherCourseBean> hotCourseOnItemClickHelper){
        itemAdapter.setOnItemClickListener(hotCourseOnItemClickHelper);
    }
    private static class HeaderHolder extends RecyclerView.ViewHolder{

        private ImageView teacherIv;
        private TextView nameTv;
        private TextView descTv;
        private TextView courseCountTv;
        private TextView seeAllTv;

        public HeaderHolder(View itemView) {
            super(itemView);
            teacherIv = (ImageView) itemView.findViewById(R.id.iv_teacher);
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
            descTv = (TextView) itemView.findViewById(R.id.tv_desc);
            courseCountTv = (TextView) itemView.findViewById(R.id.tv_course_count);
            seeAllTv = (TextView) itemView.findViewById(R.id.tv_see_all);
            // Once the description is laid out, its line count is known. The label is hidden when
            // the text has fewer than MAX_LINES lines, and the listener removes itself so this
            // runs once per holder. Returning false skips the pending draw frame.
            descTv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (descTv.getLineCount() < MAX_LINES) {
                        seeAllTv.setVisibility(View.GONE);
                    }
                    descTv.getViewTreeObserver().removeOnPreDrawListener(this);
                    return false;
                }
            });

            seeAllTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Raising the cap to 100 lines expands the text, and clearing the label leaves
                    // nothing to tap again.
                    descTv.setMaxLines(100);
                    seeAllTv.setText("");
                }
            });
        }
    }

    public static class ItemAdapter extends CommonRecyclerAdapter<TeacherCourseBean,ItemHolder>{

        public ItemAdapter(Context context) {
            super(context);
            // positions include the header row, so shift back by one
            onClickListener = new OnClickListener() {
                @Override
                public void onClick(int position, View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position-1,view,mItems.get(position-1));
                    }
                }
            };
        }

        @Override
        protected ItemHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(new CommonItemLayout(mContext));
        }

        @Override
        protected void onBindViewHolder(final ItemHolder holder, TeacherCourseBean o, int position) {
            CommonItemLayout layout = (CommonItemLayout) holder.itemView;
            layout.setData(o);
        }
    }

    private static class ItemHolder extends RecyclerView.ViewHolder{
        public ItemHolder(View itemView) {
            super(itemView);
            // Margins of 10dp on the left, top and right, with none at the bottom, space the
            // course cards apart.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            int dp_10 = DensityUtil.dp2px(10);
            layoutParams.rightMargin = dp_10;
            layoutParams.topMargin = dp_10;
            layoutParams.leftMargin = dp_10;
            itemView.setLayoutParams(layoutParams);
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header; every other row uses the inner adapter's item
        // type.
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }
}
