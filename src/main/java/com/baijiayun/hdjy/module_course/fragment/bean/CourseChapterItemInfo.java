/*
 * Describes one playable lesson inside a chapter, as parsed from JSON, and serves the video player
 * through IVideoInfo, using basis_title, chapter_title, parent_id, period_id and periods_title.
 * Most integer flags mean yes when they equal 1, and the boolean helpers compare against exactly
 * 1. The isDownloadFinished flag is kept through setDownloadFinished. The download helpers combine
 * it with is_download, course_type and play_type to decide whether a download is offered, counted
 * or started.
 */
package com.baijiayun.hdjy.module_course.fragment.bean;

import com.nj.baijiayun.module_common.videoplay.IVideoInfo;

/**
 * <p>课程目录model</p>
 */
public class CourseChapterItemInfo implements IVideoInfo {
    private String classify_title, basis_title, chapter_title, parent_id, periods_title, start_play, end_play, video_id, total_start_play, total_end_play;
    private String period_id;//课时id
    private int play_type;//播放类型
    private int course_type;//课程类型
    private int type;
    private int id, serial_num;
    private int has_homework;//当前课时是否有作业
    private int has_submit_homework;//当前作业是否提交
    private int has_report;//当前课时有无课程报告
    private int is_playback;
    private int is_vip_class;//是否是vip课程
    private int is_free;//是否是免费课程
    private int is_buy, is_download, is_try_see, try_see_time;
    private int is_group; //是否显示我的作业1:显示0：隐藏

    /**
     * 提前（预约）时长。
     */
    private long advance_time;

    public String getPeriod_id() {
        return period_id;
    }

    public void setPeriod_id(String period_id) {
        this.period_id = period_id;
    }

    /**
     * Any value other than 1, including 2 or a negative number, counts as hidden.
     */
    public boolean isShowWorkButton(){
        return 1 == is_group;
    }

    /**
     * Decided by course_type, not by has_report. A course_type of 1 gives true even when
     * has_report is 0, so isHasReport is a separate check.
     */
    public boolean isShowLearnReport() {
        return 1 == course_type;
    }

    public int getHas_submit_homework() {
        return has_submit_homework;
    }

    public void setHas_submit_homework(int has_submit_homework) {
        this.has_submit_homework = has_submit_homework;
    }

    public boolean isDownloadFinished() {
        return isDownloadFinished;
    }

    //该作业是否提交
    public boolean isHasSubmitHomeWork(){
        return 1 == has_submit_homework;
    }
    public void setDownloadFinished(boolean downloadFinished) {
        isDownloadFinished = downloadFinished;
    }

    /**
     * Defaults to false. isNeedShowDownload and isCanRealDownload consult it, but
     * isCanDownloadUnContainsFinished does not.
     */
    private boolean isDownloadFinished;

    public int getHas_homework() {
        return has_homework;
    }

    //该作业是否存在
    public boolean isHaveHomeWork(){
        return 1 == has_homework;
    }

    public void setHas_homework(int has_homework) {
        this.has_homework = has_homework;
    }

    public int getHas_report() {
        return has_report;
    }

    public boolean isHasReport() {
        return 1 == has_report;
    }

    public void setHas_report(int has_report) {
        this.has_report = has_report;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getAdvance_time() {
        return advance_time;
    }

    public void setAdvance_time(long advance_time) {
        this.advance_time = advance_time;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public String getClassify_title() {
        return classify_title;
    }

    public void setClassify_title(String classify_title) {
        this.classify_title = classify_title;
    }

    @Override
    public String getCourseTitle() {
        return basis_title;
    }

    public void setBasis_title(String basis_title) {
        this.basis_title = basis_title;
    }


    public int getSerial_num() {
        return serial_num;
    }

    public void setSerial_num(int serial_num) {
        this.serial_num = serial_num;
    }

    public String getStart_play() {
        return start_play;
    }

    public void setStart_play(String start_play) {
        this.start_play = start_play;
    }

    public String getEnd_play() {
        return end_play;
    }

    public void setEnd_play(String end_play) {
        this.end_play = end_play;
    }

    public int getIs_playback() {
        return is_playback;
    }

    public void setIs_playback(int is_playback) {
        this.is_playback = is_playback;
    }

    public int getIs_try_see() {
        return is_try_see;
    }

    public void setIs_try_see(int is_try_see) {
        this.is_try_see = is_try_see;
    }

    public int getTry_see_time() {
        return try_see_time;
    }

    public void setTry_see_time(int try_see_time) {
        this.try_see_time = try_see_time;
    }

    public int getIs_vip_class() {
        return is_vip_class;
    }

    public void setIs_vip_class(int is_vip_class) {
        this.is_vip_class = is_vip_class;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public int getIs_free(){
        return is_free;
    }
    public void setIs_free(int is_free){
        this.is_free=is_free;
    }
    @Override
    public String getChapterTitle() {
        return chapter_title;
    }

    /**
     * The chapter id given to IVideoInfo is parent_id, the owning chapter, not this lesson's own
     * id.
     */
    @Override
    public String getChapterId() {
        return parent_id;
    }

    @Override
    public String getPeriodsId() {
        return period_id;
    }


    public void setChapter_title(String chapter_title) {
        this.chapter_title = chapter_title;
    }

    @Override
    public String getPeriodsTitle() {
        return periods_title;
    }

    public void setPeriods_title(String periods_title) {
        this.periods_title = periods_title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTotal_start_play() {
        return total_start_play;
    }

    public void setTotal_start_play(String total_start_play) {
        this.total_start_play = total_start_play;
    }

    public String getTotal_end_play() {
        return total_end_play;
    }

    public void setTotal_end_play(String total_end_play) {
        this.total_end_play = total_end_play;
    }

    public int getPlay_type() {
        return play_type;
    }

    public void setPlay_type(int play_type) {
        this.play_type = play_type;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public int getIs_download() {
        return is_download;
    }

    /**
     * Requires is_download to be 1, the download not yet finished, and either a course_type other
     * than 1 or a play_type of 4. For example, course_type 1 with play_type 2 gives false, while
     * course_type 2 with play_type 2 gives true until the download finishes.
     */
    public boolean isNeedShowDownload() {
        return 1 == is_download && !isDownloadFinished && (getCourse_type() != 1 || getPlay_type() == 4);
    }

    /**
     * Same rule as isNeedShowDownload without the finished check, so completed downloads still
     * qualify. CourseChapterInfo.getCanDownLoadNum sums this across all lessons.
     */
    public boolean isCanDownloadUnContainsFinished() {
        return 1 == is_download && (getCourse_type() != 1 || getPlay_type() == 4);
    }

    /**
     * Gives the same result as isNeedShowDownload, built from isCanDownloadUnContainsFinished plus
     * the not-finished check. Changing one download rule without the other makes them disagree.
     */
    public boolean isCanRealDownload() {
        return isCanDownloadUnContainsFinished() && !isDownloadFinished;
    }

    public void setIs_download(int is_download) {
        this.is_download = is_download;
    }
}
