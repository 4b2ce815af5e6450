/*
 * Gathers the engine's shared constants: string keys naming room info and engine settings, and
 * enums for render mode, preview state, warnings, local mirroring, engine type and session type.
 * Keys cover the app, room and user ids, signal server, codec, hardware encoding, logging and
 * camera choice. It has no state or behaviour of its own; each value is a compile-time constant or
 * an enum constant.
 */
package com.baijiayun.bjyrtcengine.Defines;

public class BJYRtcCommon {
    //appid
    public static final String BJYRTCENGINE_ROOMINFO_APPID = "appId";
    //room id
    public static final String BJYRTCENGINE_ROOMINFO_ROOMID = "roomid";
    //user id
    public static final String BJYRTCENGINE_ROOMINFO_UID = "uid";
    //user name
    public static final String BJYRTCENGINE_ROOMINFO_UNAME = "username";
    //user number
    public static final String BJYRTCENGINE_ROOMINFO_USERNUMBER = "usernumber";
    //webrtc room info
    public static final String BJYRTCENGINE_ROOMINFO_WEBRTC_INFO = "webrtc_info";
    //signal server
    public static final String BJYRTCENGINE_BJY_SIGNAL_SERVER = "bjy_signal_server";
    //signal server uri
    public static final String BJYRTCENGINE_BJY_SIGNAL_SERVER_URI = "webrtc_signal_uri";
    //engine type
    public static final String BJYRTCENGINE_ENGINE_TYPE = "engine_type";
    //local video encode type
    public static final String BJYRTCENGINE_VIDEO_CODEC = "video_codec";
    //encode use hw
    public static final String BJYRTCENGINE_HWACCELERATION = "hw_acceleration";
    //enable native debug log
    public static final String BJYRTCENGINE_ENABLE_NATIVE_DEBUG_LOG = "enable_native_debug_log";
    //enable log report
    public static final String BJYRTCENGINE_ENABLE_LOG_REPORT = "enable_log_report";
    //enable log file
    public static final String BJYRTCENGINE_ENABLE_LOG_FILE = "enable_log_file";
    //use front or back camera
    public static final String BJYRTCENGINE_USE_FONT_CAMERA = "use_front_camera";

    /**
     * Keys for trial settings, named with a TRIAL_CONFIG_ prefix rather than BJYRTCENGINE_; as
     * with the keys above, the string value, not the constant name, is the key text.
     */
    public static final String TRIAL_CONFIG_DISABLE_WEBRTC_AGC = "disable_webrtc_agc";

    public static final String TRIAL_CONFIG_VIDEO_FLEXFEC = "video_flex_fec";

    public static final String TRIAL_CONFIG_VIDEO_VP8_INTEL_HW_ENCODER = "video_vp8_intel_hw_encoder";

    public enum BJYRtcRenderMode {
        //fit
        BJYRtcRenderModeFit,
        //fill
        BJYRtcRenderModeFill;
    }

    public enum BJYStateCode {
        BJY_PREVIEW_ACCEPTED,
        BJY_PREVIEW_AFTER_SWITCH,
        BJY_PREVIEW_ERROR;
    }

    public enum WarningCode {
        REMOTE_VIDEO_FREEZED,
        SUBSCRIBE_DUPLICATED,
    }

    /**
     * ENABLE and DISABLE force mirroring one way, while AUTO leaves the choice to code outside
     * this file.
     */
    public enum LOCAL_VIDEO_MIRROR_MODE {
        VIDEO_MIRROR_MODE_AUTO,
        VIDEO_MIRROR_MODE_ENABLE,
        VIDEO_MIRROR_MODE_DISABLE
    }

    public enum BJYEngineType {
        BJY_ENGINE_TYPE_BJY,
        BJY_ENGINE_TYPE_ALI,
        BJY_ENGINE_TYPE_TENCENT,
        BJY_ENGINE_TYPE_AGORA

    }

    /**
     * Kinds of media session: camera and screen each have a master and a slave variant, plus an
     * unknown value and a file stream, as the Chinese doc comments name them.
     */
    public enum BJYSessionType {
        /**
         * 未知类型
         */
        BJY_SESSION_TYPE_UNKNOWN,
        /**
         * 主线视频
         */
        BJY_SESSION_CAMERA_MASTER,
        /**
         * 小窗视频
         */
        BJY_SESSION_CAMERA_SLAVE,
        /**
         * 共享桌面主线视频
         */
        BJY_SESSION_SCREEN_MASTER,
        /**
         * 共享桌面小窗视频
         */
        BJY_SESSION_SCREEN_SLAVE,

        /**
         * 文件推流
         */

        BJY_SESSION_FILE_STREAM
    }

}
