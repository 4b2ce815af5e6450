/*
 * Lists downloaded videos, with an edit mode for picking several to delete. Each IVideoItem is
 * wrapped in a CheckableVideoItem, so the checked state lives in the data rather than in recycled
 * checkboxes. The checkbox listener writes to the wrapper, and binding reads the state back.
 * setInEditMode shows or hides the checkboxes and clears every check. getSelectedVideo and
 * removeAllSelected then act on the checked wrappers. Long presses go to an optional listener
 * along with their position and item.
 */
package com.baijiayun.hdjy.module_down.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.FileUtils;
import com.baijiayun.common_down.bean.IVideoItem;
import com.baijiayun.hdjy.module_down.R;
import com.baijiayun.hdjy.module_down.bean.CheckableVideoItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 视频列表adapter
 */

public class VideoListAdapter extends CommonRecyclerAdapter<CheckableVideoItem, VideoListAdapter.ViewHolder> {
    /**
     * Controls checkbox visibility in onBindViewHolder and is changed only through setInEditMode.
     */
    private boolean isInEdit;
    private OnItemLongClickListener<CheckableVideoItem> onLongClickListener;

    public VideoListAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.down_recycler_item_video_item, parent, false),
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The checkbox carries its holder as a tag, which the ViewHolder
                        // constructor sets.
                        ViewHolder holder = (ViewHolder) buttonView.getTag();

                        int position = holder.getAdapterPosition();
                        // A negative position means the holder is not tied to a current item, so
                        // the check change is not stored.
                        if (position >= 0) {
                            getItem(position).setChecked(isChecked);
                        }
                    }
                });

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = viewHolder.getAdapterPosition();
                if (position >= 0 && onLongClickListener != null) {
                    return onLongClickListener.onLongClick(position, v, getItem(position));
                }

                // With no listener or no valid position, the press is still reported as handled,
                // so no ordinary click follows it.
                return true;
            }
        });
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, CheckableVideoItem model, int position) {
        // Visibility is set again on every bind because holders are recycled across edit and
        // normal mode.
        if (isInEdit) {
            holder.deleteCb.setVisibility(View.VISIBLE);
            holder.deleteCb.setChecked(model.isChecked());
        } else {
            holder.deleteCb.setVisibility(View.GONE);
        }

        IVideoItem videoItem = model.getVideoItem();
        holder.courseNameTv.setText(videoItem.getItemName());
        // The description format receives the video duration and then the formatted file size.
        holder.courseDescTv.setText(mContext.getString(R.string.down_video_desc_format, videoItem.getVideoDuration(), FileUtils.getFormatSize(videoItem.getVideoSize())));
    }

    /**
     * Clears all checks both when entering and when leaving edit mode. It then redraws every row
     * so checkbox visibility follows the new mode.
     */
    public void setInEditMode(boolean isInEdit) {
        this.isInEdit = isInEdit;
        clearEditInfo();
        notifyDataSetChanged();
    }

    /**
     * Does not redraw by itself; the caller notifies afterwards.
     */
    private void clearEditInfo() {
        for (CheckableVideoItem item : getItems()) {
            item.setChecked(false);
        }
    }

    /**
     * Every new entry starts unchecked. replace is passed unchanged to the base class addAll.
     */
    public void addRawList(List<IVideoItem> list, boolean replace) {
        List<CheckableVideoItem> items = new ArrayList<>();
        for (IVideoItem item : list) {
            items.add(wrapperVideoItem(item));
        }
        addAll(items, replace);
    }

    public boolean isInEdit() {
        return isInEdit;
    }

    @NonNull
    private CheckableVideoItem wrapperVideoItem(IVideoItem item) {
        CheckableVideoItem videoItem = new CheckableVideoItem();
        videoItem.setChecked(false);
        videoItem.setVideoItem(item);
        return videoItem;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox deleteCb;
        TextView courseNameTv;
        TextView courseDescTv;

        public ViewHolder(View itemView, CompoundButton.OnCheckedChangeListener checkedChangeListener) {
            super(itemView);
            deleteCb = (CheckBox) itemView.findViewById(R.id.cb_delete);
            courseNameTv = (TextView) itemView.findViewById(R.id.tv_course_name);
            courseDescTv = (TextView) itemView.findViewById(R.id.tv_course_desc);
            deleteCb.setTag(this);
            deleteCb.setOnCheckedChangeListener(checkedChangeListener);
        }
    }

    /**
     * Unwraps the checked entries in list order. An empty result means nothing is selected.
     */
    public List<IVideoItem> getSelectedVideo() {
        List<IVideoItem> list = new ArrayList<>();
        for (CheckableVideoItem item : getItems()) {
            if (item.isChecked()) {
                list.add(item.getVideoItem());
            }
        }
        return list;
    }

    /**
     * Deletes the checked wrappers from the list getItems returns, redraws, and reports whether
     * that list is now empty. For example, three items all checked returns true, while only one
     * checked returns false.
     */
    public boolean removeAllSelected() {
        Iterator<CheckableVideoItem> iterator = getItems().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isChecked()) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
        return getItems().isEmpty();
    }

    /**
     * Checks every entry without entering edit mode. The checkboxes show only if isInEdit is
     * already true.
     */
    public void selectedAllVideo() {
        for (CheckableVideoItem item : getItems()) {
            item.setChecked(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Flips one entry's check and rebinds only that row, so its checkbox matches. For example, an
     * unchecked item becomes checked.
     */
    public void changePositionSelection(int position) {
        CheckableVideoItem item = getItem(position);
        item.setChecked(!item.isChecked());
        notifyItemChanged(position);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<CheckableVideoItem> longClickListener) {
        this.onLongClickListener = longClickListener;
    }

    /**
     * The result of onLongClick is returned straight from the view's long-click callback.
     */
    public interface OnItemLongClickListener<I> {
        boolean onLongClick(int position, View view, I item);
    }
}
