/*
 * Empty marker event posted on RxBus after a downloaded video is deleted or a course file becomes
 * ready.
 */
package com.baijiayun.hdjy.module_course.event;

public class DownloadNumChange {
}
