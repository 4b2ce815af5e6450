/*
 * Wraps the shared DownloadManager to start, pause, resume and delete video and playback downloads
 * for one user, and publishes lists of them as DownloadChangeAction values through one
 * PublishProcessor. The first request for any view (all videos, the downloading list, or one
 * course) moves InitStatus from UNINITIALIZED to INITIALIZING, creates a Handler and posts an init
 * message. initAllVideoInfo then filters the user's tasks on the io scheduler, sorts them on the
 * handler's looper into in-progress tasks and a per-course map, and builds the folders. Requests
 * made while loading are kept as bit flags and answered together by parseInitFlag, and later
 * requests post messages that re-emit the current state. A one-second refresh loop pushes changes
 * while anything is downloading and pauses itself otherwise; clearVideoInfo resets everything so
 * another uid can load.
 */
package com.baijiayun.common_down.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiayun.common_down.IVideoDownloadManager;
import com.baijiayun.common_down.IVideoInfoUpdateController;
import com.baijiayun.common_down.bean.DownloadChangeAction;
import com.baijiayun.common_down.bean.IDownloadingFolder;
import com.baijiayun.common_down.bean.IDownloadingItem;
import com.baijiayun.common_down.bean.IVideoFolder;
import com.baijiayun.common_down.bean.IVideoItem;
import com.baijiayun.common_down.bean.PlayDownConfig;
import com.baijiayun.common_down.config.BjyPlayDownConfig;
import com.baijiayun.common_down.helper.ExtraInfoHelper;
import com.baijiayun.common_down.helper.TaskChangeHelper;
import com.baijiayun.download.DownloadListener;
import com.baijiayun.download.DownloadManager;
import com.baijiayun.download.DownloadModel;
import com.baijiayun.download.DownloadTask;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the IVideoInfoUpdateController that its own handler calls back into, so every
 * message handled there lands in a method of this class.
 */
public final class VideoDownloadManagerImpl implements IVideoDownloadManager, IVideoInfoUpdateController {

    /**
     * Handler message codes. UPDATE_MILLIS is the refresh period; DELAY_MILLIS is the short wait
     * before init and re-emit messages run.
     */
    public static final int MSG_NEW_DOWNLOAD_TASK = 5;
    public static final int UPDATE_MILLIS = 1000;
    public static final int DELAY_MILLIS = 100;
    private static final int MSG_VIDEO_INFO_INIT = 1;
    private static final int MSG_VIDEO_DOWNLOADING_INIT = 2;
    private static final int MSG_VIDEO_INFO_UPDATE = 3;

    private static final int MSG_VIDEO_LIST_INIT = 4;

    private static final int MSG_ALL_VIDEO_INIT = 6;

    /**
     * One bit per kind of request made during loading, so several combine: a downloading request
     * followed by a course request gives 0x02 | 0x04 = 0x06, and both are answered once loading
     * ends.
     */
    private static final int INIT_FLAG_NONE = 0x00;
    private static final int INIT_FLAG_ALL_INIT = 0x01;
    private static final int INIT_FLAG_DOWNLOADING_INIT = 0x02;
    private static final int INIT_FLAG_COURSE_DOWNLOADED_INIT = 0x04;
    private static final int INIT_FLAG_COURSE_ALL_INIT = 0x08;
    private static final int INIT_FLAG_NEW_TASK = 0x10;
    private final Context appContext;
    private final DownloadManager downloadManager;
    /**
     * Set once per init; initAllVideoInfo keeps only tasks whose extra info carries this uid.
     */
    private String currentUid;
    /**
     * Tasks started while loading is in progress, held until parseInitFlag merges them into
     * downloadingTasks.
     */
    private List<DownloadTask> newTasks = new ArrayList<>();
    private VideoInfoUpdateHandler videoInfoUpdateHandler;
    private PublishProcessor<DownloadChangeAction> videoSubject;
    /**
     * Gates every public entry point; the init, refresh and re-emit paths all check or change it.
     */
    private InitStatus initStatus = InitStatus.UNINITIALIZED;
    private int initFlag = INIT_FLAG_NONE;
    /**
     * Last course passed to getVideoInfo; when it is empty no per-course list or delete action is
     * emitted.
     */
    private String courseId;
    // video for downloading
    private List<DownloadTask> downloadingTasks = new ArrayList<>();

    /**
     * Built by parseInitFlag and null before the first load completes, so the methods that read it
     * need INITIALIZED state.
     */
    private IDownloadingFolder videoDownloadingFolder;
    /**
     * Tasks not in progress, grouped by the course id stored in their extra info; replaced on
     * every load.
     */
    private Map<String /*courseId*/, List<DownloadTask>> originVideoTaskMap;

    private List<IVideoFolder> videoFolders;

    /**
     * A null config is rejected at once; the target folder and preferred definitions are handed to
     * the manager before it loads its stored download info.
     */
    public VideoDownloadManagerImpl(BjyPlayDownConfig bjyPlayDownConfig) {
        if (bjyPlayDownConfig == null) {
            throw new IllegalArgumentException("can't get VideoDownloadManager instance without init");
        }
        //init download manager
        downloadManager = DownloadManager.getInstance(bjyPlayDownConfig.getContext());
        // The application context is kept for toasts, so no Activity is held by this long-lived
        // object.
        appContext = bjyPlayDownConfig.getContext().getApplicationContext();
        downloadManager.setTargetFolder(bjyPlayDownConfig.getFilePath());
        downloadManager.setPreferredDefinitionList(bjyPlayDownConfig.getDefinitionList());
        downloadManager.loadDownloadInfo();
    }

    /**
     * Routes a just-started task by state: while loading it is buffered and flagged; once loaded
     * it is posted to the handler so addNewTask runs on the same looper as the refresh loop;
     * before any init it is ignored.
     */
    private void notifyDownloadStart(DownloadTask task) {
        switch (initStatus) {
            case INITIALIZING:
                initFlag |= INIT_FLAG_NEW_TASK;
                newTasks.add(task);
                break;
            case INITIALIZED:
                if (videoInfoUpdateHandler != null) {
                    videoInfoUpdateHandler.sendMessage(Message.obtain(videoInfoUpdateHandler, MSG_NEW_DOWNLOAD_TASK, task));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void downloadVideo(PlayDownConfig downConfig) {
        checkParams(downConfig);
        // The task is created asynchronously; the listener is attached and the task started on the
        // main thread, and a failure only shows its message in a toast.
        downloadManager.newVideoDownloadTask(downConfig.getFileName(), downConfig.getVideoId(), downConfig.getToken(), getExtraInfo(downConfig))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownloadTask>() {
                    @Override
                    public void accept(DownloadTask task) throws Exception {
                        task.setDownloadListener(DOWNLOAD_LISTENER);
                        startTask(task);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(appContext, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @NonNull
    private String getExtraInfo(PlayDownConfig downConfig) {
        // Packs uid, course, chapter and period data into one string stored with the task;
        // ExtraInfoHelper reads uid and course id back from it when loading and grouping.
        return ExtraInfoHelper.makeExtraInfos(downConfig.getuId(), downConfig.getCourseId(), downConfig.getCourseCover(), downConfig.getCourseName(),
                downConfig.getChapterId(), downConfig.getChapterName(),
                downConfig.getPeriodsId(), downConfig.getPeriodsName());
    }

    private void startTask(DownloadTask task) {
        task.start();
    }

    /**
     * Throws IllegalArgumentException for a missing file name, token or uid, or a videoId of 0,
     * before any task is requested.
     */
    private void checkParams(PlayDownConfig downConfig) {
        if (downConfig.getFileName() == null || "".equals(downConfig.getFileName())) {
            throw new IllegalArgumentException("FileName is null!");
        }
        if (downConfig.getVideoId() == 0) {
            throw new IllegalArgumentException("videoId is empty!");
        }

        if (downConfig.getToken() == null || "".equals(downConfig.getToken())) {
            throw new IllegalArgumentException("token is null!");
        }
        if (TextUtils.isEmpty(downConfig.getuId())) {
            throw new IllegalArgumentException("uid is empty!");
        }
    }

    @Override
    public void downloadPlayBack(PlayDownConfig downConfig) {
        checkParams(downConfig);
        // The session id is parsed with Long.parseLong, so a null or non-numeric value throws
        // NumberFormatException before any request is made.
        downloadManager.newPlaybackDownloadTask(downConfig.getFileName(), downConfig.getVideoId(), Long.parseLong(downConfig.getSessionId()),
                downConfig.getToken(), getExtraInfo(downConfig))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownloadTask>() {
                    @Override
                    public void accept(DownloadTask task) throws Exception {
                        task.setDownloadListener(DOWNLOAD_LISTENER);
                        startTask(task);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toast.makeText(appContext, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void pauseDownload(IDownloadingItem video) {
        // Only the task itself is paused or restarted here; no list or processor is touched.
        video.getDownloadTask().pause();
    }

    @Override
    public void restartDownload(IDownloadingItem video) {
        video.getDownloadTask().start();
    }

    @Override
    public boolean deleteVideo(IVideoItem video) {
        // True only when a course folder was removed, so deleteVideos can tell the list to reload.
        return deleteVideoInner(video);
    }

    /**
     * First tries the downloading folder; if the item is there its task is deleted and false
     * returned. Otherwise it scans the course folders whose id equals the item's course id,
     * removes the item, and drops any folder left empty, returning true in that case. Needs a
     * finished init, since both folders are read.
     */
    private boolean deleteVideoInner(IVideoItem video) {
        if (videoDownloadingFolder.getChild().remove(video)) {
            downloadManager.deleteTask(video.getDownloadTask());
        } else {
            boolean deleteFolder = false;
            Iterator<IVideoFolder> iterator = videoFolders.iterator();
            while (iterator.hasNext()) {
                IVideoFolder videoFolder = iterator.next();
                if (video.getCourseId().equals(videoFolder.getFolderId())) {
                    videoFolder.getChild().remove(video);
                    if (videoFolder.getChild().size() == 0) {
                        deleteFolder = true;
                        // Removing through the iterator lets the folder be dropped mid-loop
                        // without a ConcurrentModificationException.
                        iterator.remove();
                        // A per-course delete action is emitted only when a course is set, i.e. a
                        // course page has requested its list.
                        if (videoSubject != null && !TextUtils.isEmpty(courseId)) {
                            DownloadChangeAction action = TaskChangeHelper.makeDeleteAction(videoFolders, video, courseId);
                            if (action != null) {
                                videoSubject.onNext(action);
                            }
                        }
                    }
                }
            }
            // The task is deleted from the manager even when no folder held the item.
            downloadManager.deleteTask(video.getDownloadTask());
            return deleteFolder;
        }
        return false;
    }

    @Override
    public boolean deleteVideos(List<IVideoItem> videos) {
        // deleteFolder ends up true if any single delete removed a folder, and one combined action
        // built from both folders carries that result.
        boolean deleteFolder = false;
        for (IVideoItem item : videos) {
            if (deleteVideo(item) && !deleteFolder) {
                deleteFolder = true;
            }
        }
        if (videoSubject != null) {
            DownloadChangeAction action = TaskChangeHelper.makeDeleteAction(videoDownloadingFolder, videoFolders, deleteFolder);
            if (action != null) {
                videoSubject.onNext(action);
            }
        }
        return true;
    }

    @Override
    public FlowableProcessor<DownloadChangeAction> initAllVideoInfoSubject(String uid) {
        // The returned processor is the shared one; from UNINITIALIZED, initVideoInfo creates it
        // first so the caller gets it.
        switch (initStatus) {
            //first call, init change subject
            case UNINITIALIZED:
                initFlag |= INIT_FLAG_ALL_INIT;
                initVideoInfo(uid);
                break;
            case INITIALIZING:
                initFlag |= INIT_FLAG_ALL_INIT;
                break;
            case INITIALIZED:
                // Once loaded, the current folders are re-emitted after DELAY_MILLIS rather than
                // at once, since a PublishProcessor only reaches subscribers present at emission
                // and the caller subscribes after this returns.
                videoInfoUpdateHandler.sendEmptyMessageDelayed(MSG_ALL_VIDEO_INIT, DELAY_MILLIS);
                break;
            default:
                break;
        }
        return videoSubject;
    }

    private void initVideoInfo(String uid) {
        // Synchronized so two first requests cannot both start loading; only the caller that sees
        // UNINITIALIZED switches state, stores the uid, clears old tasks and creates the handler
        // and processor.
        synchronized (this) {
            if (initStatus == InitStatus.UNINITIALIZED) {
                initStatus = InitStatus.INITIALIZING;
                currentUid = uid;
                downloadingTasks.clear();//clear last data

                startVideoInfoUpdating();
                videoSubject = PublishProcessor.create();
            }
        }
    }

    private void startVideoInfoUpdating() {
        // The handler binds to the calling thread's Looper; initAllVideoInfo observes its result
        // on that looper, so load results, refreshes and new-task messages all run on one thread.
        videoInfoUpdateHandler = new VideoInfoUpdateHandler(this);

        videoInfoUpdateHandler.sendEmptyMessageDelayed(MSG_VIDEO_INFO_INIT, DELAY_MILLIS);
    }

    @Override
    public FlowableProcessor<DownloadChangeAction> getVideoInfo(String uid, String courseId) {
        switch (initStatus) {
            //first call, init change subject
            case UNINITIALIZED:
                initFlag |= INIT_FLAG_COURSE_DOWNLOADED_INIT;
                initVideoInfo(uid);
                break;
            case INITIALIZING:
                initFlag |= INIT_FLAG_COURSE_DOWNLOADED_INIT;
                break;
            case INITIALIZED:
                videoInfoUpdateHandler.sendEmptyMessageDelayed(MSG_VIDEO_LIST_INIT, DELAY_MILLIS);
                break;
            default:
                break;
        }

        // Stored after the switch; because the list message is delayed, makeVideoListInfo and
        // parseInitFlag read this new course id.
        this.courseId = courseId;
        return videoSubject;
    }


    @Override
    public FlowableProcessor<DownloadChangeAction> getDownloadingVideoInfo(String uid) {
        switch (initStatus) {
            //first call, init change subject
            case UNINITIALIZED:
                initFlag |= INIT_FLAG_DOWNLOADING_INIT;
                initVideoInfo(uid);
                break;
            case INITIALIZING:
                initFlag |= INIT_FLAG_DOWNLOADING_INIT;
                break;
            case INITIALIZED:
                videoInfoUpdateHandler.sendEmptyMessageDelayed(MSG_VIDEO_DOWNLOADING_INIT, DELAY_MILLIS);
                break;
            default:
                break;
        }
        return videoSubject;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initAllVideoInfo() {
        // Runs from MSG_VIDEO_INFO_INIT. The uid filter runs on the io scheduler; sorting and the
        // state switch run back on the handler's looper. Afterwards buffered requests are
        // answered, the flags cleared and the refresh loop started.
        Observable.just(downloadManager.getAllTasks())
                .map(new Function<List<DownloadTask>, List<DownloadTask>>() {
                    @Override
                    public List<DownloadTask> apply(List<DownloadTask> tasks) throws Exception {
                        List<DownloadTask> currentUserTasks = new ArrayList<>();
                        for (DownloadTask task : tasks) {
                            // Tasks whose extra info holds another uid are skipped, so one manager
                            // instance serves only the current user.
                            if (ExtraInfoHelper.getUid(task.getVideoDownloadInfo().extraInfo).equals(currentUid)) {
                                currentUserTasks.add(task);
                            }
                        }
                        return currentUserTasks;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.from(videoInfoUpdateHandler.getLooper()))
                .subscribe(new Consumer<List<DownloadTask>>() {
                    @Override
                    public void accept(List<DownloadTask> objects) throws Exception {
                        originVideoTaskMap = new HashMap<>();
                        for (DownloadTask task : objects) {
                            DownloadModel model = task.getVideoDownloadInfo();
                            // In-progress tasks go to downloadingTasks; all others are grouped by
                            // course id, with a list created on first sight of each id.
                            if (TaskChangeHelper.isDownloading(task)) {
                                downloadingTasks.add(task);
                            } else {
                                String videoCourseId = ExtraInfoHelper.getCourseId(model.extraInfo);
                                List<DownloadTask> oldTasks = originVideoTaskMap.get(videoCourseId);
                                if (oldTasks == null) {
                                    oldTasks = new ArrayList<>();
                                    originVideoTaskMap.put(videoCourseId, oldTasks);
                                }
                                oldTasks.add(task);
                            }
                        }
                        // Switching to INITIALIZED lets notifyDownloadStart post tasks to the
                        // handler instead of buffering them from here on.
                        initStatus = InitStatus.INITIALIZED;
                        parseInitFlag(initFlag);
                        initFlag = INIT_FLAG_NONE;
                        // The first refresh runs one UPDATE_MILLIS after loading.
                        videoInfoUpdateHandler.sendEmptyMessageDelayed(MSG_VIDEO_INFO_UPDATE, UPDATE_MILLIS);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure state returns to UNINITIALIZED so a later request starts
                        // loading again, and subscribers get the error.
                        initStatus = InitStatus.UNINITIALIZED;
                        videoSubject.onError(throwable);
                    }
                });
    }


    /**
     * Answers every request buffered during loading. For flags 0x10 | 0x02 | 0x01 = 0x13, new
     * tasks are merged, then the full action and the downloading action are emitted; the course
     * list is sent only when its bit is set and a course id is known.
     */
    private void parseInitFlag(int initFlag) {
        // The buffered new tasks are appended to downloadingTasks before the folders are built.
        if ((initFlag & INIT_FLAG_NEW_TASK) != 0) {
            for (DownloadTask task : newTasks) {
                // A task the load has already listed is not added twice.
                if (!downloadingTasks.contains(task)) {
                    downloadingTasks.add(task);
                }
            }
            newTasks.clear();
        }
        // Builds both folders from the tasks; they are kept for deletion, counting and the refresh
        // loop.
        DownloadChangeAction downloadChangeAction = TaskChangeHelper.initFullChangeAction(downloadingTasks, originVideoTaskMap);
        videoDownloadingFolder = downloadChangeAction.getDownloadingFolder();
        videoFolders = downloadChangeAction.getVideoFolder();

        if ((initFlag & INIT_FLAG_ALL_INIT) != 0) {
            videoSubject.onNext(downloadChangeAction);
        }
        if ((initFlag & INIT_FLAG_DOWNLOADING_INIT) != 0) {
            videoSubject.onNext(TaskChangeHelper.makeDownloadingInitAction(videoDownloadingFolder));
        }

        if ((initFlag & INIT_FLAG_COURSE_DOWNLOADED_INIT) != 0 && !TextUtils.isEmpty(courseId)) {
            videoSubject.onNext(TaskChangeHelper.makeVideoList(courseId, videoFolders));
        }
    }


    /**
     * Maps each message code to one controller call; isPaused gates only the refresh message.
     */
    private static class VideoInfoUpdateHandler extends Handler {

        private final IVideoInfoUpdateController controller;
        private boolean isPaused = false;

        public VideoInfoUpdateHandler(IVideoInfoUpdateController controller) {
            this.controller = controller;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_VIDEO_INFO_INIT:
                    controller.initAllVideoInfo();
                    break;
                case MSG_NEW_DOWNLOAD_TASK:
                    controller.addNewTask((DownloadTask) msg.obj);
                    break;
                case MSG_VIDEO_INFO_UPDATE:
                    // A refresh message handled while paused is dropped, so the loop stays stopped
                    // until resume.
                    if (!isPaused) {
                        controller.videoInfoUpdate();
                    }
                    break;
                case MSG_VIDEO_DOWNLOADING_INIT:
                    controller.makeDownloadingInfo();
                    break;
                case MSG_VIDEO_LIST_INIT:
                    controller.makeVideoListInfo();
                    break;
                case MSG_ALL_VIDEO_INIT:
                    controller.makeAllVideoInfo();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

        /**
         * Sets the flag and removes any queued refresh so the loop stops cleanly.
         */
        public void pause() {
            isPaused = true;
            removeMessages(MSG_VIDEO_INFO_UPDATE);
        }

        /**
         * Restarts the loop with an immediate refresh instead of waiting UPDATE_MILLIS.
         */
        public void resume() {
            isPaused = false;
            sendEmptyMessage(MSG_VIDEO_INFO_UPDATE);
        }

        public boolean isPaused() {
            return isPaused;
        }
    }

    @Override
    public void videoInfoUpdate() {
        if (videoDownloadingFolder.getChild().size() > 0) {
            List<DownloadChangeAction> actions = TaskChangeHelper.checkAndDispatchChange(videoDownloadingFolder, videoFolders, courseId);
            if (actions != null) {
                for (DownloadChangeAction item : actions) {
                    videoSubject.onNext(item);
                }
            }
            videoInfoUpdateHandler.sendEmptyMessageDelayed(MSG_VIDEO_INFO_UPDATE, UPDATE_MILLIS);
        } else {
            videoInfoUpdateHandler.pause();
        }
    }

    @Override
    public void makeDownloadingInfo() {
        // Re-emits the current downloading folder for a request made after loading.
        videoSubject.onNext(TaskChangeHelper.makeDownloadingInitAction(videoDownloadingFolder));
    }

    @Override
    public void makeVideoListInfo() {
        if (!TextUtils.isEmpty(courseId)) {
            videoSubject.onNext(TaskChangeHelper.makeVideoList(courseId, videoFolders));
        }
    }

    @Override
    public void addNewTask(DownloadTask msg) {
        // onStarted also fires when a paused item resumes; that task is listed already.
        for (IDownloadingItem item : videoDownloadingFolder.getChild()) {
            // Compared by reference, so only the same DownloadTask object counts as listed.
            if (item.getDownloadTask() == msg) {
                return;
            }
        }
        videoDownloadingFolder.getChild().add(TaskChangeHelper.getVideoItem(msg));
    }

    @Override
    public void makeAllVideoInfo() {
        DownloadChangeAction downloadChangeAction = new DownloadChangeAction(1);
        downloadChangeAction.setVideoDownloadingFolder(videoDownloadingFolder);
        downloadChangeAction.setVideoFolders(videoFolders);
        videoSubject.onNext(downloadChangeAction);
    }

    @Override
    public void clearVideoInfo() {

        // Acts only once loaded; a clear during INITIALIZING is ignored. Removing all callbacks
        // and messages (null token) stops the refresh loop before the handler is dropped, and the
        // processor is released without a completion signal.
        synchronized (this) {
            if (initStatus == InitStatus.INITIALIZED) {
                if (videoInfoUpdateHandler != null) {
                    videoInfoUpdateHandler.removeCallbacksAndMessages(null);
                    videoInfoUpdateHandler = null;
                }
                videoSubject = null;
                downloadingTasks.clear();
                // Back to UNINITIALIZED, so the next request loads again, possibly for another
                // uid.
                initStatus = InitStatus.UNINITIALIZED;
            }
        }

    }

    /**
     * Attached to every task this class creates; only onStarted and onError do anything.
     */
    public final DownloadListener DOWNLOAD_LISTENER = new DownloadListener() {
        @Override
        public void onProgress(DownloadTask task) {

        }

        @Override
        public void onStarted(DownloadTask task) {
            // After the toast the task is routed by init state, and a paused refresh loop is
            // resumed so progress updates flow again.
            Toast.makeText(appContext, "\u5df2\u52a0\u5165\u8bfe\u7a0b\u7f13\u5b58\u4e2d....", Toast.LENGTH_SHORT).show();
            notifyDownloadStart(task);
            if (videoInfoUpdateHandler != null && videoInfoUpdateHandler.isPaused()) {
                videoInfoUpdateHandler.resume();
            }
        }

        @Override
        public void onPaused(DownloadTask task) {

        }

        @Override
        public void onError(DownloadTask task, HttpException e) {
            Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onFinish(DownloadTask task) {

        }

        @Override
        public void onDeleted(DownloadTask task) {

        }
    };

    @NonNull
    @Override
    public int getAllDownloadVideos(@NonNull String courseId) {
        if (initStatus != InitStatus.INITIALIZED) {
            throw new IllegalStateException("can not invoke getAllDownloadVideos method when init has not finish");
        }
        int unFinish = 0;
        for (IVideoFolder videoFolder : videoFolders) {
            if (videoFolder.getFolderId().equals(courseId)) {
                unFinish += videoFolder.getVideoCount();
            }
        }
        for (IVideoItem iVideoItem : videoDownloadingFolder.getChild()) {
            if (iVideoItem.getCourseId().equals(courseId)) {
                unFinish++;
            }
        }
        return unFinish;
    }

    /**
     * UNINITIALIZED until a first request, INITIALIZING while tasks load, INITIALIZED once folders
     * exist; failure or clearVideoInfo return it to UNINITIALIZED.
     */
    public enum InitStatus {
        UNINITIALIZED,
        INITIALIZING,
        INITIALIZED;
    }
}
