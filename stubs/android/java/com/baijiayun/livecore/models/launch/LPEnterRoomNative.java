/* Stand-in for the live-class SDK's enter-room model (served by no registry): only the watermark
 * part that LPVideoView reads. */
package com.baijiayun.livecore.models.launch;

public class LPEnterRoomNative {

    public static class LPWaterMark {
        /** 1 top left, 2 top right, 3 bottom right, 4 bottom left */
        public int pos;
        /** address of the watermark image */
        public String url;
    }
}
