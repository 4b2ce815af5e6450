/* Stand-in for the video player SDK's CDN address bean (served by no registry): one address of a
 * video file, plain (url) and in the service's transport form (enc_url). */
package com.baijiayun.videoplayer.bean;

public class CDNInfo {
    public String url;
    public String enc_url;
}
