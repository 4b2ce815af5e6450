/*
 * Carries the inputs for CapterTitleHelper.getContent as a fluent builder: create() returns a
 * blank instance and each setter returns this, so calls chain as
 * create().setType(5).setChapterCount(10). Unset fields keep Java defaults, so a type left at 0 is
 * treated as live.
 */
package com.baijiayun.hdjy.module_course.helper;

public class CapterTitleWrap {


    /**
     * Start and end times are longs, passed unchanged to LiveTimeHelper.getLiveTime.
     */
    private long startPlay;
    private long endPlay;
    private int chapterCount;
    private int salesNum;
    private int type;
    /**
     * CapterTitleHelper reads this only for recorded types, as the third format argument.
     */
    private int browseNum;

    public static CapterTitleWrap create() {
        return new CapterTitleWrap();
    }

    public long getStartPlay() {
        return startPlay;
    }

    public CapterTitleWrap setStartPlay(long startPlay) {
        this.startPlay = startPlay;

        return this;
    }

    public long getEndPlay() {
        return endPlay;
    }

    public CapterTitleWrap setEndPlay(long endPlay) {
        this.endPlay = endPlay;

        return this;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public CapterTitleWrap setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;

        return this;
    }

    public int getSalesNum() {
        return salesNum;
    }

    public CapterTitleWrap setSalesNum(int salesNum) {
        this.salesNum = salesNum;

        return this;
    }

    public int getType() {
        return type;
    }

    public CapterTitleWrap setType(int type) {
        this.type = type;

        return this;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public CapterTitleWrap setBrowseNum(int browseNum) {
        this.browseNum = browseNum;

        return this;
    }
}
