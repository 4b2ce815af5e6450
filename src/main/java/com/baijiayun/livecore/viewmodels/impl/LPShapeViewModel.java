/*
 * Connects the room server's whiteboard shape streams to a list of receiver listeners, and
 * forwards local shape edits back to the server. The constructor registers the first receiver and
 * then subscribes at once to the add/delete, full-page, update, laser and append streams. Each
 * handler runs on the Android main thread, adds an "s_" prefix to the doc id for message types
 * starting with "s_", and then passes the model to every registered receiver. Outgoing add and
 * append requests stamp the current user's name first. destroy disposes every subscription and
 * clears the receivers.
 */
package com.baijiayun.livecore.viewmodels.impl;

import android.text.TextUtils;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.models.LPShapeModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomShapeDelModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomShapeMultipleModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomShapeSingleModel;
import com.baijiayun.livecore.utils.LPRxUtils;
import com.baijiayun.livecore.viewmodels.DocListVM;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LPShapeViewModel extends LPBaseViewModel implements ShapeVM {

    /**
     * Each stream's subscription is kept here so that destroy can dispose it; all of them are
     * assigned once, in start.
     */
    private Disposable wbShapeAddAndDelSubscription;
    private Disposable wbShapeAllSubscription;
    private Disposable wbShapeUpdateSubscription;
    private Disposable wbShapeAppendSubscription;
    private Disposable wbShapeLaserSubscription;

    /**
     * This subscription sends a "laser" delete to the receivers; each new remote laser message
     * disposes it and replaces it, so only the latest one stays active.
     */
    private Disposable laserTimer;

    /**
     * When this is set, remote laser points go only to this listener, through updateShapeInfo, and
     * not to the receivers list.
     */
    private LPShapeReceiverListener laserShapeListener;
    /**
     * Every stream handler loops over this list on the main thread; adding or removing entries
     * changes who gets the next event.
     */
    private List<LPShapeReceiverListener> shapeReceivers = new ArrayList<>();

    private DocListVM docListViewModel;

    /**
     * start runs inside the constructor, after the given receiver is added, so the list holds
     * exactly this one entry when the subscriptions are made.
     */
    public LPShapeViewModel(LPSDKContext LPSDKContext, DocListVM docListViewModel, LPShapeReceiverListener shapeReceiver) {
        super(LPSDKContext);
        shapeReceivers.add(shapeReceiver);
        this.docListViewModel = docListViewModel;
        start();
    }

    /**
     * Duplicates are not checked, so a listener added twice gets each event twice.
     */
    public void addShapeReceiver(LPShapeReceiverListener listener) {
        if (shapeReceivers != null) {
            shapeReceivers.add(listener);
        }
    }

    /**
     * List.remove drops only the first matching entry, so a listener added twice still gets events
     * after one removal.
     */
    public void removeShapeReceiver(LPShapeReceiverListener listener) {
        if (shapeReceivers != null) {
            shapeReceivers.remove(listener);
        }
    }

    /**
     * Taking the listener out of the general receivers means it gets remote laser points here and
     * no longer gets the other shape events.
     */
    public void setLaserShapeListener(LPShapeReceiverListener listener) {
        laserShapeListener = listener;
        removeShapeReceiver(listener);
    }

    private void start() {
        //初始化白板Shape监听
        Flowable shapeDelObservable = getLPSDKContext().getRoomServer().getObservableOfShapeDel().map(delModel -> {
            return delModel;
        });
        wbShapeAddAndDelSubscription = getLPSDKContext().getRoomServer().getObservableOfShapeAdd().map(addModel -> {
            return addModel;
        }).mergeWith(shapeDelObservable).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<LPResRoomModel>) roomModel -> {
                    // The message type picks the branch: "shape_add"/"s_shape_add" go to
                    // updateShapeInfo, "shape_del"/"s_shape_del" go to the delete branch, and any
                    // other type is ignored.
                    if ("shape_add".equals(roomModel.getMessageType()) || "s_shape_add".equals(roomModel.getMessageType())) {
                        LPResRoomShapeSingleModel shapeModel = (LPResRoomShapeSingleModel) roomModel;
                        // The model is changed in place: for example, docId "12" on an
                        // "s_shape_add" message reaches the listeners as "s_12".
                        if (shapeModel.getMessageType().startsWith("s_")) {
                            shapeModel.docId = "s_" + shapeModel.docId;
                        }
                        for (LPShapeReceiverListener listener : shapeReceivers) {
                            listener.updateShapeInfo(shapeModel);
                        }
                    } else if ("shape_del".equals(roomModel.getMessageType()) || "s_shape_del".equals(roomModel.getMessageType())) {
                        LPResRoomShapeDelModel delModel = (LPResRoomShapeDelModel) roomModel;
                        if (delModel.getMessageType().startsWith("s_")) {
                            delModel.docId = "s_" + delModel.docId;
                        }
                        // A null or empty shapeId means the whole page, so deleteAllShape is
                        // called; any other value goes to deleteShape.
                        if (TextUtils.isEmpty(delModel.shapeId)) {
                            for (LPShapeReceiverListener listener : shapeReceivers) {
                                listener.deleteAllShape(delModel);
                            }
                        } else {
                            for (LPShapeReceiverListener listener : shapeReceivers) {
                                listener.deleteShape(delModel);
                            }
                        }
                    }
                });
        // Full-page snapshots reach the receivers as drawAllShape, after the same s_ prefixing.
        wbShapeAllSubscription = getLPSDKContext().getRoomServer().getObservableOfShapeAll().observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<LPResRoomShapeMultipleModel>) shapeMultipleModel -> {
                    if (shapeMultipleModel.getMessageType().startsWith("s_")) {
                        shapeMultipleModel.docId = "s_" + shapeMultipleModel.docId;
                    }
                    for (LPShapeReceiverListener listener : shapeReceivers) {
                        listener.drawAllShape(shapeMultipleModel);
                    }
                });

        // Updates whose userId equals the current user's id are dropped, unless the list holds
        // exactly one shape of type Text; for example, the user's own two-shape update is dropped,
        // but their own single Text update passes.
        wbShapeUpdateSubscription = getLPSDKContext().getRoomServer().getObservableOfShapeUpdate().filter((Predicate<LPResRoomShapeMultipleModel>) roomModel -> {
            return !roomModel.userId.equals(getLPSDKContext().getCurrentUser().getUserId()) || (roomModel.shapeList != null && roomModel.shapeList.size() == 1 && roomModel.shapeList.get(0).name == LPConstants.ShapeType.Text);
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<LPResRoomShapeMultipleModel>) shapeMultipleModel -> {
                    if (shapeMultipleModel.getMessageType().startsWith("s_")) {
                        shapeMultipleModel.docId = "s_" + shapeMultipleModel.docId;
                    }
                    // Updates with a null or empty shape list reach no receiver.
                    if (shapeMultipleModel.shapeList != null && shapeMultipleModel.shapeList.size() > 0) {
                        for (LPShapeReceiverListener listener : shapeReceivers) {
                            listener.updateShape(shapeMultipleModel);
                        }
                    }
                });

        wbShapeLaserSubscription = getLPSDKContext().getRoomServer().getObservableOfShapeLaser().observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<LPResRoomShapeSingleModel>) shapeSingleModel -> {
                    if (shapeSingleModel.getMessageType().startsWith("s_")) {
                        shapeSingleModel.docId = "s_" + shapeSingleModel.docId;
                    }
                    //排除掉自己的激光笔
                    if (getLPSDKContext().getCurrentUser().getUserId().equals(shapeSingleModel.userId)) {
                        return;
                    }
                    // Every remote laser point is rewritten to the fixed id "laser" and the type
                    // Point, so successive points share one id, and the delete built below with
                    // shapeId "laser" targets that same shape.
                    shapeSingleModel.shape.id = "laser";
                    shapeSingleModel.shape.number = "laser_shape";
                    shapeSingleModel.shape.name = LPConstants.ShapeType.Point;
                    if (laserShapeListener != null) {
                        laserShapeListener.updateShapeInfo(shapeSingleModel);
                    } else {
                        // Without a dedicated laser listener, the previous removal subscription is
                        // disposed and a new one is made, and the point is then drawn on every
                        // receiver as a one-shape update.
                        LPRxUtils.dispose(laserTimer);
                        // The delete model built in the consumer reuses this doc id, which already
                        // has its prefix, and this page.
                        final String docIds = shapeSingleModel.docId;
                        final int pages = shapeSingleModel.page;
                        laserTimer = Observable.b(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                                .subscribe((Consumer<Long>) aLong -> {
                                    LPResRoomShapeDelModel delModel = new LPResRoomShapeDelModel();
                                    delModel.docId = docIds;
                                    delModel.page = pages;
                                    delModel.shapeId = "laser";
                                    for (LPShapeReceiverListener listener : shapeReceivers) {
                                        listener.deleteShape(delModel);
                                    }
                                });
                        // The single laser shape is wrapped in a multiple model so that the
                        // receivers draw it through updateShape, the same path used for remote
                        // updates.
                        LPResRoomShapeMultipleModel shapeMultipleModel = new LPResRoomShapeMultipleModel();
                        shapeMultipleModel.docId = shapeSingleModel.docId;
                        shapeMultipleModel.page = shapeSingleModel.page;
                        shapeMultipleModel.shapeList = new ArrayList<>();
                        shapeMultipleModel.shapeList.add(shapeSingleModel.shape);
                        for (LPShapeReceiverListener listener : shapeReceivers) {
                            listener.updateShape(shapeMultipleModel);
                        }
                    }
                });

        // Append messages reach every receiver as appendShape, after the s_ prefixing.
        wbShapeAppendSubscription = getLPSDKContext().getRoomServer().getObservableOfShapeAppend().observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<LPResRoomShapeSingleModel>) shapeSingleModel -> {
                    if (shapeSingleModel.getMessageType().startsWith("s_")) {
                        shapeSingleModel.docId = "s_" + shapeSingleModel.docId;
                    }
                    for (LPShapeReceiverListener listener : shapeReceivers) {
                        listener.appendShape(shapeSingleModel);
                    }
                });

    }

    @Override
    public void destroy() {
        // Disposing laserTimer as well keeps a pending laser delete from reaching receivers once
        // the list is cleared.
        LPRxUtils.dispose(wbShapeAllSubscription);
        LPRxUtils.dispose(wbShapeUpdateSubscription);
        LPRxUtils.dispose(wbShapeAppendSubscription);
        LPRxUtils.dispose(wbShapeLaserSubscription);
        LPRxUtils.dispose(wbShapeAddAndDelSubscription);
        LPRxUtils.dispose(laserTimer);
        shapeReceivers.clear();
    }

    /**
     * Sets the current user's name on an outgoing shape and leaves a null shape alone. Callers
     * read shape.shape first, so the wrapper model itself must not be null.
     */
    private void addShapeUser(LPShapeModel shape) {
        if (shape == null) {
            return;
        }
        shape.userName = getLPSDKContext().getCurrentUser().name;
    }

    @Override
    public void requestPageAllShape(String docId, int pageIndex) {
        getLPSDKContext().getRoomServer().requestShapeAll(docId, pageIndex);
    }

    @Override
    public void requestPageAllShape(String docId, int pageIndex, String shapeIds, boolean add) {
        getLPSDKContext().getRoomServer().requestShapeAll(docId, pageIndex, shapeIds, add);
    }

    @Override
    public void requestShapeAdd(LPResRoomShapeSingleModel shape, int sync) {
        addShapeUser(shape.shape);
        getLPSDKContext().getRoomServer().requestShapeAdd(shape, sync);
    }

    @Override
    public void requestShapeAdd(LPResRoomShapeSingleModel shape, int sync, boolean vng) {
        addShapeUser(shape.shape);
        getLPSDKContext().getRoomServer().requestShapeAdd(shape, sync, vng);
    }

    @Override
    public void requestShapeAppend(LPResRoomShapeSingleModel shape) {
        addShapeUser(shape.shape);
        getLPSDKContext().getRoomServer().requestShapeAppendAdd(shape);
    }

    @Override
    public void requestShapeAppend(LPResRoomShapeSingleModel shape, boolean compress) {
        addShapeUser(shape.shape);
        getLPSDKContext().getRoomServer().requestShapeAppendAdd(shape, compress);
    }

    /**
     * Update requests send the shapes as given, without the user-name stamp that add and append
     * apply.
     */
    @Override
    public void requestShapeUpdate(LPResRoomShapeMultipleModel shapes) {
        getLPSDKContext().getRoomServer().requestShapeUpdate(shapes);
    }

    @Override
    public void requestShapeUpdate(LPResRoomShapeMultipleModel shapes, boolean compress) {
        getLPSDKContext().getRoomServer().requestShapeUpdate(shapes, compress);
    }

    @Override
    public void requestShapeUpdate(LPResRoomShapeSingleModel shape) {
        getLPSDKContext().getRoomServer().requestShapeUpdate(shape);
    }

    @Override
    public void requestShapeUpdate(LPResRoomShapeSingleModel shape, boolean compress) {
        getLPSDKContext().getRoomServer().requestShapeUpdate(shape, compress);
    }

    /**
     * Laser requests also skip the user-name stamp; the second overload forwards its flag
     * unchanged.
     */
    @Override
    public void requestShapeLaserUpdate(LPResRoomShapeSingleModel shape) {
        getLPSDKContext().getRoomServer().requestShapeLaserUpdate(shape);
    }

    @Override
    public void requestShapeLaserUpdate(LPResRoomShapeSingleModel shape, boolean z) {
        getLPSDKContext().getRoomServer().requestShapeLaserUpdate(shape, z);
    }

    /**
     * Reads the doodle point encoding type from the room's feature config on each call.
     */
    public int getDoodlePointsEncodeType() {
        return getLPSDKContext().getFeatureConfig().getDoodlePointsEncodeType();
    }

    @Override
    @Deprecated
    public void eraseAllShape() {
        // Targets the doc and page at the doc list's current page index; List.get throws if that
        // index is outside getDocList.
        LPResRoomShapeDelModel shapeDelModel = new LPResRoomShapeDelModel();
        shapeDelModel.docId = docListViewModel.getDocList().get(docListViewModel.getDocPageIndex()).docId;
        shapeDelModel.page = docListViewModel.getDocList().get(docListViewModel.getDocPageIndex()).index;
        // An empty shapeId marks a whole-page delete, the same case that the incoming delete
        // handler sends to deleteAllShape.
        shapeDelModel.shapeId = "";
        getLPSDKContext().getRoomServer().requestShapeDel(shapeDelModel);
    }

    @Override
    @Deprecated
    public void eraseAllShape(String docId, int pageIndex) {
        LPResRoomShapeDelModel shapeDelModel = new LPResRoomShapeDelModel();
        shapeDelModel.docId = docId;
        shapeDelModel.page = pageIndex;
        shapeDelModel.shapeId = "";
        getLPSDKContext().getRoomServer().requestShapeDel(shapeDelModel);
    }

    @Override
    @Deprecated
    public void eraseShapes(String docId, int pageIndex, String shapeIds) {
        LPResRoomShapeDelModel shapeDelModel = new LPResRoomShapeDelModel();
        shapeDelModel.docId = docId;
        shapeDelModel.page = pageIndex;
        // shapeIds goes into the single shapeId field unchanged, so an empty string turns this
        // into a whole-page delete.
        shapeDelModel.shapeId = shapeIds;
        getLPSDKContext().getRoomServer().requestShapeDel(shapeDelModel);
    }


    @Override
    public void eraseShape(LPResRoomShapeDelModel shapeDelModel, boolean syncRemove) {
        // The caller's model and syncRemove are forwarded without any change.
        getLPSDKContext().getRoomServer().requestShapeDel(shapeDelModel, syncRemove);
    }

    @Override
    public void eraseAllShape(LPResRoomShapeDelModel shapeDelModel, boolean syncRemove) {
        // The caller's shapeId is overwritten with an empty string, so any ids set on the passed
        // model are lost and the whole page is targeted.
        shapeDelModel.shapeId = "";
        getLPSDKContext().getRoomServer().requestShapeDel(shapeDelModel, syncRemove);
    }
}
