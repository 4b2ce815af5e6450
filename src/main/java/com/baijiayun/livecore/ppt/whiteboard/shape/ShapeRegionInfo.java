package com.baijiayun.livecore.ppt.whiteboard.shape;

/**
 * Region a shape is drawn in (view pixels, before the matrix translation).
 */
public class ShapeRegionInfo {
    public float left;
    public float top;
    public float right;
    public float bottom;
}
