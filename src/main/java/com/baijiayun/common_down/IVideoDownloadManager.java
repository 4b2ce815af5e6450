/*
 * Declares what a download manager offers: RxJava processors that emit DownloadChangeAction events
 * for a given type and subtype, plus calls to start, pause and restart downloads, delete finished
 * videos, count downloads and clear cached info. Callers subscribe to the returned processors to
 * follow listing changes.
 */
package com.baijiayun.common_down;

import com.baijiayun.common_down.bean.DownloadChangeAction;
import com.baijiayun.common_down.bean.IDownloadingItem;
import com.baijiayun.common_down.bean.IVideoItem;
import com.baijiayun.common_down.bean.PlayDownConfig;

import io.reactivex.processors.FlowableProcessor;

import java.util.List;

public interface IVideoDownloadManager {

    FlowableProcessor<DownloadChangeAction> getVideoInfo(String type, String subType);

    FlowableProcessor<DownloadChangeAction> getDownloadingVideoInfo(String type);

    FlowableProcessor<DownloadChangeAction> initAllVideoInfoSubject(String type);

    int getAllDownloadVideos(String type);

    void downloadVideo(PlayDownConfig config);

    void downloadPlayBack(PlayDownConfig config);

    void restartDownload(IDownloadingItem downloadingItem);

    void pauseDownload(IDownloadingItem downloadingItem);

    boolean deleteVideos(List<IVideoItem> videoItems);

    boolean deleteVideo(IVideoItem videoItem);

    void clearVideoInfo();
}
