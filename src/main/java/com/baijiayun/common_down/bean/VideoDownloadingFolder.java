/*
 * Groups in-progress download items into one folder whose progress and speed are totals over its
 * children. It forwards view binding and lifecycle calls to a BindableImpl that is created on the
 * first bind. setVideoItems must come before add, getDownloadRate or getDownloadSpeed, because the
 * list starts null and those methods use it directly.
 */
package com.baijiayun.common_down.bean;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.baijiayun.common_down.utils.VideoDownloadUtils;
import com.baijiayun.common_down.viewbind.BindableImpl;
import com.baijiayun.common_down.viewbind.IDownloadingFolderView;

import java.util.List;

public class VideoDownloadingFolder implements IDownloadingFolder {

    /**
     * Starts null; getChildCount and getDownloadCourseName check for that, the other methods that
     * read the list do not.
     */
    private List<IDownloadingItem> videoItems;
    private BindableImpl<IDownloadingFolderView> bindable;


    @Override
    public int getDownloadRate() {
        // Percent of summed bytes rather than an average of child percents: children at 100 of 100
        // and 0 of 300 give 100 * 100 / 400 = 25. With no children, 0 / 0 in float is NaN, which
        // the int cast turns into 0.
        long totalLeng = 0, donwloadLengh = 0;
        for (IDownloadingItem downloadingItem : videoItems) {
            totalLeng += downloadingItem.getTotalSize();
            donwloadLengh += downloadingItem.getCurrentSize();
        }
        return (int) (donwloadLengh * 100.0F / totalLeng);
    }

    @Override
    public String getDownloadSpeed() {
        // Adds the raw byte speeds of all children and formats only the total, so the string shows
        // the folder's combined rate.
        long speed = 0;
        for (IDownloadingItem downloadingItem : videoItems) {
            speed += downloadingItem.getRowDownloadSpeed();
        }
        return VideoDownloadUtils.getFormatSize(speed);
    }

    @Override
    public int getChildCount() {
        return videoItems == null ? 0 : videoItems.size();
    }

    @Override
    public List<IDownloadingItem> getChild() {
        return videoItems;
    }

    @Override
    public String getDownloadCourseName() {
        // The folder title is the first child's item name; with no children it is null.
        if (videoItems == null || videoItems.size() == 0) {
            return null;
        } else {
            return videoItems.get(0).getItemName();
        }
    }

    @Override
    public void add(IDownloadingItem downloadingItem) {
        videoItems.add(downloadingItem);
    }

    public void setVideoItems(List<IDownloadingItem> videoItems) {
        this.videoItems = videoItems;
    }

    @Override
    public void bindView(Context context, LifecycleOwner lifecycleOwner, IDownloadingFolderView iDownloadingFolderView) {
        // Created on the first bind only and reused after that, so notifyViewChanged, stop, start
        // and unBindView do nothing until a view has been bound.
        if (bindable == null){
            bindable = new BindableImpl<>(this);
        }
        bindable.bindView(context,lifecycleOwner,iDownloadingFolderView);
    }

    @Override
    public void notifyViewChanged() {
        if (bindable != null){
            bindable.notifyViewChanged();
        }
    }

    @Override
    public void unBindView() {
        if (bindable != null){
            bindable.unBindView();
        }
    }

    @Override
    public void stop() {
        if (bindable != null){
            bindable.stop();
        }
    }

    @Override
    public void start() {
        if (bindable != null){
            bindable.start();
        }
    }
}
