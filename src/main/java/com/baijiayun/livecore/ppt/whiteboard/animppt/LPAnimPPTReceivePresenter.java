/*
 * Relays live-room server messages to the animated PPT script and keeps a document-list model that
 * the script can request. start subscribes to the room message stream. On the main thread, a
 * filter updates docAllModel and the cache for document, page and response messages and decides
 * which messages pass. The subscriber wraps each passing message as rs_receive and sends it
 * through the view. setDocId narrows the model to one document, and outside the SECOND small-class
 * template it also makes the filter drop doc_add, doc_del and page_change messages for other
 * documents. LPAnimPPTPresenter reads getCache, getDocAllModel and convertPageInfo to answer the
 * script's own requests.
 */
package com.baijiayun.livecore.ppt.whiteboard.animppt;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.context.LiveRoomImpl;
import com.baijiayun.livecore.models.LPDocumentModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocAddModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocAllModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomDocDelModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomPageChangeModel;
import com.baijiayun.livecore.ppt.whiteboard.WhiteboardView;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.baijiayun.livecore.utils.LPLogger;
import com.baijiayun.livecore.utils.LPRxUtils;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class LPAnimPPTReceivePresenter {
    private static final String TAG = "LPAnimPPTReceivePresenter";
    /**
     * Raw JSON keyed by message type. The filter writes user_active_res and doc_all_res, and
     * setDocId also writes doc_all_res.
     */
    private ConcurrentHashMap<String,String> cache;
    /**
     * Model used to answer the script's doc_all_req. A room doc_all_res replaces it, setDocId
     * narrows it, and doc and page messages edit it in place.
     */
    private LPResRoomDocAllModel docAllModel = new LPResRoomDocAllModel();
    private LPAnimPPTContract.View view;
    private Disposable subscriptionOfRoomServer;
    private LiveRoomImpl liveRoom;
    /**
     * Document this presenter is bound to. While it is null or empty, no message is dropped for
     * belonging to another document.
     */
    private String docId;
    private WhiteboardView.DocPageInfo docPageInfo;//白板页信息，包括url和urlPrefix

    /**
     * docAllModel starts with an empty list and its message type set, so it can be served and
     * serialized before any room data arrives.
     */
    public LPAnimPPTReceivePresenter(LiveRoom room) {
        this.liveRoom = (LiveRoomImpl)room;
        cache = new ConcurrentHashMap<>();
        docAllModel.docList = new ArrayList<>();
        docAllModel.messageType = "doc_all_res";
    }

    /**
     * Nothing is relayed until start subscribes; onDestroy disposes that subscription.
     */
    public void start(){
        subscribeObservables();
    }

    private void subscribeObservables() {
        // The filter both updates docAllModel and decides what is forwarded. It runs after
        // observeOn, so that state changes on the main thread.
        this.subscriptionOfRoomServer = liveRoom.getRoomServerMessageObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(json -> {
                    try {
                    JsonObject jsonObject = LPJsonUtils.toJsonObject(json);

                    // A message without message_type throws here, and the catch returns false, so
                    // it is never forwarded. Types not listed fall through to the final return
                    // true.
                    switch (jsonObject.get("message_type").getAsString()){
                        case "doc_add":
                            LPResRoomDocAddModel lpResRoomDocAddModel = LPJsonUtils.parseString(json,LPResRoomDocAddModel.class);
                            // In the SECOND template, doc messages are never filtered by docId.
                            // Otherwise, with docId "12", a doc_add for "13" returns false and the
                            // list stays unchanged.
                            if(liveRoom.getSmallClassTemplateType()!= LPConstants.SmallClassTemplateType.SECOND) {
                                if (!TextUtils.isEmpty(docId) && !docId.equals(lpResRoomDocAddModel.doc.id)) {
                                    return false;
                                }
                            }
                            if(lpResRoomDocAddModel!=null) docAllModel.docList.add(lpResRoomDocAddModel.doc);
                            return true;
                        case "doc_del":
                            LPResRoomDocDelModel delModel = LPJsonUtils.parseString(json,LPResRoomDocDelModel.class);
                            if(liveRoom.getSmallClassTemplateType()!= LPConstants.SmallClassTemplateType.SECOND) {
                                if (!TextUtils.isEmpty(docId) && !docId.equals(delModel.docId)) {
                                    return false;
                                }
                            }
                            // Only the first document with a matching id is removed, and returning
                            // right away keeps the loop from iterating over the changed list. If
                            // none matches, the break still lets the message pass.
                            for (LPDocumentModel model :docAllModel.docList){
                                if(model.id!=null && model.id.equals(delModel.docId)) {
                                    docAllModel.docList.remove(model);
                                    return true;
                                }
                            }
                            break;
                        case "page_add":
                            // Appends the new page_id to pageIds of each leading document whose id
                            // is "0". For example, [3,5] with page_id 7 becomes [3,5,7]; a null
                            // array becomes [7]. The message is then forwarded.
                            for (LPDocumentModel model :docAllModel.docList){
                                if(!"0".equals(model.id)) break;//遇到不用pageId的doc就跳出循环
                                if (model.pageInfoModel.pageIds != null) {
                                    int[] origin = model.pageInfoModel.pageIds;
                                    int[] target = new int[origin.length + 1];
                                    System.arraycopy(origin, 0, target, 0, origin.length);//copy数组
                                    target[target.length - 1] = jsonObject.get("page_id").getAsInt();
                                    model.pageInfoModel.pageIds = target;
                                }else{
                                    model.pageInfoModel.pageIds = new int[]{jsonObject.get("page_id").getAsInt()};
                                }
                            }
                            break;
                        case "page_del":
                            int deleteId = jsonObject.get("page_id").getAsInt();
                            for (LPDocumentModel model :docAllModel.docList){
                                if(!"0".equals(model.id)) break;//遇到不用pageId的doc就跳出循环
                                if (model.pageInfoModel.pageIds != null){//如果pageIds为空,那么则不用去移除.
                                    int[] origin = model.pageInfoModel.pageIds;
                                    int index = -1;
                                    for (int i = 0; i < origin.length; i++) if (origin[i] == deleteId) { index = i; break; }
                                    // A page_id that is absent leaves the array as it is. Without
                                    // this check, target would be one shorter and the copy would
                                    // drop the last id, so [3,5,7] deleting 9 would give [3,5].
                                    if (index < 0) continue;
                                    // For example, [3,5,7] with page_id 5 gives index 1, and a
                                    // target of length 2 receives 3 and 7.
                                    int[] target = new int[origin.length - 1];
                                    int j = 0;
                                    for (int i = 0;i<origin.length && j<target.length;i++){//复制除被删除页以外的pageId
                                        if(origin[i] != deleteId)target[j++] = origin[i];
                                    }
                                    model.pageInfoModel.pageIds = target;//替换一下
                                }
                            }
                            break;
                        case "page_change":
                            // Uses the same docId rule as doc_add and doc_del, read from the
                            // message's doc_id. A missing doc_id throws and drops the message.
                            if(liveRoom.getSmallClassTemplateType()!= LPConstants.SmallClassTemplateType.SECOND) {
                                if (!TextUtils.isEmpty(docId) && !docId.equals(jsonObject.get("doc_id").getAsString())) {
                                    return false;
                                }
                            }
                            return true;
                        case "user_active_res":
                            // Kept so that a later user_active_req from the script can be answered
                            // locally; the message is not forwarded.
                            cache.put("user_active_res",json);
                            return false;
                        case "doc_all_res":
                            LPLogger.e(TAG,"doc_all_res "+json);
                            cache.put("doc_all_res",json);
                            // Replaces docAllModel entirely, discarding any narrowing done by
                            // setDocId. The script gets it through doc_all_req, not by forwarding.
                            docAllModel = LPJsonUtils.parseString(json,LPResRoomDocAllModel.class);
                            return false;
                        case "user_count_change"://观众人数改变不需要转发.
                            return false;
                    }
                    return true;
                    } catch (Exception e) {
                        LPLogger.e(TAG, "filter error " + e.getMessage());
                        return false;
                    }
                })
                .subscribe((json) -> {
                    LPAnimPPTJSWrapperModel jsWrapperModel = new LPAnimPPTJSWrapperModel();
                    try{
                        jsWrapperModel.name = "rs_receive";
                        jsWrapperModel.data = LPJsonUtils.toJsonObject(json);
                        // Parsed a second time to read the page_change fields; the first object is
                        // what the script receives.
                        JsonObject jsonObject = LPJsonUtils.toJsonObject(json);
                        // Recording doc, page and, for doc "0", page_id keeps a later doc_all_req
                        // in step with the position last forwarded.
                        if("page_change".equals(jsonObject.get("message_type").getAsString())){
                            if(jsonObject.has("page"))docAllModel.page = jsonObject.get("page").getAsInt();
                            docAllModel.docId = jsonObject.get("doc_id").getAsString();
                            if("0".equals(docAllModel.docId) && jsonObject.has("page_id"))docAllModel.pageId = jsonObject.get("page_id").getAsInt();
                        }
                        // Before setView, the message is dropped here, although the model above is
                        // already updated.
                        if(view!=null){
                            view.callJS(LPJsonUtils.toString(jsWrapperModel));
                        }
                    }catch (Exception e){ LPLogger.e(TAG, "forward error " + e.getMessage()); }
                });
    }

    /**
     * 将白板的url和urlPrefix设置到第一个pageId为0的doc上.
     * */
    void convertPageInfo(List<LPDocumentModel> docList) {
        // Edits the given document models in place. Nothing changes until setWhiteboardPageInfo
        // has supplied page info.
        if(docPageInfo == null)return;
        for (LPDocumentModel lpDocumentModel : docList){
            if(lpDocumentModel.pageId == 0){
                lpDocumentModel.pageInfoModel.url = docPageInfo.url;
                lpDocumentModel.pageInfoModel.urlPrefix = docPageInfo.urlPrefix;
                return;
            }
        }
    }

    public void onDestroy(){
        // Disposing first stops the filter and subscriber before the cache and model they use are
        // set to null.
        LPRxUtils.dispose(subscriptionOfRoomServer);
        cache.clear();
        cache = null;
        docAllModel = null;
        liveRoom = null;
        view = null;
    }

    public void setView(LPAnimPPTContract.View view) {
        this.view = view;
    }

    public void setDocId(@NonNull String currentDocId,int pageIndex) {
        // After onDestroy the call is ignored.
        if(liveRoom == null)return;
        this.docId = currentDocId;
        List<LPDocumentModel> modelList = new ArrayList<>();
        // In the SECOND template the list stays empty, so the method returns below with only docId
        // stored, which the filter ignores in that template.
        if(liveRoom.getSmallClassTemplateType()!= LPConstants.SmallClassTemplateType.SECOND) {
            for (LPDocumentModel lpDocumentModel : liveRoom.getDocListVM().getDocumentList()) {
                if (currentDocId.equals(lpDocumentModel.id)) {
                    modelList.add(lpDocumentModel);
                }
            }
        }
        // If the room has no document with this id, docAllModel and the cache keep their old
        // contents, though docId is already changed.
        if(modelList.isEmpty())return;
        docAllModel.docList = modelList;
        // A real document id takes page and step from that document's extra model, and uses 0 for
        // both when it is not found. Id "0" takes doc, page and step from the room's initial page
        // model.
        if(!TextUtils.isEmpty(currentDocId) && !"0".equals(currentDocId)){
            docAllModel.docId = currentDocId;
            LPDocumentModel model = liveRoom.getDocListVM().getDocument(currentDocId);
            docAllModel.page = model==null?0:model.extraModel.page;
            docAllModel.step = model!=null?model.extraModel.step:0;
        }else{
            LPResRoomPageChangeModel model = liveRoom.getDocListVM().getInitPageModel();
            docAllModel.docId = model.docId;
            docAllModel.page = model.page;
            docAllModel.step = model.step;
        }
        docAllModel.messageType = "doc_all_res";
        // The cached string is a snapshot; later in-place edits to docAllModel do not update it.
        cache.put("doc_all_res",LPJsonUtils.toString(docAllModel));
    }

    /**
     * Returns the live map, not a copy; it is null after onDestroy.
     */
    public ConcurrentHashMap<String, String> getCache() {
        return cache;
    }

    /**
     * Returns the live model that the filter and subscriber keep editing; it is null after
     * onDestroy.
     */
    public LPResRoomDocAllModel getDocAllModel() {
        return docAllModel;
    }

    /**
     * convertPageInfo copies this url and urlPrefix into the document list when the script asks
     * for it.
     */
    public void setWhiteboardPageInfo(WhiteboardView.DocPageInfo docPageInfo){
        this.docPageInfo = docPageInfo;
    }

}
