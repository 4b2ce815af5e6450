/* Stand-in for the video player SDK's utilities (served by no registry). The backend stand-in sends
 * enc_url in plain form, so the address is returned as it is. */
package com.baijiayun.videoplayer.util;

public class Utils {

    public static String decodeUrl(String encUrl) {
        return encUrl;
    }
}
