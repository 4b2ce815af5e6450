/* Stand-in for the RTC client SDK's enums (served by no registry): only the session types that the
 * RTC engine's Utility converts. */
package com.baijiayun.bjyrtcsdk.Common;

public class Enums {

    public enum BJYSessionType {
        BJY_SESSION_CAMERA_MASTER,
        BJY_SESSION_CAMERA_BACKUP,
        BJY_SESSION_SCREEN_MASTER,
        BJY_SESSION_SCREEN_BACKUP,
        BJY_SESSION_FILE_STREAM
    }
}
