/*
 * Read-only contract giving the course, chapter and periods titles and ids of a video.
 */
package com.nj.baijiayun.module_common.videoplay;

public interface IVideoInfo {

    String getCourseTitle();

    String getChapterTitle();
    String getChapterId();
    String getPeriodsTitle();

    String getPeriodsId();

}
