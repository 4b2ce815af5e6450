/*
 * Models a course's chapter tree as Gson parses it: the JSON "detail" array becomes a list of
 * ChapterWrapper parents, and each parent holds CourseChapterItemInfo children that an
 * ExpandableRecyclerAdapter can show as expandable rows. The object also carries the course id,
 * title, last-learned record, order info, timing and counters, and exposes some of them through
 * ICourseInfo. getDetail and ChapterWrapper.getChild create empty lists on demand, so code that
 * iterates through them does not meet null. getChildList returns the raw field instead.
 * getCanDownLoadNum walks the whole tree and counts the downloadable items.
 */
package com.baijiayun.hdjy.module_course.fragment.bean;

import com.baijiayun.basic.adapter.recyclerview.ExpandableRecyclerAdapter;
import com.google.gson.annotations.SerializedName;
import com.nj.baijiayun.module_common.videoplay.ICourseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>课程信息model</p>
 */
public class CourseChapterInfo implements ICourseInfo{

    private String courseId, basis_title;// 课程id和课程名字
    /**
     * When this is null, getCourseCover falls back to a single-space string rather than returning
     * null.
     */
    private LastLearn last_learn;// 最近学习的课程信息
    private OrderInfo order_info;// 订单信息

    private int chapter_count, for_chapter_count, course_type;
    private long start_play, end_play;// 开课时间和结课时间
    private int browse_num, sales_num;// 浏览人数和售卖数量

    private NewClazzConfig config;

    public NewClazzConfig getConfig() {
        return config;
    }

    public void setConfig(NewClazzConfig config) {
        this.config = config;
    }

    public void setLastLearnChapterId(String lastLearnChapterId) {
        this.lastLearnChapterId = lastLearnChapterId;
    }

    public String getLastLearnChapterId() {
        return lastLearnChapterId;
    }

    private String lastLearnChapterId;//最后学习章节id

    /**
     * Ignores null or empty ids, so an earlier non-empty value is kept. For example, calling with
     * "" after "12" leaves "12" in place.
     */
    public void setCurrentPeriodsId(String lastLearnId) {
        if (lastLearnId == null || lastLearnId.length() <= 0) {
            return;
        }
        this.lastLearnId = lastLearnId;
    }

    /**
     * Read by getCurrentPeriodsId despite its name, and written through setCurrentPeriodsId. It
     * stays null until a non-empty id arrives, unless the JSON fills it by its field name.
     */
    private String lastLearnId;//CurrentPeriodsId

    public String getCurrentPeriodsId() {
        return lastLearnId;
    }

    /**
     * Counts children across every chapter for which isCanDownloadUnContainsFinished is true, so
     * items that are already downloaded still count. For example, two chapters whose children give
     * [true, false] and [true] yield 2. A chapter with a null child field adds nothing, because
     * getChild supplies an empty list.
     */
    public int getCanDownLoadNum() {
        List<ChapterWrapper> list = getDetail();
        if (list == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < getDetail().size(); i++) {
            List<CourseChapterItemInfo> children = getDetail().get(i).getChild();
            for (CourseChapterItemInfo mChapterItemInfo : children) {
                if (mChapterItemInfo.isCanDownloadUnContainsFinished()) {
                    count++;
                }
            }
        }
        return count;
    }

    public List<DatumBean> getDatum() {
        return datum;
    }

    public void setDatum(List<DatumBean> datum) {
        this.datum = datum;
    }

    private List<DatumBean> datum;


    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public int getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(int browse_num) {
        this.browse_num = browse_num;
    }

    public long getStart_play() {
        return start_play;
    }

    public void setStart_play(long start_play) {
        this.start_play = start_play;
    }

    public long getEnd_play() {
        return end_play;
    }

    public void setEnd_play(long end_play) {
        this.end_play = end_play;
    }

    public int getSales_num() {
        return sales_num;
    }

    public void setSales_num(int sales_num) {
        this.sales_num = sales_num;
    }

    @Override
    public String getCourseId() {
        return courseId;
    }

    /**
     * Taken from the last-learned record, not from a field of this class, so a course with no
     * learning history reports " " as its cover.
     */
    @Override
    public String getCourseCover() {
        if (last_learn == null) {
            return " ";
        }
        return last_learn.getCourse_cover();
    }

    @Override
    public String getCourseName() {
        return basis_title;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public OrderInfo getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OrderInfo order_info) {
        this.order_info = order_info;
    }

    public LastLearn getLast_learn() {
        return last_learn;
    }

    public void setLast_learn(LastLearn last_learn) {
        this.last_learn = last_learn;
    }

    /**
     * Replaces a null list with an empty ArrayList stored in the field. Adding to the returned
     * list therefore changes this object's chapters.
     */
    public List<ChapterWrapper> getDetail() {
        if (allTask == null) {
            allTask = new ArrayList<>();
        }
        return allTask;
    }

    public void setDetail(List<ChapterWrapper> allTask) {
        this.allTask = allTask;
    }

    /**
     * Gson fills this from the JSON key "detail", not from "allTask".
     */
    @SerializedName("detail")
    private List<ChapterWrapper> allTask;

    public int getChapter_count() {
        return chapter_count;
    }

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public int getFor_chapter_count() {
        return for_chapter_count;
    }

    public void setFor_chapter_count(int for_chapter_count) {
        this.for_chapter_count = for_chapter_count;
    }

    public String getBasis_title() {
        return basis_title;
    }

    public void setBasis_title(String basis_title) {
        this.basis_title = basis_title;
    }

    private List<CourseInfoBean.TeachersBean> teachersBeanList;

    /**
     * Record of the most recently learned item. Its course_cover feeds getCourseCover on the
     * enclosing class.
     */
    public static class LastLearn {
        private String title, video_id, course_cover,chapter_id;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideo_id() {
            return video_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public String getCourse_cover() {
            return course_cover;
        }

        public void setCourse_cover(String course_cover) {
            this.course_cover = course_cover;
        }

        public String getChapter_id() {
            return chapter_id;
        }

        public void setChapter_id(String chapter_id) {
            this.chapter_id = chapter_id;
        }

    }


    /**
     * One parent row of the expandable chapter list; its CourseChapterItemInfo children are the
     * lesson rows under it.
     */
    public static class ChapterWrapper implements ExpandableRecyclerAdapter.ParentItem<CourseChapterItemInfo> {
        private int id, course_type, is_buy,is_group;// 父id，课程类型，是否购买
        private String title;// 父标题
        private int period_id;//课时id
        private List<CourseChapterItemInfo> child;// 父内子视频列表
        /**
         * 提前（预约）时长。
         */
        private long advance_time;
        private String total_start_play,total_end_play;//总直播开始时间，总直播结束时间


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCourse_type() {
            return course_type;
        }

        public void setCourse_type(int course_type) {
            this.course_type = course_type;
        }

        public int getIs_buy() {
            return is_buy;
        }

        public void setIs_buy(int is_buy) {
            this.is_buy = is_buy;
        }
        /**
         * True exactly when is_buy is 0. Any other value, such as 1 or 2, gives false.
         */
        public boolean getIsFefund() {
            return is_buy==0;
        }
        public int getIs_group() {
            return is_group;
        }

        public void setIs_group(int is_group) {
            this.is_group = is_group;
        }

        public int getPeriod_id() {
            return period_id;
        }

        public void setPeriod_id(int period_id) {
            this.period_id = period_id;
        }
        public long getAdvance_time() {
            return advance_time;
        }

        public void setAdvance_time(long advance_time) {
            this.advance_time = advance_time;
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
        /**
         * Lazily stores an empty list when child is null, so getCanDownLoadNum and other loops can
         * iterate without a null check.
         */
        public List<CourseChapterItemInfo> getChild() {
            if (child == null) {
                child = new ArrayList<>();
            }
            return child;
        }

        public void setChild(List<CourseChapterItemInfo> child) {
            this.child = child;
        }

        /**
         * Returns the raw field, which may be null, unlike getChild. Code that reaches the
         * children through the ParentItem interface must allow for a chapter whose children were
         * never parsed.
         */
        @Override
        public List<CourseChapterItemInfo> getChildList() {
            return child;
        }
    }
}
