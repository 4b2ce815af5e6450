/*
 * Carries one chapter lesson over RxBus, with a flag that tells subscribers to download it (true)
 * or play it (false), plus the lesson's id. Each setter returns this, so an event is built and
 * posted in one chained expression.
 */
package com.baijiayun.hdjy.module_course.event;

import com.baijiayun.hdjy.module_course.fragment.bean.CourseChapterItemInfo;

public class DownloadOrPlayEvent {
    private CourseChapterItemInfo itemInfo;
    private boolean isDown;
    private int id;

    public int getId() {
        return id;
    }

    public DownloadOrPlayEvent setId(int id) {
        this.id = id;
        return this;
    }

    public boolean isDown() {
        return isDown;
    }

    public DownloadOrPlayEvent setDown(boolean down) {
        isDown = down;
        return this;
    }

    public CourseChapterItemInfo getItemInfo() {
        return itemInfo;
    }

    public DownloadOrPlayEvent setItemInfo(CourseChapterItemInfo itemInfo) {
        this.itemInfo = itemInfo;
        return this;
    }
}
