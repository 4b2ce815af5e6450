/*
 * Shows a course's chapters as an expandable list of lessons and turns taps into RxBus posts of
 * DownloadOrPlayEvent for other components to act on. newInstance puts only the course id into the
 * arguments; the chapter data is held in a field set through setData. Lazy view creation builds
 * the adapter, wires the listeners, expands the first chapter and scrolls to the current lesson.
 * updateDownloadItem marks the lessons whose periods id is in a map of finished downloads, and
 * keeps that map so that a later tap on a finished lesson deletes its video.
 */
package com.baijiayun.hdjy.module_course.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.baijiayun.basic.adapter.recyclerview.ExpandableRecyclerAdapter;
import com.baijiayun.basic.adapter.recycleview2.SpaceItemDecoration;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.common_down.DownloadManager;
import com.baijiayun.common_down.bean.IVideoItem;
import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.adapter.CourseChapterNewAdapter;
import com.baijiayun.hdjy.module_course.event.DownloadNumChange;
import com.baijiayun.hdjy.module_course.event.DownloadOrPlayEvent;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseChapterInfo;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseChapterItemInfo;
import com.baijiayun.hdjy.module_course.mvp.presenter.CourseChapterPresenter;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.fragment.BjyMvpFragment;

import java.util.List;
import java.util.Map;

/**
 * 课程章节列表
 */
public class CourseChapterFragment extends BjyMvpFragment {

    private RecyclerView mRecyclerView;
    private CourseChapterNewAdapter mAdapter;
    private CourseChapterInfo courseChapterInfo;
    /**
     * Finished downloads keyed by periods id, set only by updateDownloadItem. While it is null,
     * taps on a finished lesson's download button do nothing.
     */
    private Map<String, IVideoItem> downloadFinishedMap;

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    public static CourseChapterFragment newInstance(CourseChapterInfo info, String courseId) {
        CourseChapterFragment fragment = new CourseChapterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("course_id", courseId);
        fragment.setArguments(bundle);
        fragment.setData(info);
        return fragment;
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.course_fragment_chapter);
        mRecyclerView = (RecyclerView) getViewById(R.id.recyclerView);
        mRecyclerView.addItemDecoration(SpaceItemDecoration.create().setSpace(10).setIncludeEdge(true));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new CourseChapterNewAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // The listeners are attached to mAdapter, so this call must come after the adapter is
        // created above.
        registerListener();

        if (courseChapterInfo != null) {
            mAdapter.setCurrentPeriodsId(courseChapterInfo.getCurrentPeriodsId());
            mAdapter.setCourseId(courseChapterInfo.getCourseId());
            mAdapter.setFirstNewCourseId(courseChapterInfo.getConfig().getCourseId());
            mAdapter.addItems(courseChapterInfo.getDetail());
            mAdapter.notifyDataSetChanged();

            // Always expands the first chapter. It then looks for the lesson whose id matches the
            // current periods id, expands that lesson's chapter and scrolls to it. The method
            // returns at the first match.
            List<ExpandableRecyclerAdapter.ParentWrapper> listWrapper = mAdapter.getParentItems();
            for (int g = 0; g < listWrapper.size(); g++) {
                ExpandableRecyclerAdapter.ParentWrapper parentWrapper = listWrapper.get(g);
                CourseChapterInfo.ChapterWrapper wrapper = (CourseChapterInfo.ChapterWrapper) parentWrapper.getParentItem();
                if (g == 0) {
                    mAdapter.expandParentItem(parentWrapper, g);
                }
                List<CourseChapterItemInfo> childWrapper = wrapper.getChild();
                for (int i = 0; i < childWrapper.size(); i++) {
                    CourseChapterItemInfo itemInfoInner = childWrapper.get(i);
                    // Lesson ids are ints and the current periods id is a String, so the id is
                    // converted before the comparison.
                    if (String.valueOf(itemInfoInner.getId()).equals(courseChapterInfo.getCurrentPeriodsId())) {
                        mAdapter.expandParentItemExtra(parentWrapper, g);
                        // Rows before this chapter are the chapter rows plus the expanded first
                        // chapter's children.
                        int position = g;
                        // Example: chapter 0 has 3 lessons and the match is in chapter 2, so the
                        // position is 2 + 3 = 5. Rows 0 to 3 are chapter 0 and its lessons, row 4
                        // is chapter 1, and row 5 is chapter 2's header. When g is 0, the position
                        // stays 0.
                        if (g > 0) {
                            position += ((CourseChapterInfo.ChapterWrapper) listWrapper.get(0).getParentItem()).getChild().size();
                        }
                        mRecyclerView.scrollToPosition(position);
                        return;
                    }
                }
            }
        }

    }

    public void setData(CourseChapterInfo chapterInfo) {
        this.courseChapterInfo = chapterInfo;
    }

    /**
     * mAdapter exists only after onCreateViewLazy, so this must not be called before the view is
     * created.
     */
    public void setShowDownload(boolean isShow) {
        mAdapter.setShowDownload(isShow);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        mAdapter.setOnChildClickListener(new ExpandableRecyclerAdapter.OnChildClickListener<CourseChapterItemInfo>() {
            @Override
            public void onChildClick(int position, CourseChapterItemInfo itemInfo) {
                Logger.d("DownloadOrPlayEvent setOnChildClickListener");
                int course_type = itemInfo.getCourse_type();
                if (course_type == 1) {
                    // 直播课，不做处理
                    return;
                }
                // 其他课程发送播放事件
                RxBus.getInstanceBus().post(new DownloadOrPlayEvent()
                        .setItemInfo(itemInfo)
                        .setDown(false)
                        .setId(itemInfo.getId()));
                // Stores the tapped lesson as the adapter's current periods id and refreshes every
                // row.
                mAdapter.setCurrentPeriodsId(String.valueOf(itemInfo.getId()));
                mAdapter.notifyDataSetChanged();
            }
        });
        // The play button posts the same play event as a row tap but skips the live-class check.
        mAdapter.setOnPlayClickListener(new CourseChapterNewAdapter.OnPlayClickListener() {
            @Override
            public void OnPlayClick(CourseChapterItemInfo itemInfo) {
                Logger.d("PlayEvent setOnPlayClickListener");
                RxBus.getInstanceBus().post(new DownloadOrPlayEvent()
                        .setItemInfo(itemInfo)
                        .setDown(false)
                        .setId(itemInfo.getId()));
                mAdapter.setCurrentPeriodsId(String.valueOf(itemInfo.getId()));
                mAdapter.notifyDataSetChanged();
            }
        });
        mAdapter.setOnDownloadClickListener(new CourseChapterNewAdapter.OnDownloadClickListener() {
            @Override
            public void onDownloadClick(CourseChapterItemInfo itemInfo) {
                Logger.d("DownloadEvent setOnDownloadClickListener");
                // For a finished lesson the button deletes the download. It acts only when the map
                // holds a video for this periods id: the video is deleted, removed from the map
                // and a DownloadNumChange is posted. updateDownloadItem then reruns with the
                // smaller map, which clears the lesson's finished flag. In every case no download
                // event is posted.
                if (itemInfo.isDownloadFinished()) {
                    // 点击删除，删除下载的数据
                    if (downloadFinishedMap != null && downloadFinishedMap.get(itemInfo.getPeriodsId()) != null) {
                        DownloadManager.getVideoDownloadManager().deleteVideo(downloadFinishedMap.get(itemInfo.getPeriodsId()));
                        downloadFinishedMap.remove(itemInfo.getPeriodsId());
                        RxBus.getInstanceBus().post(new DownloadNumChange());
                        updateDownloadItem(downloadFinishedMap);
                    }
                    return;
                }
                // Lessons that are not finished ask subscribers to download them, with isDown set
                // to true.
                RxBus.getInstanceBus().post(new DownloadOrPlayEvent()
                        .setItemInfo(itemInfo)
                        .setDown(true)
                        .setId(itemInfo.getId()));
            }
        });
    }

    /**
     * Keeps the given map itself, so removals in the delete handler change the same instance.
     * Across all chapters, it sets each lesson's finished flag according to whether the map
     * contains its periods id, then refreshes the list. It reads courseChapterInfo and mAdapter
     * directly, so setData and the view must both come first.
     */
    public void updateDownloadItem(Map<String, IVideoItem> downloadFinishedMap) {
        for (String key : downloadFinishedMap.keySet()) {
            Logger.d("downloadFinishedMap inex" + key + "-->" + downloadFinishedMap.get(key));
        }
        this.downloadFinishedMap = downloadFinishedMap;
        for (int i = 0; i < courseChapterInfo.getDetail().size(); i++) {
            CourseChapterInfo.ChapterWrapper chapterWrapper = courseChapterInfo.getDetail().get(i);
            for (int j = 0; j < chapterWrapper.getChild().size(); j++) {
                if (downloadFinishedMap.containsKey(chapterWrapper.getChild().get(j).getPeriodsId())) {
                    chapterWrapper.getChild().get(j).setDownloadFinished(true);
                } else {
                    chapterWrapper.getChild().get(j).setDownloadFinished(false);

                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected CourseChapterPresenter onCreatePresenter() {
        return null;
    }
}
