/* Stand-in for the live-class SDK's constants (served by no registry): only the two video-view
 * settings that LPVideoView reads. */
package com.baijiayun.livecore.context;

public class LPConstants {

    /** How the picture fills the view: cropped to fill it, or fitted inside with bars. */
    public enum LPAspectRatio {
        Fill, Fit
    }

    /** Which kind of render view holds the picture. */
    public enum LPVideoViewType {
        SURFACE_VIEW, TEXTURE_VIEW
    }
}
