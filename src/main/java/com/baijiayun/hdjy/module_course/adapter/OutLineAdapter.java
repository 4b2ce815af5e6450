/*
 * Backs an expandable course outline: each group is a CourseInfoBean.ListBean shown by its title
 * with an up or down arrow, and its children are the ChildBean items from getChild(), each shown
 * with a type tag, an optional play time range, a free label and a download icon. Group and child
 * ids are simply their positions. A tap on the download icon opens the login route when no user
 * info is held, and otherwise hands the child item to the VideoStatusCall set through setmCall. A
 * last-learned lesson id is kept; setCurrentIndexId replaces it and redraws the list.
 */
package com.baijiayun.hdjy.module_course.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.call.VideoStatusCall;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseInfoBean;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;

import java.util.List;

public class OutLineAdapter extends BaseExpandableListAdapter {

    private List<CourseInfoBean.ListBean> lists;
    private Context mContext;
    /**
     * Id of the lesson treated as last learned; it comes from the constructor (or is picked there
     * when invalid) and is replaced by setCurrentIndexId.
     */
    private int lastLearnId;//上次学习的课程id

    /**
     * Receives download taps; it may stay null, and then taps made while logged in do nothing.
     */
    private VideoStatusCall mCall;

    public void setmCall(VideoStatusCall mCall) {
        this.mCall = mCall;
    }

    /**
     * Leaves lastLearnId at 0; no fallback lesson is picked here.
     */
    public OutLineAdapter(List<CourseInfoBean.ListBean> lists, Context context) {
        this.lists = lists;
        mContext = context;
    }

    public OutLineAdapter(List<CourseInfoBean.ListBean> data, Context context, int lastLearnId) {
        lists = data;
        mContext = context;
        this.lastLearnId = lastLearnId;
        //上一次学习id无效，则取第一个直播类型为1或2的课时id
        if (lastLearnId <= 0) {
            // The label lets the inner break leave both loops at the first match, so groups are
            // scanned in list order and children in order within each group; for example, a group
            // whose children have play_type 4 then 1 yields its second child. Null groups, null
            // child lists and null children are skipped, and if nothing matches, the passed id (0
            // or negative) is kept.
            loop:
            for (CourseInfoBean.ListBean bean : data) {
                if (bean != null && bean.getChild() != null) {
                    for (CourseInfoBean.ListBean.ChildBean childBean : bean.getChild()) {
                        if (childBean != null && (childBean.getPlay_type() == 1 || childBean.getPlay_type() == 2)) {
                            this.lastLearnId = childBean.getId();
                            break loop;
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getGroupCount() {
        return lists.size();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Any exception, such as a null child list or a group position outside the list, yields 0
        // children instead of breaking the list.
        try {
            return lists.get(groupPosition).getChild().size();
        }catch (Exception e){
            return 0;
        }

    }

    @Override
    public CourseInfoBean.ListBean getGroup(int groupPosition) {
        return lists.get(groupPosition);
    }

    @Override
    public CourseInfoBean.ListBean.ChildBean getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount this has no guard, so it relies on being asked only for children
        // counted there.
        return lists.get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // Rows are recycled: a holder is created once per inflated row and read back from the
        // view's tag afterwards.
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.course_outgroup_item, null);
            holder.tv_group_name = convertView.findViewById(R.id.tv_group_name);
            holder.arrowImg = convertView.findViewById(R.id.arrow_img);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        CourseInfoBean.ListBean item = getGroup(groupPosition);
        holder.tv_group_name.setText(item.getTitle());
        // The arrow points up while the group is expanded and down while it is collapsed.
        holder.arrowImg.setImageResource(isExpanded ? R.drawable.common_arrow_up : R.drawable.common_arrow_down);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.course_outchild_item, null);
            holder.time = convertView.findViewById(R.id.time);
            holder.course_time = convertView.findViewById(R.id.course_time);
            holder.downVideo = convertView.findViewById(R.id.downVideo);
            holder.end_time_tv = convertView.findViewById(R.id.end_time_tv);
            holder.freeTv = convertView.findViewById(R.id.tv_free);
            holder.child_item = convertView.findViewById(R.id.child_item);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        final CourseInfoBean.ListBean.ChildBean item = getChild(groupPosition, childPosition);
        // Colors are reset on every bind because a recycled row may still carry the main-color
        // highlight set below for a play_type 2 child.
        holder.course_time.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color_subtitle));
        holder.time.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color_subtitle));
        holder.end_time_tv.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color_subtitle));
        holder.time.setText(item.getPeriodsTitle());

        int type = item.getPlay_type();
        // The download icon starts hidden on each bind and is shown only by the course_type cases
        // below.
        holder.downVideo.setVisibility(View.GONE);
        holder.freeTv.setVisibility(item.getIs_free()==1?View.VISIBLE:View.GONE);
        // course_type 8 and 5 show the icon whenever is_download is 1, while course_type 1 shows
        // it only for play_type 4 with is_download 1. For example, play_type 4 with is_download 1
        // gives the [回放] tag plus the icon, and play_type 2 gives [直播中] in the main color with no
        // icon.
        switch (item.getCourse_type()) {
            case 8: //音频
                if (item.getIs_download() == 1) {
                    holder.downVideo.setVisibility(View.VISIBLE);
                }
                holder.course_time.setText("[音频]");
                break;
            case 5: //视频
                if (item.getIs_download() == 1) {
                    holder.downVideo.setVisibility(View.VISIBLE);
                }
                holder.course_time.setText("[视频]");
                break;
            case 1:
                if (type == 4 && item.getIs_download() == 1) {
                    holder.downVideo.setVisibility(View.VISIBLE);
                }
                switch (item.getPlay_type()) {
                    case 1:
                        holder.course_time.setText("[直播]");
                        break;
                    case 2:
                        holder.course_time.setText("[直播中]");
                        holder.course_time.setTextColor(convertView.getContext().getResources().getColor(R.color.main_color));
                        holder.time.setTextColor(convertView.getContext().getResources().getColor(R.color.main_color));
                        holder.end_time_tv.setTextColor(convertView.getContext().getResources().getColor(R.color.main_color));
                        break;
                    case 3:
                        holder.course_time.setText("[暂无回放]");
                        break;
                    case 4:
                        holder.course_time.setText("[回放]");
                        break;
                }
                break;
        }

        // A new listener is attached on every bind so that it captures this row's item rather than
        // the item of the row the view was recycled from.
        holder.downVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without user info the tap opens the login route with isAgainLogin set and stops
                // there.
                if (AppUserInfoHelper.getInstance().getUserInfo() == null) {
                    ARouter.getInstance().build("/public/LoginActivity")
                            .withBoolean("isAgainLogin", true)
                            .navigation();
                    return;
                }
                if (mCall == null) {
                    return;
                }
                mCall.getVideoCall(item);
            }
        });
        // Type 1 shows the start~end play range; other types use INVISIBLE, so the row keeps its
        // space and layout.
        if (item.getType() == 1) {
            holder.end_time_tv.setVisibility(View.VISIBLE);
            holder.end_time_tv.setText(item.getStart_play() + "~" + item.getEnd_play());
        } else {
            holder.end_time_tv.setVisibility(View.INVISIBLE);
        }

        // The icon image is set even while the icon is hidden, so it is already correct if a later
        // bind shows it.
        if (item.isDownloadFinished()) {
            holder.downVideo.setImageResource(R.drawable.common_download_finish);
        } else {
            holder.downVideo.setImageResource(R.drawable.common_download);
        }

        return convertView;
    }

    /**
     * Only indexId is stored; notifyDataSetChanged then rebinds every visible row.
     */
    public void setCurrentIndexId(int indexId, int group, int child) {
        this.lastLearnId = indexId;
        notifyDataSetChanged();
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return super.getCombinedChildId(groupId, childId);
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return super.getCombinedGroupId(groupId);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return getGroupCount() == 0;
    }

    class GroupViewHolder {
        TextView tv_group_name;
        ImageView arrowImg;
    }

    class ChildViewHolder {
        ImageView img;
        TextView time;
        TextView course_time;
        ImageView downVideo;
        TextView end_time_tv;
        TextView freeTv;
        LinearLayout child_item;
    }

}
