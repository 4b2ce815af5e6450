/* Stand-in for the video player SDK's play item bean (served by no registry): one quality of a
 * video, its addresses and its size in bytes. */
package com.baijiayun.videoplayer.bean;

public class PlayItem {
    public CDNInfo[] cdnList;
    public long size;
}
