/*
 * Detects freezes for one remote user and reports onRemoteFrameFreeze with the id given at
 * construction. It uses the same counting as the local calculator: breaches add up until they
 * exceed the bond.
 */
package com.baijiayun.bjyrtcengine.Tools;

public class StreamQualityRemoteCalculator extends StreamQualityCalculatorBase {
    private int mFrameFreezeCount = 0;
    private int mLossFreezeCount = 0;
    private String mUserId ;

    public StreamQualityRemoteCalculator(String userId) {
        mUserId = userId;
    }

    @Override
    public void remoteStatsUpdate() {
        // Short-circuit: a loss check is skipped in any update where the frame check fires. A
        // report goes out only while mCheck is on, and it clears both windows.
        if (isFrameRateFreeze() || isLossRateFreeze()) {
            if (mCheck) {
                mRemoteVideoLostStatsList.clear();
                mRemoteFrameStatsList.clear();
                mStreamQualityEvent.onRemoteFrameFreeze(mUserId);
            }
        }
    }

    private boolean isFrameRateFreeze() {
        int frameAverage = mRemoteFrameStatsList.getAverage();
        if (frameAverage == -1) return false;
        // A count reached while mCheck is off is still reset here, so no report is queued for
        // later.
        if (frameAverage < minFrameRate) mFrameFreezeCount++;
        if (mFrameFreezeCount > maxFrameRateBond) {
            mFrameFreezeCount = 0;
            return true;
        }
        return false;
    }

    private boolean isLossRateFreeze() {
        int lossAverage = mRemoteVideoLostStatsList.getAverage();
        if (lossAverage == -1) return false;
        if (lossAverage > maxLossRate) mLossFreezeCount++;
        if (mLossFreezeCount > maxLossRateBond) {
            mLossFreezeCount = 0;
            return true;
        }
        return false;
    }

    @Override
    public void localStatsUpdate() {

    }
}
