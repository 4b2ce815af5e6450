/*
 * Static helpers that map SDK session types to engine session types and numeric quality levels to
 * video resolutions.
 */
package com.baijiayun.bjyrtcengine.Tools;

import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;
import com.baijiayun.bjyrtcsdk.Common.Enums;
import com.baijiayun.bjyrtcsdk.VideoBaseProps;

public class Utility {

    /**
     * BACKUP values map to SLAVE and any other value to UNKNOWN; a null argument throws
     * NullPointerException at the switch.
     */
    public static BJYRtcCommon.BJYSessionType convertFromeSDKSessionType(Enums.BJYSessionType bjySessionType) {
        BJYRtcCommon.BJYSessionType result = BJYRtcCommon.BJYSessionType.BJY_SESSION_TYPE_UNKNOWN;
        switch (bjySessionType) {
            case BJY_SESSION_CAMERA_MASTER:
                result = BJYRtcCommon.BJYSessionType.BJY_SESSION_CAMERA_MASTER;
                break;
            case BJY_SESSION_CAMERA_BACKUP:
                result = BJYRtcCommon.BJYSessionType.BJY_SESSION_CAMERA_SLAVE;
                break;
            case BJY_SESSION_SCREEN_MASTER:
                result = BJYRtcCommon.BJYSessionType.BJY_SESSION_SCREEN_MASTER;
                break;
            case BJY_SESSION_SCREEN_BACKUP:
                result = BJYRtcCommon.BJYSessionType.BJY_SESSION_SCREEN_SLAVE;
                break;
            case BJY_SESSION_FILE_STREAM:
                result = BJYRtcCommon.BJYSessionType.BJY_SESSION_FILE_STREAM;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Levels are not ordered by size: level 4 (480x360) lies between levels 0 and 1. Any level
     * outside 0 to 4 falls back to 320x240.
     */
    public static VideoBaseProps.VideoResolution getVideoResolutionByLevel(int level) {
        switch (level) {
            case 0:
                return new VideoBaseProps.VideoResolution(320, 240);
            case 1:
                return new VideoBaseProps.VideoResolution(640, 480);
            case 2:
                return new VideoBaseProps.VideoResolution(1280, 720);
            case 3:
                return new VideoBaseProps.VideoResolution(1920, 1080);
            case 4:
                return new VideoBaseProps.VideoResolution(480, 360);
            default:
                return new VideoBaseProps.VideoResolution(320, 240);
        }
    }
}
