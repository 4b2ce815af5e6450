/*
 * Collects stream statistics from RTC engine callbacks into six 10-sample windows and leaves the
 * judging to subclasses, whose localStatsUpdate or remoteStatsUpdate runs after every sample.
 * Which windows a call fills depends on the engine type: Tencent fills all of the local or remote
 * ones each time, while Agora splits them by the isVideo flag. Thresholds come from
 * setConfigurations, and subclasses report freezes through the single StreamQualityEvent listener,
 * which must be set before a freeze can be detected.
 */
package com.baijiayun.bjyrtcengine.Tools;

import com.baijiayun.bjyrtcengine.BJYRtcEventObserver;
import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;

public abstract class StreamQualityCalculatorBase {

    public interface StreamQualityEvent {
        void onUploadFreeze();

        void onDownLoadFreeze();

        void onRemoteFrameFreeze(String userId);
    }

    /**
     * Static, so setMaxCapability changes it for every calculator at once.
     */
    private static int MAX_CAPABILITY = 10;
    QualityInspectionArray mLocalFpsStatsList = new QualityInspectionArray(10);
    QualityInspectionArray mLocalUploadLossRateFStatsList = new QualityInspectionArray(10);
    QualityInspectionArray mLocalDownloadLossRateStatsList = new QualityInspectionArray(10);
    QualityInspectionArray mRemoteFrameStatsList = new QualityInspectionArray(10);
    QualityInspectionArray mRemoteVideoLostStatsList = new QualityInspectionArray(10);
    QualityInspectionArray mRemoteAudioStatsList = new QualityInspectionArray(10);

    StreamQualityEvent mStreamQualityEvent;

    /**
     * Average fps below minFrameRate, or average loss above maxLossRate, counts as one breach; a
     * freeze is reported once breaches exceed the matching bond.
     */
    int minFrameRate = 5;
    int maxLossRate = 20;
    int maxFrameRateBond = 10;
    int maxLossRateBond = 10;
    /**
     * Gates the upload and remote freeze reports in the subclasses; off by default.
     */
    boolean mCheck = false;

    public void addStreamQualityEvent(StreamQualityEvent event) {
        mStreamQualityEvent = event;
    }

    public void setConfigurations(int _minFrameRate, int _maxLossRate, int _maxFrameRateBond, int _maxLossRateBond) {
        minFrameRate = _minFrameRate;
        maxLossRate = _maxLossRate;
        maxFrameRateBond = _maxFrameRateBond;
        maxLossRateBond = _maxLossRateBond;
    }

    public void setMaxCapability(int cap) {
        MAX_CAPABILITY = cap;
    }

    /**
     * For Agora, isVideo true records only the loss rates and false records only the fps. Other
     * engine types add nothing, but the update still runs.
     */
    public void addLocalStats(BJYRtcEventObserver.LocalStreamStats localStats, BJYRtcCommon.BJYEngineType type, boolean isVideo) {
        if (type == BJYRtcCommon.BJYEngineType.BJY_ENGINE_TYPE_AGORA) {
            // Agora
            if (isVideo) {
                mLocalUploadLossRateFStatsList.add(localStats.uploadLossRate);
                mLocalDownloadLossRateStatsList.add(localStats.downloadLossRate);
            } else {
                mLocalFpsStatsList.add(localStats.fpsSent);
            }
        } else if (type == BJYRtcCommon.BJYEngineType.BJY_ENGINE_TYPE_TENCENT) {
            // Tencent
            mLocalUploadLossRateFStatsList.add(localStats.uploadLossRate);
            mLocalDownloadLossRateStatsList.add(localStats.downloadLossRate);
            mLocalFpsStatsList.add(localStats.fpsSent);
        }
        localStatsUpdate();
    }

    public void addRemoteStats(BJYRtcEventObserver.RemoteStreamStats remoteStats, boolean isupdateVideo, boolean isUpdateAudio, BJYRtcCommon.BJYEngineType type, boolean isVideo) {
        if (type == BJYRtcCommon.BJYEngineType.BJY_ENGINE_TYPE_AGORA) {
            if (isVideo) {
                if (isupdateVideo) {
                    // intValue() truncates toward zero, so a rate of 12.9 is stored as 12.
                    mRemoteVideoLostStatsList.add(Double.valueOf(remoteStats.receivedVideoLostRate).intValue());
                }
                if (isUpdateAudio) {
                    mRemoteAudioStatsList.add(Double.valueOf(remoteStats.receivedAudioLossRate).intValue());
                }
            } else {
                mRemoteFrameStatsList.add(Double.valueOf(remoteStats.fps).intValue());
            }
        } else if (type == BJYRtcCommon.BJYEngineType.BJY_ENGINE_TYPE_TENCENT) {
            mRemoteVideoLostStatsList.add(Double.valueOf(remoteStats.receivedVideoLostRate).intValue());
            mRemoteAudioStatsList.add(Double.valueOf(remoteStats.receivedAudioLossRate).intValue());
            mRemoteFrameStatsList.add(Double.valueOf(remoteStats.fps).intValue());
        }

        remoteStatsUpdate();
    }

    public abstract void localStatsUpdate();

    public abstract void remoteStatsUpdate();

    /**
     * Empties the windows only; subclass breach counters keep their values.
     */
    public void reset(){
        mLocalFpsStatsList.clear();
        mLocalUploadLossRateFStatsList.clear();
        mLocalDownloadLossRateStatsList.clear();
        mRemoteFrameStatsList.clear();
        mRemoteVideoLostStatsList.clear();
        mRemoteAudioStatsList.clear();
    }

    public void toggleCheck(boolean enable){
        mCheck = enable;
    }
}
