package com.baijiayun.bjyrtcengine;

/**
 * Observer of the RTC engine; carries the stream statistics the engine reports.
 */
public abstract class BJYRtcEventObserver {

    /** Statistics of the local (published) stream: loss rates in percent, frames sent per second. */
    public static class LocalStreamStats {
        public int uploadLossRate;
        public int downloadLossRate;
        public int fpsSent;
    }

    /** Statistics of one remote stream: loss rates in percent, frames received per second. */
    public static class RemoteStreamStats {
        public double receivedVideoLostRate;
        public double receivedAudioLossRate;
        public double fps;
    }
}
