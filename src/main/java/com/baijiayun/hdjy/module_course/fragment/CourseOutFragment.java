/*
 * Shows a course outline as an expandable list of chapters and their lessons, and marks lessons
 * that are already downloaded. Tapping a lesson requires a logged-in user and asks the presenter
 * for a token to play it, while the adapter's download callback asks for a token to download;
 * SuccessBjyToken branches on the isVideo flag to download or play. Both paths refuse a lesson
 * that is not bought when pay_states is 5 or 6. For a logged-in user, a download-manager stream
 * fills chapterDownloadFinishedList, and each event recomputes every lesson's downloadFinished
 * flag before the adapter refreshes; the subscription is disposed when the view is destroyed.
 */
package com.baijiayun.hdjy.module_course.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.common_down.DownloadManager;
import com.baijiayun.common_down.bean.DownloadChangeAction;
import com.baijiayun.common_down.bean.IVideoFolder;
import com.baijiayun.common_down.bean.IVideoItem;
import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.adapter.OutLineAdapter;
import com.baijiayun.hdjy.module_course.call.VideoStatusCall;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseInfoBean;
import com.baijiayun.hdjy.module_course.fragment.bean.SystemDatumBean;
import com.baijiayun.hdjy.module_course.mvp.contract.CourseOutContranct;
import com.baijiayun.hdjy.module_course.mvp.presenter.CourseOutTokenPresenter;
import com.baijiayun.hdjy.module_course.view.MyExpandableListView;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.fragment.BjyMvpFragment;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.videoplay.BjyTokenBean;
import com.nj.baijiayun.module_common.videoplay.IVideoInfo;
import com.nj.baijiayun.module_common.videoplay.VideoPlayHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseOutFragment extends BjyMvpFragment<CourseOutTokenPresenter> implements CourseOutContranct.CourseOutTokenView {
    private MyExpandableListView myExpandableListView;
    private OutLineAdapter mAdapter;
    private List<CourseInfoBean.ListBean> courseInfoChildData;
    private CourseInfoBean.InfoBean courseInfo;
    private CourseInfoBean.RoomInfo roomInfo;
    /**
     * Chapter id passed to the adapter as the last learned one; it stays -1 when roomInfo is
     * absent or its play type is neither 1 nor 2.
     */
    int lastLearnId = -1;
    int parentId=-1;
    /**
     * Keyed by item id; the same map object is reused across all events and handed to
     * updateDownloadItem each time.
     */
    private Map<String, IVideoItem> chapterDownloadFinishedList = new HashMap<>();//章表的状态数据
    private Map<String, IVideoItem> downloadFinishedMap;
    private Disposable downloadDisposable;

    public static CourseOutFragment newInstance(List<CourseInfoBean.ListBean> listBeans, CourseInfoBean.InfoBean infoBean, CourseInfoBean.RoomInfo roomInfo) {
        CourseOutFragment f = new CourseOutFragment();
        Bundle b = new Bundle();
        // The cast requires the caller to pass an ArrayList whose elements are Parcelable,
        // otherwise it throws ClassCastException.
        b.putParcelableArrayList("courseInfoChildData", (ArrayList<? extends Parcelable>) listBeans);
        b.putParcelable("courseInfo", infoBean);
        b.putParcelable("roomInfo", roomInfo);
        f.setArguments(b);
        return f;
    }

    @Override
    protected CourseOutTokenPresenter onCreatePresenter() {
        return new CourseOutTokenPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.course_courseout_layout);
        courseInfoChildData = getArguments().getParcelableArrayList("courseInfoChildData");
        courseInfo = getArguments().getParcelable("courseInfo");
        roomInfo = getArguments().getParcelable("roomInfo");
        // A missing list becomes an empty one, so the adapter and the loops in updateDownloadItem
        // never get null.
        if (courseInfoChildData == null) {
            courseInfoChildData = new ArrayList<>();
        }
        if (roomInfo != null&&(roomInfo.getPlay_type()==1||roomInfo.getPlay_type()==2)) {
            lastLearnId = roomInfo.getCourse_chapter_id();
            parentId=roomInfo.getParent_id();
        }
        myExpandableListView = getViewById(R.id.course_exl);
        mAdapter = new OutLineAdapter(courseInfoChildData, getActivity(),lastLearnId);
        myExpandableListView.setAdapter(mAdapter);
        // The first chapter is opened only when the list has something to show.
        if (myExpandableListView.getCount() > 0) {
            myExpandableListView.expandGroup(0);
        }
        // Downloads are looked up by user uid, so they are loaded only when a user is logged in.
        if(AppUserInfoHelper.getInstance().getUserInfo()!=null) {
            initDownloadNumByData();
        }
        registerListener();
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        myExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                // Without a logged-in user a tap opens the login page with isAgainLogin set to
                // true and plays nothing.
                if (AppUserInfoHelper.getInstance().getUserInfo() == null) {
                    ARouter.getInstance()
                            .build("/public/LoginActivity")
                            .withBoolean("isAgainLogin", true)
                            .navigation();
                } else {
                    // Group and child positions index courseInfoChildData directly, and the cast
                    // requires each child to be a ChildBean.
                    CourseInfoBean.ListBean.ChildBean childBean = (CourseInfoBean.ListBean.ChildBean) courseInfoChildData.get(groupPosition).getChild().get(childPosition);
                    int pay_states = courseInfo.getPay_states();
                    if (childBean.getIs_buy() == 0 && (pay_states == 5 || pay_states == 6)) {
                        Toast.makeText(getActivity().getApplicationContext(), "您已退课，无法观看", Toast.LENGTH_LONG).show();
                    } else {
                        // The adapter highlights the tapped lesson before the play token is
                        // requested with isVideo false and no video info.
                        mAdapter.setCurrentIndexId(childBean.getId(), groupPosition, childPosition);
                        mPresenter.getBjyToken(String.valueOf(childBean.getId()), false, null);
                    }
                }
                // Returning true marks the click as handled, so the list does no default handling
                // of its own.
                return true;
            }
        });


        mAdapter.setmCall(new VideoStatusCall() {
            @Override
            public void getVideoCall(CourseInfoBean.ListBean.ChildBean childBean) {
                int pay_states = courseInfo.getPay_states();
                if (childBean.getIs_buy() == 0 && (pay_states == 5 || pay_states == 6)) {
                    Toast.makeText(getActivity().getApplicationContext(), "您已退课，无法下载", Toast.LENGTH_LONG).show();
                } else {
                    // isVideo true together with the child as the video info makes SuccessBjyToken
                    // start a download instead of playback.
                    mPresenter.getBjyToken(String.valueOf(childBean.getId()), true, childBean);
                }
            }
        });
    }

    @Override
    public void SuccessBjyToken(BjyTokenBean bjyTokenBean, boolean isVideo, IVideoInfo videoInfo) {
        if (isVideo) {
            VideoPlayHelper.download(mActivity, bjyTokenBean.getList(), videoInfo, courseInfo);
        } else {
            VideoPlayHelper.playVideo(bjyTokenBean);
        }
    }

    @Override
    public void showToastMsg(String msg) {
        showLongToast(msg);
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }
    @SuppressLint("CheckResult")
    private void initDownloadNumByData() {
        String courseId=courseInfo.getCourseId();
        downloadDisposable = DownloadManager.getVideoDownloadManager()
                .getVideoInfo(AppUserInfoHelper.getInstance().getUserInfo().getUid(),courseId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownloadChangeAction>() {
                    @Override
                    public void accept(DownloadChangeAction downloadChangeAction) throws Exception {
                        // 6: downloaded list loaded, 7: a download finished
                        if (downloadChangeAction.getCurrentAction() == 6) {
                            chapterDownloadFinishedList.clear();
                            List<IVideoFolder> folders = downloadChangeAction.getVideoFolder();
                            if (folders != null && folders.size() > 0) {
                                // Only the first folder's children are read; since the map was
                                // cleared first, it then mirrors that list, so a folder holding
                                // items "a" and "b" leaves exactly the keys "a" and "b".
                                for (int m = 0; m < folders.get(0).getChild().size(); m++) {
                                    Logger.d("changpeng getItemId--->" + folders.get(0).getChild().get(m).getItemId());
                                    chapterDownloadFinishedList.put(folders.get(0).getChild().get(m).getItemId(), folders.get(0).getChild().get(m));
                                }
                            }
                        } else if (downloadChangeAction.getCurrentAction() == 7) {
                            // Finished videos are added without clearing, so keys from an earlier
                            // list event stay next to the new ones.
                            List<IVideoItem> videoItems=downloadChangeAction.getFinishedVideo();
                            for(int i=0;i<videoItems.size();i++){
                                chapterDownloadFinishedList.put(videoItems.get(i).getItemId(), videoItems.get(i));
                                Logger.d("changpeng 222 getItemId--->" + videoItems.get(i).getItemId());
                            }
                        }
                        // Runs after every event, including actions other than 6 and 7, so the
                        // lesson flags are recomputed each time.
                        updateChapterAdapterDownloadItem();
                    }
                });
    }
    private void updateChapterAdapterDownloadItem() {
        updateDownloadItem(chapterDownloadFinishedList);
    }

    @Override
    protected void onDestroyViewLazy() {
        // Disposing stops events from reaching a destroyed view, and setting the field to null
        // makes a second call do nothing.
        if (downloadDisposable != null) {
            downloadDisposable.dispose();
            downloadDisposable = null;
        }
        super.onDestroyViewLazy();
    }
    public void updateDownloadItem(Map<String, IVideoItem> finishedVideo) {
        for (String key : finishedVideo.keySet()) {
            Logger.d("downloadFinishedMap inex" + key + "-->" + finishedVideo.get(key));
        }
        downloadFinishedMap = finishedVideo;
        for (int i = 0; i < courseInfoChildData.size(); i++) {
            CourseInfoBean.ListBean folder =courseInfoChildData.get(i);
            for (int j = 0; j < folder.getChild().size(); j++) {
                // Each lesson's periods id is looked up among the map keys; a hit sets
                // downloadFinished to true and a miss resets it to false, so with keys {"12"} only
                // the lesson whose periods id is "12" is marked.
                if (finishedVideo.containsKey(folder.getChild().get(j).getPeriodsId())) {
                    folder.getChild().get(j).setDownloadFinished(true);
                } else {
                    folder.getChild().get(j).setDownloadFinished(false);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void successSystemDatum(List<SystemDatumBean> courseSystemDatumBeen) {

    }
}
