/*
 * Holds finished videos under one folder id, name and cover, and reports their count and combined
 * formatted size. It forwards view binding and lifecycle calls to a BindableImpl made on the first
 * bind. VideoItem.backUpWithFolder builds one of these around a single item.
 */
package com.baijiayun.common_down.bean;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.baijiayun.common_down.utils.VideoDownloadUtils;
import com.baijiayun.common_down.viewbind.Bindable;
import com.baijiayun.common_down.viewbind.BindableImpl;
import com.baijiayun.common_down.viewbind.IVideoFolderView;

import java.util.ArrayList;
import java.util.List;

public class VideoFolder implements IVideoFolder {


    /**
     * Starts as an empty list so a new folder reports zero videos and a size of 0. setChild can
     * still replace it with null, which is why getVideoCount checks.
     */
    private List<IVideoItem> child = new ArrayList<>();
    private Bindable<IVideoFolderView> bindable;
    private String folderId, folderName, folderCover;

    @Override
    public int getVideoCount() {
        return child == null ? 0 : child.size();
    }

    @Override
    public List<IVideoItem> getChild() {
        return child;
    }

    @Override
    public String getFolderCover() {
        return folderCover;
    }

    @Override
    public String getFolderName() {
        return folderName;
    }

    @Override
    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    @Override
    public void setFolderCover(String folderCover) {
        this.folderCover = folderCover;
    }

    @Override
    public String getVideoSize() {
        // Adds each item's byte size, which for VideoItem is its total task length, and formats
        // once: items of 1000 and 2000 bytes format 3000.
        long sizeTotl = 0;
        for (IVideoItem item : child) {
            sizeTotl += item.getVideoSize();
        }
        return VideoDownloadUtils.getFormatSize(sizeTotl);
    }

    @Override
    public String getFolderId() {
        return folderId;
    }

    @Override
    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up in this folder.
     */
    public void setChild(List<IVideoItem> child) {
        this.child = child;
    }

    @Override
    public void bindView(Context context, LifecycleOwner lifecycleOwner, IVideoFolderView iDownloadingFolderView) {
        // Created lazily on the first bind; before that, the notify and lifecycle methods are
        // no-ops.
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
