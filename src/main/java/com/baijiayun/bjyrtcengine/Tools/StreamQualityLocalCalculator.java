/*
 * Judges local publishing quality from the base class windows and ignores remote updates. Each
 * check returns false until its window holds 10 samples. After that it adds one to a counter on
 * every update whose average breaches the threshold, and it fires once the counter exceeds the
 * bond, which resets that counter.
 */
package com.baijiayun.bjyrtcengine.Tools;

import android.util.Log;

public class StreamQualityLocalCalculator extends StreamQualityCalculatorBase {

    private static final String TAG = "LocalCalculator";
    private int upLoadFreezeCount = 0;
    private int downLoadFreezeCount = 0;
    private int sendFrameFreezeCount = 0;

    @Override
    public void localStatsUpdate() {
        // Short-circuit: when the upload-loss check fires, the frame check is skipped for that
        // update, so its counter does not advance.
        if (isLocalUploadLossRateFreeze() || isLocalSendingFrameFreeze()) {
            if (mCheck) {
                // Clearing the windows means at least 10 fresh samples must arrive before the next
                // upload report.
                mLocalUploadLossRateFStatsList.clear();
                mLocalFpsStatsList.clear();
                mStreamQualityEvent.onUploadFreeze();
            }
        }

        // Unlike the upload report, this one does not depend on mCheck.
        if (isLocalDownloadFreeze()) {
            mLocalDownloadLossRateStatsList.clear();
            mStreamQualityEvent.onDownLoadFreeze();
        }
    }

    private boolean isLocalUploadLossRateFreeze() {
        int lossRate = mLocalUploadLossRateFStatsList.getAverage();
        if (lossRate == -1) {
            Log.d(TAG, "Leak of information, wait more stats.");
            return false;
        }

        Log.d(TAG, "mLocalUploadLossRateFStatsList.getAverage() is " + lossRate + "maxLossRAte is " + maxLossRate);

        // The counter is not reset when the average recovers, so breaches need not be consecutive;
        // with a bond of 10, the 11th breaching update fires.
        if (lossRate > maxLossRate) {
            Log.d(TAG, "upLoadFreezeCount is " + upLoadFreezeCount);
            upLoadFreezeCount++;
        }

        if (upLoadFreezeCount > maxLossRateBond) {
            upLoadFreezeCount = 0;
            return true;
        }
        return false;
    }

    private boolean isLocalDownloadFreeze() {
        int lossRate = mLocalDownloadLossRateStatsList.getAverage();
        if (lossRate == -1) {
            Log.d(TAG, "Leak of information, wait more stats.");
            return false;
        }

        Log.d(TAG, "mLocalDownloadLossRateStatsList.getAverage() is " + lossRate + "maxLossRAte is " + maxLossRate);

        if (lossRate > maxLossRate) {
            Log.d(TAG, "downLoadFreezeCount is " + downLoadFreezeCount);
            downLoadFreezeCount++;
        }

        if (downLoadFreezeCount > maxLossRateBond) {
            downLoadFreezeCount = 0;
            return true;
        }
        return false;
    }

    private boolean isLocalSendingFrameFreeze() {
        int sendFrame = mLocalFpsStatsList.getAverage();
        if (sendFrame == -1) {
            Log.d(TAG, "Leak of information, wait more stats.");
            return false;
        }

        Log.d(TAG, "mLocalFpsStatsList.getAverage() is " + sendFrame + "minFrame is " + minFrameRate);

        if (sendFrame < minFrameRate) {
            Log.d(TAG, "sendFrameFreezeCount is " + sendFrameFreezeCount + " " + maxFrameRateBond);
            sendFrameFreezeCount++;
        }

        if (sendFrameFreezeCount > maxFrameRateBond) {
            sendFrameFreezeCount = 0;
            return true;
        }
        return false;
    }

    @Override
    public void remoteStatsUpdate() {

    }
}
