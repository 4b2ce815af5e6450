/*
 * Turns download-library tasks into the UI model of video items and course folders, and wraps
 * state changes in DownloadChangeAction objects tagged with an integer type. initFullChangeAction
 * builds a full snapshot from the active task list and a map of task groups. Later,
 * checkAndDispatchChange moves finished items out of the shared downloading folder into the
 * caller's folder list, edits both in place, and returns the actions to dispatch. The other make
 * methods wrap existing folders or items into single actions for list views and deletions.
 */
package com.baijiayun.common_down.helper;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.baijiayun.common_down.bean.DownloadChangeAction;
import com.baijiayun.common_down.bean.IDownloadingFolder;
import com.baijiayun.common_down.bean.IDownloadingItem;
import com.baijiayun.common_down.bean.IVideoFolder;
import com.baijiayun.common_down.bean.IVideoItem;
import com.baijiayun.common_down.bean.VideoDownloadingFolder;
import com.baijiayun.common_down.bean.VideoFolder;
import com.baijiayun.common_down.bean.VideoItem;
import com.baijiayun.download.DownloadModel;
import com.baijiayun.download.DownloadTask;
import com.baijiayun.download.constant.DownloadType;
import com.baijiayun.download.constant.TaskStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TaskChangeHelper {

  /**
   * 连同文件夹目录一起返回
   */
  public static DownloadChangeAction initFullChangeAction(List<DownloadTask> downLoadingTasks, Map<String,List<DownloadTask>> videoTasks) {
    // Type 1 carries both the downloading folder and the finished-folder list; makeDeleteAction
    // uses the same type when clearDownLoading is set.
    DownloadChangeAction downloadChangeAction = new DownloadChangeAction(1);
    downloadChangeAction.setVideoDownloadingFolder(getVideoDownloadingFolder(downLoadingTasks));

    downloadChangeAction.setVideoFolders(getVideoFolders(videoTasks));
    return downloadChangeAction;
  }

  @NonNull
  private static VideoDownloadingFolder getVideoDownloadingFolder(List<DownloadTask> tasks) {
    VideoDownloadingFolder downloadingFolder = new VideoDownloadingFolder();
    List<IDownloadingItem> downloadingItems = new ArrayList<>();
    // Only tasks that isDownloading accepts are kept here; finished, cancelled and failed tasks
    // appear only through the folder map.
    for (DownloadTask task:tasks){
      if(isDownloading(task)){
        downloadingItems.add(getVideoItem(task));
      }
    }
    downloadingFolder.setVideoItems(downloadingItems);
    return downloadingFolder;
  }

  @NonNull
  public static VideoItem getVideoItem(DownloadTask task) {
    DownloadModel mediaInfo = task.getVideoDownloadInfo();
    VideoItem videoItem = new VideoItem();
    // The room id is copied only for playback tasks; other download types leave it unset.
    if(task.getDownloadType() == DownloadType.Playback){
      videoItem.setRoomId(mediaInfo.roomId);
    }
    // Course and period fields are parsed out of the model's extraInfo string by ExtraInfoHelper.
    String extraInfo = mediaInfo.extraInfo;
    videoItem.setPeriodsName(ExtraInfoHelper.getPeriodsName(extraInfo));
    videoItem.setPeriodsId(ExtraInfoHelper.getPeriodsId(extraInfo));
    videoItem.setCourseCover(ExtraInfoHelper.getCourseCover(extraInfo));
    videoItem.setCourseId(ExtraInfoHelper.getCourseId(extraInfo));
    videoItem.setCourseName(ExtraInfoHelper.getCourseName(extraInfo));
    // Both paths are built from the model's target folder; the sign path uses the task's signal
    // file name instead of the video file name.
    videoItem.setVideoPath(mediaInfo.targetFolder+"/"+mediaInfo.targetName);
    videoItem.setSign(mediaInfo.targetFolder+"/"+task.getSignalFileName());
    // Playback tasks get video type 3, and every other download type gets 2.
    videoItem.setVideoType(task.getDownloadType() == DownloadType.Playback?3:2);
    videoItem.setDownloadTask(task);
    return videoItem;
  }

  @NonNull
  private static ArrayList<IVideoFolder> getVideoFolders(Map<String,List<DownloadTask>> tasks) {
    ArrayList<IVideoFolder> videoFolders = new ArrayList<>();
    // Builds one folder per map value, in the map's iteration order; the map keys are not used.
    for(List<DownloadTask> tasksFolder:tasks.values()){
      ArrayList<IVideoItem> videoItems = new ArrayList<>();
      for(DownloadTask task:tasksFolder){
        videoItems.add(getVideoItem(task));
      }
      // Empty task lists produce no folder. Folder id, cover and name come from the first item, so
      // every item in a list is treated as belonging to that course.
      if(videoItems.size()>0) {
        VideoFolder videoFolder = new VideoFolder();
        IVideoItem iVideoItem = videoItems.get(0);
        videoFolder.setChild(videoItems);
        videoFolder.setFolderId(iVideoItem.getCourseId());
        videoFolder.setFolderCover(iVideoItem.getItemCover());
        videoFolder.setFolderName(iVideoItem.getFolderName());
        videoFolders.add(videoFolder);
      }
    }
    return videoFolders;
  }

  public static boolean isDownloading(DownloadTask downloadTask){

    TaskStatus status = downloadTask.getTaskStatus();
    // Any status other than Finish, Cancel or Error counts as still downloading.
    return status!= TaskStatus.Finish&& status!= TaskStatus.Cancel&& status!= TaskStatus.Error;
  }

  /**
   * Type 4 carries only the downloading folder, so that list can be refreshed on its own.
   */
  public static DownloadChangeAction makeDownloadingInitAction(IDownloadingFolder folder) {
    DownloadChangeAction action = new DownloadChangeAction(4);
    action.setVideoDownloadingFolder(folder);
    return action;
  }

  public static List<DownloadChangeAction> checkAndDispatchChange(IDownloadingFolder downloadingFolder, List<IVideoFolder> iVideoFolders,String courseId) {
    // Returns null rather than an empty list when there is no downloading folder or it has no
    // children.
    if(downloadingFolder==null||downloadingFolder.getChildCount()==0)return null;
      Iterator<IDownloadingItem> iVideoItemIterator =  downloadingFolder.getChild().iterator();
      ArrayList<IVideoItem> target = new ArrayList<>();
      ArrayList<IVideoItem> targetCourse = new ArrayList<>();
      // Finished items are removed through the iterator, so the shared downloading folder is
      // edited in place without a concurrent modification error.
      while(iVideoItemIterator.hasNext()){
        IDownloadingItem iVideoItem = iVideoItemIterator.next();
        if(iVideoItem.getDownloadTask().getTaskStatus() == TaskStatus.Finish) {
          target.add(iVideoItem);
          // Items of the given course are also collected for a type 7 action.
          if(!TextUtils.isEmpty(courseId)&&courseId.equals(iVideoItem.getCourseId())) {
            targetCourse.add(iVideoItem);
          }
          iVideoItemIterator.remove();
        }
      }
      Set<IVideoFolder> changedFolder = new HashSet<>();
      Set<IVideoFolder> addFolder = new HashSet<>();
      if(target.size()>0) {
        for(IVideoItem item:target){
          IVideoFolder videoFolder =  getFolder(item.getCourseId(),iVideoFolders);
          boolean isAddItem = false;
          if(videoFolder==null) {
            // 不在已有列表中的文件夹归入新增集合
            isAddItem=true;
            // New folders are looked up in addFolder first, so several finished items of one new
            // course share a single folder. Example: with items A (finished, course c1), B
            // (running) and C (finished, course c2) and an existing folder c1, A joins c1 and
            // marks it changed, while C gets a new folder c2.
            videoFolder = getFolder(item.getCourseId(),addFolder);
            if(videoFolder==null){
              videoFolder=new VideoFolder();
            }
            videoFolder.setFolderId(item.getCourseId());
            videoFolder.setFolderCover(item.getItemCover());
            videoFolder.setFolderName(item.getFolderName());
          }
          videoFolder.getChild().add(item);
          // Existing folders go into changedFolder and are only notified; new folders are returned
          // to the caller.
          if(isAddItem)addFolder.add(videoFolder);else changedFolder.add(videoFolder);
        }
      }

      List<DownloadChangeAction> changeActions = new ArrayList<>();
      // 有下载完成的，正在下载列表随之刷新
      if(target.size()>0)changeActions.add(makeDownloadingInitAction(downloadingFolder));
      if(addFolder.size()>0){
        // New folders are appended to the caller's list, so later lookups by folder id in that
        // same list find them.
        iVideoFolders.addAll(addFolder);
        DownloadChangeAction changeAction = new DownloadChangeAction(5);
        changeAction.setVideoFolders(new ArrayList<>(addFolder));
        changeActions.add(changeAction);
      }
      for(IVideoFolder videoFolder:changedFolder){
        videoFolder.notifyViewChanged();
      }
      // Continuing the example with courseId c1, the result is a type 4 action, then a type 5
      // action holding c2, then a type 7 action holding A.
      if(targetCourse.size() > 0 && !TextUtils.isEmpty(courseId)){
        DownloadChangeAction changeAction = new DownloadChangeAction(7);
        changeAction.setVideoItems(targetCourse);
        changeActions.add(changeAction);
      }
      // The downloading folder and each remaining item are notified last, after the finished items
      // have been removed.
      downloadingFolder.notifyViewChanged();
      for(IVideoItem item:downloadingFolder.getChild()){
        item.notifyViewChanged();
      }
      return changeActions;
  }

  private static IVideoFolder getFolder(String courseId,Collection<IVideoFolder> girds){
    for(IVideoFolder g:girds){
      // The first folder whose id equals courseId is returned; courseId must not be null because
      // equals is called on it.
      if(courseId.equals(g.getFolderId())) return g;
    }
    return null;
  }

  public static DownloadChangeAction makeVideoList(@NonNull String classId,List<IVideoFolder> iVideoFolders) {
    for(IVideoFolder videoFolder:iVideoFolders){
      if(classId.equals(videoFolder.getFolderId())){
        return makeVideoListAction(videoFolder);
      }
    }
    // With no matching folder, the type 6 action is returned with no folder list set.
    return new DownloadChangeAction(6);
  }

  private static DownloadChangeAction makeVideoListAction(IVideoFolder iVideoFolder) {
    DownloadChangeAction changeAction = new DownloadChangeAction(6);
    ArrayList<IVideoFolder> folders = new ArrayList<>(1);
    folders.add(iVideoFolder);
    changeAction.setVideoFolders(folders);
    return changeAction;
  }

  public static DownloadChangeAction makeDeleteAction(IDownloadingFolder downloadingFolder, List<IVideoFolder> iVideoItems, boolean clearDownLoading) {
    DownloadChangeAction action = null;
    // Without clearDownLoading no action is built, and null is returned.
    if(clearDownLoading){
      action = new DownloadChangeAction(1);
      action.setVideoDownloadingFolder(downloadingFolder);
      action.setVideoFolders(iVideoItems);
    }
    return action;
  }

  public static DownloadChangeAction makeDeleteAction(List<IVideoFolder> iVideoFolders, IVideoItem videoItem, String courseId) {
    for(IVideoFolder videoFolder:iVideoFolders){
      // A type 8 action holding only this item is returned when some folder has the given course
      // id; otherwise the method returns null.
      if(courseId.equals(videoFolder.getFolderId())){
        DownloadChangeAction changeAction = new DownloadChangeAction(8);
        ArrayList<IVideoItem> items = new ArrayList<>();
        items.add(videoItem);
        changeAction.setVideoItems(items);
        return changeAction;
      }
    }
    return null;
  }
}
