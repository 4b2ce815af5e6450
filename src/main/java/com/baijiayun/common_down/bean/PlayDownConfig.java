/*
 * Mutable bean carrying the inputs for downloading one lesson. Callers fill it through setters and
 * read it back through matching getters. No field is validated or given a default, so an unset
 * String stays null and videoId stays 0.
 */
package com.baijiayun.common_down.bean;

/**
 * 下载一节课所需的参数：视频、token，以及课程 / 章 / 课时信息（存入任务的 extraInfo）
 */
public class PlayDownConfig {

    /**
     * 文件名（课时名）
     */
    private String fileName;
    /**
     * 点播视频 id
     */
    private long videoId;
    /**
     * 视频 token
     */
    private String token;
    /**
     * 用户 id
     */
    private String uId;
    /**
     * The course fields, like the chapter and lesson fields below, are free-form strings with no
     * format check.
     */
    private String courseId;
    private String courseCover;
    private String courseName;
    private String chapterId;
    private String chapterName;
    /**
     * periodsId and periodsName identify the lesson; fileName is also described as the lesson
     * name, but the two are set independently.
     */
    private String periodsId;
    private String periodsName;
    /**
     * 回放的 session id（数字串）
     */
    private String sessionId;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getVideoId() {
        return videoId;
    }

    /**
     * 0 is the only marker for an unset id, since the field has no other default.
     */
    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseCover() {
        return courseCover;
    }

    public void setCourseCover(String courseCover) {
        this.courseCover = courseCover;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getPeriodsId() {
        return periodsId;
    }

    public void setPeriodsId(String periodsId) {
        this.periodsId = periodsId;
    }

    public String getPeriodsName() {
        return periodsName;
    }

    public void setPeriodsName(String periodsName) {
        this.periodsName = periodsName;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Kept as a string although it holds digits, so a caller that needs a number must parse it and
     * handle failure.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
