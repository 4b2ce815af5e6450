/* Stand-in for the video player SDK's definition constants (served by no registry): the qualities
 * the player service offers a video in; type is the integer the service and saved records use. */
package com.baijiayun.constant;

public enum VideoDefinition {
    SD(0),
    HD(1),
    SHD(2),
    Audio(3);

    private final int type;

    VideoDefinition(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
