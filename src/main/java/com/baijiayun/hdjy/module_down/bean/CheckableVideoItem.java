/*
 * Pairs a video item with a checked flag so a list can mark entries and collect the selected ones;
 * a new instance starts unchecked with no item.
 */
package com.baijiayun.hdjy.module_down.bean;

import com.baijiayun.common_down.bean.IVideoItem;

public class CheckableVideoItem {
    private boolean isChecked;
    private IVideoItem videoItem;


    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public IVideoItem getVideoItem() {
        return videoItem;
    }

    public void setVideoItem(IVideoItem videoItem) {
        this.videoItem = videoItem;
    }
}
