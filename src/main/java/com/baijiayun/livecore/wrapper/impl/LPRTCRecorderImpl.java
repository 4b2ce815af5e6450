/*
 * Wraps an RTC engine as the local audio/video publisher, keeping camera and mic state in
 * observable subjects that callers subscribe to. A publish request made before the room join is
 * held until onJoinRoomResult. Attach requests made before the engine reports published are held
 * as pending flags and replayed by onPublishResult. Engine callbacks enter through the
 * package-private on* methods. Room-server remote-control, re-login and debug streams are
 * subscribed in the constructor, and most are handled on the main thread. release() ends the
 * subscriptions, the retry callback and the canvas, then nulls the engine and context.
 */
package com.baijiayun.livecore.wrapper.impl;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.baijia.baijiashilian.liveplayer.LivePlayerInfo;
import com.baijiayun.bjyrtcengine.BJYRtcEngine;
import com.baijiayun.bjyrtcengine.BJYRtcEventObserver;
import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;
import com.baijiayun.bjyrtcengine.Defines.BJYRtcErrors;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LPError;
import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.models.LPIpAddress;
import com.baijiayun.livecore.models.LPMediaResolutionModel;
import com.baijiayun.livecore.models.LPVideoScreenshot;
import com.baijiayun.livecore.models.roomresponse.LPResRoomMediaControlModel;
import com.baijiayun.livecore.utils.LPKVOSubject;
import com.baijiayun.livecore.utils.LPLogger;
import com.baijiayun.livecore.utils.LPRxUtils;
import com.baijiayun.livecore.viewmodels.debug.IDebugLink;
import com.baijiayun.livecore.viewmodels.debug.DebugEvent;
import com.baijiayun.livecore.wrapper.LPRecorder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class LPRTCRecorderImpl implements IDebugLink, LPRecorder {
    /**
     * Canonical class name, used as the log tag in every LPLogger call here.
     */
    private final String TAG = LPRTCRecorderImpl.class.getCanonicalName();
    private BJYRtcEngine rtcEngine;
    private LPSDKContext sdkContext;
    private LPKVOSubject<Boolean> cameraOnSubject;
    private LPKVOSubject<Boolean> micOnSubject;
    private LPKVOSubject<LPConstants.VolumeLevel> volumeSubject;
    private LPKVOSubject<BJYRtcEventObserver.LocalStreamStats> upPacketLossSubject;
    private LPKVOSubject<LPConstants.MediaNetworkQuality> networkQualitySubject;
    private LPKVOSubject<LPVideoScreenshot> screenshotSubject;
    /**
     * Last definition passed to applyResolution, returned by getVideoDefinition; it is not read
     * back from the engine.
     */
    private LPConstants.LPResolutionType videoDefinition = LPConstants.LPResolutionType.LOW;
    /**
     * Flipped only by the debug AV switch and exposed through getObservableDebugStateUI; it starts
     * true.
     */
    public LPKVOSubject<Boolean> debugStateSubject;
    private PublishProcessor<LPResRoomMediaControlModel> mediaControlPublishSubject;
    private Disposable reLoginSubscription;
    private PublishProcessor<LPResRoomMediaControlModel> mediaControlDenySubject;
    private Disposable remoteControlSubscription;
    private Disposable remoteControlDenySubscription;
    private BJYRtcEngine.BJYVideoCanvas videoCanvas;
    /**
     * pendingAudioAttach and pendingVideoAttach record attach calls made before the engine was
     * published. joinedRoom and publishRequested are set to true here and never cleared in this
     * class.
     */
    private boolean frontCamera, pendingAudioAttach, pendingVideoAttach, joinedRoom, publishRequested;
    private PublishProcessor<DebugEvent> debugPublishSubject;
    private Disposable debugSubscription;
    /**
     * Set by the debug link switch so that the next onJoinRoomResult rebuilds the preview. Nothing
     * here resets it.
     */
    private boolean mediaServerSwitching = false;
    private LPKVOSubject<Boolean> mediaServerSwitchSubject;
    private Disposable mediaServerSwitchSubscription;
    /**
     * Height cap for capture resolution: the _720 height by default, or the partner's small-course
     * height in NewSmallGroup rooms.
     */
    private int maxResolutionHeight = LPConstants.LPResolutionType._720.getResolutionHeight();
    private RetryRunnable retryRunnable;
    private LPCameraView cameraView;
    private Handler handler;
    /**
     * Counts retries after publish errors; it is never reset here, so at most three retries happen
     * per instance.
     */
    private int retryCount;
    /**
     * One instance mutated in place by setUpLinkServerAddress, so holders of getUpLinkServer see
     * later updates.
     */
    private LPIpAddress upLinkServer;

    /**
     * Camera and mic subjects start false, so the unboxing getParameter checks in stopPublishing
     * never see null. The handler is bound to the main looper, so the retry runnable runs on the
     * main thread.
     */
    LPRTCRecorderImpl(BJYRtcEngine rtcEngine, LPSDKContext sdkContext) {
        this.rtcEngine = rtcEngine;
        this.sdkContext = sdkContext;
        cameraOnSubject = new LPKVOSubject<>(false);
        micOnSubject = new LPKVOSubject<>(false);
        volumeSubject = new LPKVOSubject<>();
        upPacketLossSubject = new LPKVOSubject<>();
        networkQualitySubject = new LPKVOSubject<>();
        screenshotSubject = new LPKVOSubject<>();
        debugStateSubject = new LPKVOSubject<>(true);
        handler = new Handler(Looper.getMainLooper());
        retryRunnable = new RetryRunnable();
        upLinkServer = new LPIpAddress();

        // For example, a NewSmallGroup room whose smallCourseResolution height is 1080 gets
        // maxResolutionHeight 1080; every other room keeps the _720 height.
        if (sdkContext.getRoomInfo().roomType == LPConstants.LPRoomType.NewSmallGroup
                && sdkContext.getPartnerConfig().smallCourseResolution != null) {
            maxResolutionHeight = sdkContext.getPartnerConfig().smallCourseResolution.height;
        }
        LPLogger.d(TAG, "resolutionType:" + maxResolutionHeight);

        // Subscriptions come last, after every subject and the handler they can touch exist.
        subscribeObservers();
    }

    private void subscribeObservers() {
        // No observeOn here, so onReLogin runs on whatever thread the re-login subject emits on.
        reLoginSubscription = sdkContext.getReLoginPublishSubject().subscribe(this::onReLogin);
        // Outward stream for remote-control models; unSubscribeObservers completes it.
        mediaControlPublishSubject = PublishProcessor.create();
        // Remote-control events pass through c with 100 ms and are then handled on the main thread
        // by onMediaRemoteControl.
        remoteControlSubscription = sdkContext.getRoomServer().getObservableOfMediaRemoteControl()
                .c(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMediaRemoteControl);

        mediaControlDenySubject = PublishProcessor.create();
        remoteControlDenySubscription = sdkContext.getRoomServer().getObservableOfMediaRemoteControlDeny()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onMediaRemoteControlDeny);

        // Events pushed into getDebugPublishSubject are handled on the main thread by the consumer
        // below.
        debugPublishSubject = PublishProcessor.create();
        debugSubscription = debugPublishSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DebugEvent>() {
                    @Override
                    public void accept(DebugEvent debugEvent) throws Exception {
                        onDebugEvent(debugEvent);
                    }

                    public void onDebugEvent(DebugEvent debugEvent) {
                        // The video half never touches the camera. It only flips
                        // debugStateSubject, and only when the requested state differs from the
                        // engine's current attach state. The audio half attaches or detaches the
                        // mic directly.
                        if (debugEvent.type == DebugEvent.DebugEventType.TYPE_DEBUG_AV_SWITCH) {
                            if (debugEvent.videoOn) {
                                if (!isVideoAttached()) {
                                    debugStateSubject.setParameter(true);
                                }
                            } else {
                                if (isVideoAttached()) {
                                    debugStateSubject.setParameter(false);
                                }
                            }

                            if (debugEvent.audioOn) {
                                if (!isAudioAttached()) {
                                    attachAudio();
                                }
                            } else {
                                if (isAudioAttached()) {
                                    detachAudio();
                                }
                            }
                        } else if (debugEvent.type == DebugEvent.DebugEventType.TYPE_DEBUG_LINK_SWITCH) {
                            // A link switch marks mediaServerSwitching before asking the engine to
                            // move to the server named by event.name. The mark lets the following
                            // onJoinRoomResult redraw the preview.
                            String mediaServers = rtcEngine.getMediaServers();
                            LPLogger.d(TAG, "mediaServers : " + mediaServers);
                            mediaServerSwitching = true;
                            if (rtcEngine != null)
                                rtcEngine.switchMediaServer(debugEvent.name);
                        }
                    }
                });


        // Starts false. A change to true reaches onCameraOnChanged, which re-runs setPreview with
        // the stored camera view.
        mediaServerSwitchSubject = new LPKVOSubject<>(false);
        mediaServerSwitchSubscription = mediaServerSwitchSubject
                .newObservableOfParameterChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCameraOnChanged);
    }

    /**
     * Acts only while publishing. Attach states are captured before unpublish so they can be
     * restored. If the engine is not yet published when attachAudio or attachVideo runs, those
     * calls become pending flags that onPublishResult replays.
     */
    private void onReLogin(Integer code) {
        if (isPublishing()) {
            boolean videoAttach = isVideoAttached();
            boolean audioAttach = isAudioAttached();
            rtcEngine.unpublish();
            rtcEngine.publish(false, false);

            if (audioAttach) {
                attachAudio();
            }
            if (videoAttach) {
                attachVideo();
            }
            notifyMediaState(true);
        }
    }

    /**
     * Echoes the requested audio/video state back to the room server for the current user.
     * Publishing starts if either medium is on and nothing is publishing yet, though publish()
     * still waits for the room join. The model is then forwarded to subscribers.
     */
    private void onMediaRemoteControl(LPResRoomMediaControlModel controlModel) {
        sdkContext.getRoomServer()
                .sendRemoteControl(sdkContext.getCurrentUser().getUserId(), controlModel.isAudioOn(), controlModel.isVideoOn());
        if ((controlModel.isVideoOn() || controlModel.isAudioOn()) && (!isPublishing())) {
            publish();
        }
        mediaControlPublishSubject.onNext(controlModel);
    }

    /**
     * Deny models are forwarded unchanged to mediaControlDenySubject.
     */
    private void onMediaRemoteControlDeny(LPResRoomMediaControlModel controlModel) {
        mediaControlDenySubject.onNext(controlModel);
    }

    /**
     * Only a true value acts, and only when a camera view is stored.
     */
    private void onCameraOnChanged(Boolean aBoolean) {
        if (aBoolean) {
            if (this.cameraView != null) {
                setPreview(this.cameraView);
            }
        }
    }

    /**
     * The view is stored even when null. The old canvas is disposed before a new one is made, so
     * one live canvas is held. A surface-view canvas is used when webRTCType is 2 or the view
     * prefers SURFACE_VIEW. Fit maps to Fit and any other ratio maps to Fill. The preview starts
     * right away.
     */
    @Override
    public void setPreview(LPCameraView cameraView) {
        this.cameraView = cameraView;

        if (videoCanvas != null) {
            videoCanvas.dispose();
        }
        if (rtcEngine != null && cameraView != null) {
            videoCanvas = rtcEngine.createVideoCanvas(
                    sdkContext.getRoomInfo().webRTCType == 2
                            || cameraView.getPreferredViewType() == LPConstants.LPVideoViewType.SURFACE_VIEW);
            videoCanvas.setRenderMode(cameraView.getAspectRatio() == LPConstants.LPAspectRatio.Fit
                    ? BJYRtcCommon.BJYRtcRenderMode.BJYRtcRenderModeFit
                    : BJYRtcCommon.BJYRtcRenderMode.BJYRtcRenderModeFill);
            cameraView.setHolderView(videoCanvas.getCanvas());
            rtcEngine.startPreview(videoCanvas);
        }
    }

    @Override
    public <T extends View> T getPreview() {
        return cameraView != null ? (T) cameraView.getHolderView() : null;
    }

    @Override
    public LPCameraView getCameraView() {
        return this.cameraView;
    }

    @Override
    public void attachVideo() {
        LPLogger.d(TAG, "attach video");
        if (!rtcEngine.isPublished()) {
            pendingVideoAttach = true;
            return;
        } else {
            pendingVideoAttach = false;
        }

        if (!isVideoAttached()) {
            rtcEngine.muteLocalCamera(false);
            frontCamera = rtcEngine.isFrontCamera();
            LPLogger.d(TAG, "mute local camera false");
        }

        cameraOnSubject.setParameter(true);
        notifyMediaState(true);
    }

    @Override
    public void attachAudio() {
        LPLogger.d(TAG, "attach audio");
        if (!rtcEngine.isPublished()) {
            pendingAudioAttach = true;
            return;
        } else {
            pendingAudioAttach = false;
        }

        micOnSubject.setParameter(true);
        rtcEngine.muteLocalMic(false);
        LPLogger.d(TAG, "mute local mic false");
        notifyMediaState(true);
    }

    @Override
    public void detachVideo() {
        if (rtcEngine == null) {
            return;
        }
        pendingVideoAttach = false;
        cameraOnSubject.setParameter(false);
        rtcEngine.muteLocalCamera(true);
        LPLogger.d(TAG, "mute local camera true");
        if (isAudioAttached()) {
            notifyMediaState(false);
        } else {
            notifyMediaState(true);
        }
    }

    /**
     * Same steps as detachVideo without the engine null check; the media-state notification runs
     * only when update is true.
     */
    private void detachVideoWithUpdate(boolean update) {
        pendingVideoAttach = false;
        cameraOnSubject.setParameter(false);
        rtcEngine.muteLocalCamera(true);
        LPLogger.d(TAG, "mute local camera true");
        if (update) {
            if (isAudioAttached()) {
                notifyMediaState(false);
            } else {
                notifyMediaState(true);
            }
        }
    }

    @Override
    public void detachAudio() {
        if (rtcEngine == null) {
            return;
        }
        pendingAudioAttach = false;
        micOnSubject.setParameter(false);
        rtcEngine.muteLocalMic(true);
        LPLogger.d(TAG, "mute local mic true");
        if (isVideoAttached()) {
            notifyMediaState(false);
        } else {
            notifyMediaState(true);
        }
    }

    /**
     * Same steps as detachAudio without the engine null check; it notifies only when update is
     * true.
     */
    private void detachAudioWithUpdate(boolean update) {
        pendingAudioAttach = false;
        micOnSubject.setParameter(false);

        rtcEngine.muteLocalMic(true);
        LPLogger.d(TAG, "mute local mic true");
        if (update) {
            if (isVideoAttached()) {
                notifyMediaState(false);
            } else {
                notifyMediaState(true);
            }
        }
    }

    @Override
    public boolean isVideoAttached() {
        if (rtcEngine == null) {
            return false;
        } else {
            return rtcEngine.isVideoAttached();
        }
    }

    @Override
    public boolean isAudioAttached() {
        if (rtcEngine == null) {
            return false;
        } else {
            return rtcEngine.isAudioAttached();
        }
    }

    @Override
    public Flowable<Boolean> getObservableOfCameraOn() {
        return cameraOnSubject.newObservableOfParameterChanged();
    }

    @Override
    public Flowable<Boolean> getObservableOfMicOn() {
        return micOnSubject.newObservableOfParameterChanged();
    }

    @Override
    public void switchCamera() {
        if (rtcEngine == null) {
            return;
        }
        frontCamera = rtcEngine.isFrontCamera();
        rtcEngine.switchCamera();
        frontCamera = !frontCamera;
    }

    @Override
    public int getCameraCount() {
        return Camera.getNumberOfCameras();
    }

    /**
     * Blocks repeated publish() calls from reaching the engine. Only stopPublishing clears it, so
     * after the first engine publish, later publish() calls only set publishRequested.
     */
    private boolean publishInProgress = false;

    @Override
    public void publish() {
        publishRequested = true;
        if (!rtcEngine.isPublished() && joinedRoom && !publishInProgress) {
            publishInProgress = true;
            rtcEngine.publish(false, false);
            LPLogger.d(TAG, "rtcEngine publishing");
        }
    }

    private void notifyMediaState(boolean needNotify) {
        // needNotify is forwarded to the media view model, which decides whether listeners hear of
        // the change.
        sdkContext.getMediaVM().updateMediaPublishState(needNotify);
    }

    @Override
    public LivePlayerInfo getUpStreamInfo(int cameraIndex) {
        return new LivePlayerInfo();
    }

    @Override
    public LPConstants.LPLinkType getLinkType() {
        return LPConstants.LPLinkType.UDP;
    }

    /**
     * The flash and beauty-filter controls below have empty bodies, and isBeautyFilterOn always
     * reports false.
     */
    @Override
    public void closeFlashLight() {

    }

    @Override
    public void openFlashLight() {

    }

    @Override
    public void closeBeautyFilter() {

    }

    @Override
    public void openBeautyFilter() {

    }

    /**
     * Stream id, publish index and stream name are fixed values here; the publish session is null.
     */
    @Override
    public int getStreamId() {
        return 0;
    }

    @Override
    public String getPublishSession() {
        return null;
    }

    @Override
    public int getPublishIndex() {
        return 0;
    }

    @Override
    public String getStreamName() {
        return "";
    }

    @Override
    public boolean isBeautyFilterOn() {
        return false;
    }

    @Override
    public boolean setLinkType(LPConstants.LPLinkType linkType) {
        return false;
    }

    @Override
    public Flowable<LPConstants.LPLinkType> getObservableOfLinkType() {
        return Flowable.b();
    }

    @Override
    public Observable<byte[]> getObservableOfAudioData() {
        return Observable.b();
    }

    @Override
    public boolean setTcpWithCdn(String url) {
        return false;
    }

    @Override
    public void invalidVideo() {
    }

    @Override
    public boolean isPublishing() {
        if (rtcEngine == null) {
            return false;
        } else {
            return rtcEngine.isPublished();
        }
    }

    @Override
    public void stopPublishing() {
        publishInProgress = false;

        if (rtcEngine == null) {
            return;
        }

        //同时强制关闭音视频
        if (micOnSubject.getParameter()) {
            micOnSubject.setParameter(false);
        }
        if (cameraOnSubject.getParameter()) {
            cameraOnSubject.setParameter(false);
        }

        rtcEngine.unpublish();
        rtcEngine.stopPreview();

        notifyMediaState(true);

        // The view is dropped, so a later retry or media-server redraw has no view to preview
        // into.
        cameraView = null;
        LPLogger.d(TAG, "stop publishing");
    }

    @Override
    public void switchUDPLink(String url, int bitrate) {
    }

    /**
     * joinSuccess is not inspected, and joinedRoom becomes true on any result. A publish request
     * held by publish() is sent here.
     */
    void onJoinRoomResult(int joinSuccess) {
        LPLogger.d(TAG, "join WebRTC channel success......");
        joinedRoom = true;
        if (!rtcEngine.isPublished() && publishRequested) {
            rtcEngine.publish(false, false);
            LPLogger.d(TAG, "rtcEngine publishing...");

            // When a link switch is under way and a view is stored, the subject change rebuilds
            // the preview on the main thread.
            if (mediaServerSwitching && cameraView != null) {
                mediaServerSwitchSubject.setParameter(true);
            }
        }
    }

    /**
     * Replays deferred attaches, audio first and then video; the arguments are only logged.
     */
    void onPublishResult(int i, String s) {
        LPLogger.d(TAG, "on publish result......uid=" + s);
        if (pendingAudioAttach) {
            attachAudio();
        }
        if (pendingVideoAttach) {
            attachVideo();
        }
    }

    void onUnpublishResult(int i, String s) {
        LPLogger.d(TAG, "unpublish result......uid=" + s);
    }

    /**
     * Only error code 20004 is acted on; other codes are just logged. Each handled error clears
     * both subjects, unpublishes and schedules a retry 2000 ms later. For example, when retryCount
     * is already 3, the error returns before any of that.
     */
    void onOccurError(BJYRtcErrors bjyRtcErrors) {
        LPLogger.e(TAG, "onOccurError: " + bjyRtcErrors.toString());
        if (bjyRtcErrors.getErrCode() == 20004) {
            if (retryCount >= 3) {
                LPLogger.e(TAG, "publish again three times,camera may be used.....");
                return;
            }
            micOnSubject.setParameter(false);
            cameraOnSubject.setParameter(false);
            if (rtcEngine == null) {
                return;
            }
            rtcEngine.unpublish();
            handler.postDelayed(retryRunnable, 2000);
        }
    }


    /**
     * Rebuilds the preview with the stored view, republishes and asks for video. Because the
     * engine may not yet report published, attachVideo can land as a pending flag that
     * onPublishResult replays.
     */
    class RetryRunnable implements Runnable {
        @Override
        public void run() {
            if (rtcEngine == null) {
                return;
            }
            setPreview(cameraView);
            rtcEngine.publish(false, false);
            attachVideo();
            retryCount++;
            LPLogger.d(TAG, "onOccurError: publish failed,try again count=" + retryCount);
        }
    }

    /**
     * value 0=低，1=高，2=720P
     */
    private void applyResolution(LPConstants.LPResolutionType definition) {
        // The definition is stored before the engine call. _360 maps to code 4 and _1080 to code
        // 3, so codes do not follow enum order.
        videoDefinition = definition;
        switch (definition) {
            case LOW:
                rtcEngine.setVideoResolution(0);
                break;
            case HIGH:
                rtcEngine.setVideoResolution(1);
                break;
            case _720:
                rtcEngine.setVideoResolution(2);
                break;
            case _360:
                rtcEngine.setVideoResolution(4);
                break;
            case _1080:
                rtcEngine.setVideoResolution(3);
                break;
            default:
                rtcEngine.setVideoResolution(0);
                break;
        }
    }

    @Override
    public LPError setCaptureVideoDefinition(LPConstants.LPResolutionType definition) {
        // The cap is the smaller of maxResolutionHeight and the _1080 height. For example, with
        // the default _720 cap, a _1080 request applies the type looked up from the 720 height and
        // returns error -38. A request below the LOW height applies LOW and returns -37. In-range
        // requests return null.
        int enableMaxType = Math.min(maxResolutionHeight, LPConstants.LPResolutionType._1080.getResolutionHeight());

        if (definition.getResolutionHeight() > enableMaxType) {
            applyResolution(LPConstants.LPResolutionType.from(LPConstants.LPResolutionType.getTypeValue(enableMaxType)));
            return LPError.getNewError(-38L, "超出可设置分辨率范围，已设置最高分辨率");
        } else if (definition.getResolutionHeight() < LPConstants.LPResolutionType.LOW.getResolutionHeight()) {
            applyResolution(LPConstants.LPResolutionType.LOW);
            return LPError.getNewError(-37L, "超出可设置分辨率范围，已设置最低分辨率");
        } else {
            applyResolution(definition);
            return null;
        }
    }

    @Override
    public LPConstants.LPResolutionType getVideoDefinition() {
        return videoDefinition;
    }

    @Override
    public LPConstants.LPResolutionType getMaxVideoDefinition() {
        // Multi and every other room type except NewSmallGroup report _720. NewSmallGroup reports
        // the type looked up from the capped height, so a 1080 small-course setting yields the
        // 1080 type.
        LPConstants.LPResolutionType definition = LPConstants.LPResolutionType._720;
        int enableMaxType = Math.min(maxResolutionHeight, LPConstants.LPResolutionType._1080.getResolutionHeight());

        LPConstants.LPRoomType roomType = sdkContext.getRoomInfo().roomType;
        if (roomType == LPConstants.LPRoomType.Multi) {
            definition = LPConstants.LPResolutionType._720;
        } else if (roomType == LPConstants.LPRoomType.NewSmallGroup) {
            definition = LPConstants.LPResolutionType.from(LPConstants.LPResolutionType.getTypeValue(enableMaxType));
        }

        return definition;
    }

    @Override
    public Flowable<LPConstants.LPResolutionType> getObservableOfVideoDefinition() {
        return Flowable.b();
    }

    @Override
    public Flowable<Boolean> getObservableOfBeautyFilterChange() {
        return Flowable.b();
    }

    @Override
    public Flowable<LPConstants.VolumeLevel> getObservableOfVolume() {
        return volumeSubject.newObservableOfParameterChanged();
    }

    @Override
    public Flowable<LPConstants.MediaNetworkQuality> getObservableOfNetworkQuality() {
        return networkQualitySubject.newObservableOfParameterChanged();
    }

    @Override
    public Flowable<BJYRtcEventObserver.LocalStreamStats> getObservableOfUpPacketLossRate() {
        return upPacketLossSubject.newObservableOfParameterChanged();
    }

    @Override
    public boolean getCameraOrientation() {
        return frontCamera;
    }

    @Override
    public void takeVideoScreenshot(String path) {
        if (rtcEngine != null) {
            rtcEngine.saveScreenshot(path, 0);
        }
    }

    @Override
    public Flowable<LPVideoScreenshot> getObservableOfVideoScreenshot() {
        return screenshotSubject.newObservableOfParameterChanged();
    }

    @Override
    public LPIpAddress getUpLinkServer() {
        return upLinkServer;
    }

    /**
     * The same ip string is written to tag, ipAddr and url.
     */
    void setUpLinkServerAddress(String ip) {
        upLinkServer.tag = ip;
        upLinkServer.ipAddr = ip;
        upLinkServer.url = ip;
    }

    @Override
    public LPMediaResolutionModel getResolution() {
        if (rtcEngine == null) {
            return new LPMediaResolutionModel(0, 0);
        }
        BJYRtcEngine.BJYVideoResolution bjyVideoResolution = rtcEngine.getVideoResolution();
        if (bjyVideoResolution == null) {
            return new LPMediaResolutionModel(0, 0);
        }
        return new LPMediaResolutionModel(bjyVideoResolution.width, bjyVideoResolution.height);
    }

    @Override
    public PublishProcessor<LPResRoomMediaControlModel> getMediaControlModelPublishSubject() {
        return mediaControlPublishSubject;
    }

    /**
     * Package-private access to the subject behind getObservableOfVolume, so values can be set
     * from outside this class.
     */
    LPKVOSubject<LPConstants.VolumeLevel> getVolumeSubject() {
        return volumeSubject;
    }

    LPKVOSubject<LPConstants.MediaNetworkQuality> getNetworkQualitySubject() {
        return networkQualitySubject;
    }

    public LPKVOSubject<BJYRtcEventObserver.LocalStreamStats> getUpPacketLossSubject() {
        return upPacketLossSubject;
    }

    LPKVOSubject<LPVideoScreenshot> getScreenshotSubject() {
        return screenshotSubject;
    }

    /**
     * Each entry is logged; nothing is stored.
     */
    void onStreamInfo(HashMap<String, String> streamInfos) {
        for (String key : streamInfos.keySet()) {
            LPLogger.d(TAG, "onStreamInfo: " + key + " = " + streamInfos.get(key));
        }
    }

    @Override
    public void release() {
        unSubscribeObservers();

        if (handler != null) {
            handler.removeCallbacks(retryRunnable);
            handler = null;
            retryRunnable = null;
        }

        if (videoCanvas != null) {
            videoCanvas.dispose();
            videoCanvas = null;
        }
        if (rtcEngine != null) {
            rtcEngine = null;
        }
        sdkContext = null;
        cameraView = null;
    }

    @Override
    public void setLocalVideoMirror(boolean flip) {
        if (rtcEngine != null)
            rtcEngine.setLocalVideoMirror(flip);
    }

    private void unSubscribeObservers() {
        // The outward processors complete before their upstream subscriptions are disposed, so
        // external subscribers receive onComplete.
        mediaControlPublishSubject.onComplete();
        mediaControlDenySubject.onComplete();

        LPRxUtils.dispose(reLoginSubscription);
        LPRxUtils.dispose(remoteControlSubscription);
        LPRxUtils.dispose(remoteControlDenySubscription);

        debugPublishSubject.onComplete();
        LPRxUtils.dispose(debugSubscription);

        LPRxUtils.dispose(mediaServerSwitchSubscription);
    }

    @Override
    public PublishProcessor<DebugEvent> getDebugPublishSubject() {
        return debugPublishSubject;
    }

    @Override
    public Flowable<Boolean> getObservableDebugStateUI() {
        return debugStateSubject.newObservableOfParameterChanged();
    }
}
