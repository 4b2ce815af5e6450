/*
 * Holds one live-session entry with shop and chapter ids, start and end play values, names, cover,
 * teacher, course and play types, an address and a playback flag. Unlike the beans beside it, it
 * has no Parcel support and is built through its default constructor and setters. isPublicClass
 * and supportPlayBack turn the raw int codes into booleans, so callers need not compare against
 * the numbers themselves.
 */
package com.baijiayun.hdjy.module_main.bean;

public class LiveItemBean {
    private int shop_id;
    private int course_chapter_id;
    private int start_play;
    private int end_play;
    private String name;
    private String course_cover;
    private String teacher_name;
    private int course_type;
    private int play_type;
    private String title;
    private String address;
    private int is_playback;

    public int getIs_playback() {
        return is_playback;
    }

    public void setIs_playback(int is_playback) {
        this.is_playback = is_playback;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCourse_chapter_id() {
        return course_chapter_id;
    }

    public void setCourse_chapter_id(int course_chapter_id) {
        this.course_chapter_id = course_chapter_id;
    }

    public int getStart_play() {
        return start_play;
    }

    public void setStart_play(int start_play) {
        this.start_play = start_play;
    }

    public int getEnd_play() {
        return end_play;
    }

    public void setEnd_play(int end_play) {
        this.end_play = end_play;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    /**
     * True only when course_type is exactly 4. Any other value yields false, including the default
     * 0 of a field that was never set.
     */
    public boolean isPublicClass() {
        return course_type == 4;
    }

    /**
     * True only when is_playback equals 1. Zero, a field that was never set, or any other number
     * such as 2 yields false.
     */
    public boolean supportPlayBack(){
        return is_playback == 1;
    }

    public int getPlay_type() {
        return play_type;
    }

    public void setPlay_type(int play_type) {
        this.play_type = play_type;
    }
}
