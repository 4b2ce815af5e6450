/*
 * Lets ShapeReceiver read the shown page and its image size, and pass shape changes, cached raw
 * models and size resets to the view that draws them.
 */
package com.baijiayun.playback.ppt;

import com.baijiayun.playback.bean.models.LPShapeModel;
import com.baijiayun.playback.ppt.shape.ShapeItem;

import java.util.List;

public interface Whiteboard {

    String getDocId();

    int getPage();

    int getCurrentWidth();

    int getCurrentHeight();

    void onShapeClear();

    void onShapeAdd(List<ShapeItem> shapeItems);

    void onShapeUpdate(List<ShapeItem> shapeItems);

    void onShapeDelete(List<String> shapeIds);

    void destroy();

    void setShapeModels(List<LPShapeModel> models);

    void resetDisplayRec(int width, int height);
}
