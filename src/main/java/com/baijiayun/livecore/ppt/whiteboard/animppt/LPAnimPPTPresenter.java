/*
 * Turns JSON messages posted by the animated PPT script into View callbacks or live-room requests.
 * onJSCallBack parses each message into a name and a data object. It answers login, user-active,
 * document-list and server-info requests locally from the live room or the receive presenter, and
 * forwards every other rs_send payload to the room. Page events become View calls. Until
 * setPPTPresenter has run, user_active_req and doc_all_req are dropped without a reply. After
 * destroy, any call that reaches the view or room throws, and the catch block prints the
 * exception.
 */
package com.baijiayun.livecore.ppt.whiteboard.animppt;

import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.context.LiveRoomImpl;
import com.baijiayun.livecore.models.animppt.LPAnimPPTBaseModel;
import com.baijiayun.livecore.models.animppt.LPAnimPPTPageChangeEndModel;
import com.baijiayun.livecore.utils.LPJsonUtils;
import com.baijiayun.livecore.utils.LPLogger;

public class LPAnimPPTPresenter implements LPAnimPPTContract.Presenter {
    private final String TAG = getClass().getSimpleName();
    private LiveRoomImpl liveRoom;
    private LPAnimPPTContract.View view;
    private LPAnimPPTReceivePresenter pptReceivePresenter;//此参数会在setPPTPresenter里面被赋值.
    /**
     * The LiveRoom is cast to LiveRoomImpl, so a room of any other type throws ClassCastException
     * here.
     */
    LPAnimPPTPresenter(LPAnimPPTContract.View view, LiveRoom liveRoom) {
        this.view = view;
        this.liveRoom = (LiveRoomImpl) liveRoom;
    }
    @Override
    public void start() {
        subscribeObservables();
    }

    private void subscribeObservables() {

    }

    @Override
    public void onPageSize(int width, int height) {

    }

    @Override
    public void onJSCallBack(String json) {
        try{
            LPAnimPPTBaseModel baseModel = LPJsonUtils.parseString(json,LPAnimPPTBaseModel.class);
            boolean isUseRelativePage = false;
            // use_relative_page is read for every message but only size_change uses it. A value of
            // 1 means true and any other number means false. A missing key leaves it false, and a
            // non-numeric value throws and abandons the message.
            if(baseModel.data.get("use_relative_page") != null)isUseRelativePage = baseModel.data.get("use_relative_page").getAsInt() == 1;
            // Unknown names reach default and are ignored. A null name throws inside the switch
            // and is caught below.
            switch (baseModel.name){
                case "log":
                    LPLogger.d("AnimPPT", baseModel.data.toString());
                    break;
                case "rs_send":
                    String messageType = baseModel.data.get("message_type").getAsString();
                    //除了以下三个，其他的都走转发流程.
                    if("login_req".equals(messageType)){
                        // The reply uses the same rs_receive name that LPAnimPPTReceivePresenter
                        // gives to forwarded room messages, so the script handles a local answer
                        // like a server one.
                        LPAnimPPTJSWrapperModel responseWrapperModel = new LPAnimPPTJSWrapperModel();
                        responseWrapperModel.name = "rs_receive";
                        responseWrapperModel.data = LPJsonUtils.toJsonObject(liveRoom.getRoomLoginModel());
                        view.callJS(LPJsonUtils.toString(responseWrapperModel));
                    }else if("user_active_req".equals(messageType)){
                        if(pptReceivePresenter == null)return;
                        LPAnimPPTJSWrapperModel responseWrapperModel = new LPAnimPPTJSWrapperModel();
                        responseWrapperModel.name = "rs_receive";
                        // Answers with the last user_active_res JSON that the receive presenter
                        // cached from the room, instead of asking the room again.
                        responseWrapperModel.data = LPJsonUtils.toJsonObject(pptReceivePresenter.getCache().get("user_active_res"));
                        view.callJS(LPJsonUtils.toString(responseWrapperModel));
                    }else if("doc_all_req".equals(messageType)){
                        if(pptReceivePresenter ==null)return;
                        LPAnimPPTJSWrapperModel responseWrapperModel = new LPAnimPPTJSWrapperModel();
                        responseWrapperModel.name = "rs_receive";
                        pptReceivePresenter.convertPageInfo(pptReceivePresenter.getDocAllModel().docList);//把whiteboard的url和urlPrefix和docAllModel的匹配一下.
                        // Serialized only after convertPageInfo has written the whiteboard url
                        // into the list; reversing these two steps would send the list without it.
                        responseWrapperModel.data = LPJsonUtils.toJsonObject(pptReceivePresenter.getDocAllModel());
                        view.callJS(LPJsonUtils.toString(responseWrapperModel));
                    }else{
                        //其他的,通通走转发.
                        liveRoom.sendJSCommonRoomRequest(baseModel.data.toString());
                    }
                    break;
                case "ms_send":
                    // Only server_info_req gets an answer; any other ms_send message is dropped
                    // and not forwarded.
                    if("server_info_req".equals(baseModel.data.get("message_type").getAsString())){
                        LPAnimPPTJSWrapperModel responseWrapperModel = new LPAnimPPTJSWrapperModel();
                        responseWrapperModel.name = "ms_receive";
                        responseWrapperModel.data = LPJsonUtils.toJsonObject(liveRoom.getServerInfo());
                        view.callJS(LPJsonUtils.toString(responseWrapperModel));
                    }
                    break;
                case "page_count_change":
                    view.onPageCountChange(baseModel.data.get("doc_id").getAsString(),baseModel.data.get("page_count").getAsInt());
                    break;
                case "size_change":
                    // The relative-page flag read before the switch travels with the size, so the
                    // view can tell how to interpret width and height.
                    view.onPageSize(baseModel.data.get("width").getAsInt(),baseModel.data.get("height").getAsInt(),isUseRelativePage);
                    break;
                case "page_change_start":
                    view.onPageChangeStart(baseModel.data.get("is_step_change").getAsBoolean());
                    break;
                case "page_change_end":
                    // The whole data object is mapped onto LPAnimPPTPageChangeEndModel instead of
                    // reading single keys.
                    LPAnimPPTPageChangeEndModel pageChangeEndModel = LPJsonUtils.parseJsonObject(baseModel.data,LPAnimPPTPageChangeEndModel.class);
                    view.onPageChangeFinish(pageChangeEndModel);
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            // A parse error, missing key or wrong type abandons only this message. The exception
            // is printed and nothing reaches the view.
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        // Clearing the references lets the room, view and receive presenter be released while the
        // script may still call back.
        pptReceivePresenter = null;
        liveRoom = null;
        view = null;
    }

    @Override
    public void setPPTPresenter(LPAnimPPTReceivePresenter pptReceivePresenter) {
        this.pptReceivePresenter = pptReceivePresenter;
    }
}
