/*
 * Turns shape events from ShapeVM into calls on a Whiteboard, keeping only entries whose docId and
 * page match the board's current ones. Add and update events become ShapeItem objects at the
 * board's current size. While that width is still 0 they are instead parked as raw models through
 * setShapeModels, so the board can convert them once its image size is known. Delete events are
 * reduced to a flat list of ids, and clear events wipe the drawn shapes.
 */
package com.baijiayun.playback.ppt;

import android.text.TextUtils;

import com.baijiayun.playback.bean.models.LPShapeModel;
import com.baijiayun.playback.bean.models.roomresponse.LPMockClearCacheModel;
import com.baijiayun.playback.bean.models.roomresponse.LPResRoomShapeListModel;
import com.baijiayun.playback.ppt.shape.ShapeItem;
import com.baijiayun.playback.ppt.util.LPShapeConverter;
import com.baijiayun.playback.viewmodel.ShapeVM;

import java.util.ArrayList;
import java.util.List;

public class ShapeReceiver implements ShapeVM.LPShapeReceiverListener {

    private Whiteboard whiteboard;

    public ShapeReceiver(Whiteboard whiteboard) {
        this.whiteboard = whiteboard;
    }

    @Override
    public void deleteAllShape(LPMockClearCacheModel lpMockClearCacheModel) {
        if (whiteboard == null) {
            return;
        }
        whiteboard.onShapeClear();
    }

    @Override
    public void deleteAllShape(LPResRoomShapeListModel lpMockClearCacheModel) {
        // isOtherPage also returns true when whiteboard is null, so no separate null check is
        // needed before onShapeClear.
        if (isOtherPage(lpMockClearCacheModel)) {
            return;
        }
        whiteboard.onShapeClear();
    }

    @Override
    public void updateShape(List<LPResRoomShapeListModel> list) {
        List<LPShapeModel> models = toShapeModels(list);
        int width = whiteboard.getCurrentWidth();
        if (width == 0) {// 如果ppt此时的宽度为0，那么可以断定ppt的尺寸还没有加载，同时也证明了shape的尺寸还是未知数，所以先缓存起来等到直播或者回放控制台准备好ppt后再绘制
            whiteboard.setShapeModels(models);
        } else {
            List<ShapeItem> itemList = toShapes(models);
            if (!itemList.isEmpty()) {
                whiteboard.onShapeUpdate(itemList);
            }
        }
    }

    @Override
    public void addShape(List<LPResRoomShapeListModel> list) {
        List<LPShapeModel> models = toShapeModels(list);
        int width = whiteboard.getCurrentWidth();
        if (width == 0) {// 如果ppt此时的宽度为0，那么可以断定ppt的尺寸还没有加载，同时也证明了shape的尺寸还是未知数，所以先缓存起来等到直播或者回放控制台准备好ppt后再绘制
            whiteboard.setShapeModels(models);
        } else {
            List<ShapeItem> itemList = toShapes(models);
            if (!itemList.isEmpty()) {
                whiteboard.onShapeAdd(itemList);
            }
        }
    }

    @Override
    public void deleteShape(List<LPResRoomShapeListModel> list) {
        List<LPShapeModel> models = toShapeModels(list);
        // An id may hold several ids joined by commas; for example "a,,b" yields "a" and "b" with
        // the empty piece skipped, while "x" is added as is.
        List<String> ids = new ArrayList<>();
        for (LPShapeModel model : models) {
            if (model.id.contains(",")) {
                for (String id : model.id.split(",")) {
                    if (!TextUtils.isEmpty(id)) {
                        ids.add(id);
                    }
                }
            } else {
                ids.add(model.id);
            }
        }
        whiteboard.onShapeDelete(ids);
    }

    private boolean isOtherPage(LPResRoomShapeListModel shapeModel) {
        // True for a null board, a null docId, another docId or another page number; any one of
        // these drops the entry.
        if (whiteboard == null || shapeModel.docId == null || !shapeModel.docId.equals(whiteboard.getDocId()) || shapeModel.page != whiteboard.getPage()) {
            return true;
        }
        return false;
    }

    private List<LPShapeModel> toShapeModels(List<LPResRoomShapeListModel> list) {
        List<LPShapeModel> shapeModels = new ArrayList<>();
        for (LPResRoomShapeListModel model : list) {
            if (isOtherPage(model)) {
                continue;
            }
            // An entry may carry a single shape, a list, or both; the single shape goes first,
            // then the list in order.
            if (model.shape != null) {
                shapeModels.add(model.shape);
            }
            if (model.shapeList != null && model.shapeList.size() > 0) {
                shapeModels.addAll(model.shapeList);
            }
        }
        return shapeModels;
    }

    private List<ShapeItem> toShapes(List<LPShapeModel> list) {
        List<ShapeItem> shapeModels = new ArrayList<>();
        for (LPShapeModel model : list) {
            // Converted against the board's current width and height with zero offsets; callers
            // check that the width is non-zero before getting here.
            ShapeItem item = LPShapeConverter.getShapeFromModel(model, whiteboard.getCurrentWidth(), whiteboard.getCurrentHeight(), 0, 0);
            if (item != null) {
                shapeModels.add(item);
            }
        }
        return shapeModels;
    }
}
