/*
 * Read-only contract exposing a course's name, cover and id.
 */
package com.nj.baijiayun.module_common.videoplay;

public interface ICourseInfo {
    String getCourseName();

    String getCourseCover();

    String getCourseId();
}
