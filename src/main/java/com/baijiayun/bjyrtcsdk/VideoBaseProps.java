package com.baijiayun.bjyrtcsdk;

/**
 * Video properties of the RTC client.
 */
public class VideoBaseProps {

    /** Capture size in pixels. */
    public static class VideoResolution {
        public final int width;
        public final int height;

        public VideoResolution(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
