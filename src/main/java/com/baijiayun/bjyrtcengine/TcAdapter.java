/*
 * Adapts the shared BaseAdapter engine interface to an engine object held in mTcEngine, turning
 * room, publish, subscribe, render, mute and snapshot calls into calls on that object. initEngine
 * must succeed first: it creates the engine, registers the event listener and builds the encoding
 * config that joinRoom and the resolution methods read, and most later methods skip the engine
 * call while mTcEngine is null. A remote uid and its session type are combined through
 * Enums.convertToTencentUid before each per-stream engine call. Stream statistics pushed in
 * through pushLoaclStreamStats and pushRemoteStreamStats feed quality calculators, which call back
 * into the freeze methods at the end, and those forward lag events through the listener.
 */
package com.baijiayun.bjyrtcengine;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;
import com.baijiayun.bjyrtcengine.EventHandler.TcEngineEventListenerImpl;
import com.baijiayun.bjyrtcengine.Tools.StreamQualityCalculatorBase;
import com.baijiayun.bjyrtcengine.Tools.StreamQualityLocalCalculator;
import com.baijiayun.bjyrtcengine.Tools.StreamQualityRemoteCalculator;
import com.baijiayun.bjyrtcengine.Tools.Utility;
import com.baijiayun.bjyrtcsdk.Common.Enums;
import com.baijiayun.bjyrtcsdk.Util.LogUtil;
import com.baijiayun.bjyrtcsdk.VideoBaseProps;
import com.tencent.a.a_2;
import com.tencent.rtmp.b_2;
import com.tencent.rtmp.c_2;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TcAdapter extends BaseAdapter implements StreamQualityCalculatorBase.StreamQualityEvent {

    /**
     * Subdirectory of the app's external files directory where saveScreenshot writes its PNG
     * files.
     */
    private static final String mScreenShotPath = "/TXSnapshot";

    private static final String TAG = "TcAdapter";

    private a_2 mTcEngine = null;

    private TcEngineEventListenerImpl mTCCloudListener = null;

    private int mAppID = -1;

    private String mUserSig;

    /**
     * Read and then flipped by doTest, so successive doTest calls alternate between the two mirror
     * settings.
     */
    private boolean mirror;

    private boolean isFrontCamera = true;

    private boolean isPublishingVideo = false;

    private boolean isPublishingAudio = false;

    /**
     * Holds whether local audio was attached when a call came in, so phoneStateChanged can restore
     * the mic to that state when the call ends.
     */
    private boolean isPhoneCallIn = false;

    /**
     * Maps each canvas passed to play to the unconverted uid, so the render-mode listener set up
     * in createVideoCanvas can find its stream; weak keys let the entry drop once nothing else
     * holds the canvas.
     */
    private Map<BJYRtcEngine.BJYVideoCanvas, String> mCanvasMap = new WeakHashMap<BJYRtcEngine.BJYVideoCanvas, String>();

    private c_2 mTXLivePlayer;

    private StreamQualityCalculatorBase mLocalCalculator;
    /**
     * Keyed by the unconverted uid passed to subscribe, so the main stream and screen stream of
     * one user share one slot and the later subscribe replaces the earlier calculator.
     */
    private ConcurrentHashMap<String, StreamQualityCalculatorBase> mRemoteCalculator = new ConcurrentHashMap<String, StreamQualityCalculatorBase>();
    /**
     * Lag thresholds handed to each calculator through setConfigurations in the order frame, loss,
     * frameDomain, lossDomain; setRtcLagConfigs changes them only for calculators created
     * afterwards.
     */
    private int mLossDomain = 10;
    private int mFrameDomain = 10;
    private int mFrame = 5;
    private int mLoss = 20;

    public TcAdapter(Context context) {
        super(context);
        mTCCloudListener = new TcEngineEventListenerImpl(this);
    }

    @Override
    public boolean initEngine(Map<String, Object> params) {
        Log.d(TAG, "init TcAdapter.");

        // Without appId nothing is built and the method returns false before touching the engine.
        Object appIDObj = params.get("appId");
        if (appIDObj == null) {
            LogUtil.e(TAG, "Not set AppId, cannot init RtcEngine");
            return false;
        }
        // DemoUI decides how appId is read: when true it must be an Integer; otherwise it must be
        // a Double, as parsed JSON numbers arrive, and intValue truncates it, e.g. 12.0 becomes
        // 12.
        Boolean hasUI = params.get("DemoUI") == null ? false : (Boolean) params.get("DemoUI");
        try {
            // Runs first, so the log directory is chosen before the engine instance is obtained.
            setLogPath();
            mVideoEncConfig = new TcVideoEncConfig();
            mTcEngine = a_2.b(mContext);
            // Engine callbacks are routed to TcEngineEventListenerImpl, which also receives this
            // adapter on the next lines.
            mTcEngine.a(mTCCloudListener);
            mTXLivePlayer = new c_2(mContext);
            b_2 config = new b_2();
            config.a(true);
            mTXLivePlayer.a(config);
            mTCCloudListener.setTcAdapter(this);
            if (hasUI) {
                mAppID = (int) appIDObj;
            } else {
                mAppID = ((Double) params.get("appId")).intValue();
            }
            mUserSig = (String) params.get("token");
            Log.d(TAG, "AppID id [" + mAppID + "].initEngine done.");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Does nothing until publish has created the local calculator.
     */
    public void pushLoaclStreamStats(BJYRtcEventObserver.LocalStreamStats status) {
        StreamQualityCalculatorBase localCalculator = this.mLocalCalculator;
        if (localCalculator != null) {
            localCalculator.addLocalStats(status, BJYRtcCommon.BJYEngineType.BJY_ENGINE_TYPE_TENCENT, false);
        }
    }

    /**
     * Stats for a uid with no calculator from subscribe are dropped; note the calculator takes
     * is_video before is_main, the reverse of this method's parameter order.
     */
    public void pushRemoteStreamStats(String uid, BJYRtcEventObserver.RemoteStreamStats stats, boolean is_main, boolean is_video) {
        StreamQualityCalculatorBase calculator = mRemoteCalculator.get(uid);
        if (calculator != null) {
            calculator.addRemoteStats(stats, is_video, is_main, BJYRtcCommon.BJYEngineType.BJY_ENGINE_TYPE_TENCENT, false);
        }
    }

    /**
     * Prefers the app-specific external files directory and falls back to the external storage
     * root when it is null or missing; the bjyLogFile folder is created there and its path passed
     * to the engine class.
     */
    private void setLogPath() {
        String rootPath;
        File fileRootPath = mContext.getExternalFilesDir(null);
        //file目录存在的情况下
        if (fileRootPath != null && fileRootPath.exists()) {
            rootPath = fileRootPath.getPath();
        } else {
            //使用外部存储的根目录
            rootPath = Environment.getExternalStorageDirectory().getPath();
        }

        File file = new File(rootPath + "/bjyLogFile");
        if (!file.exists()) {
            // If the folder cannot be created no path is handed over, and the log message names
            // the location used instead.
            if (!file.mkdir()) {
                //如果创建目录不成功则不设置log路径
                Log.d(TAG, "Log File can not create, save local log in  /app私有目录/files/log/tencent/liteav/");
                return;
            }
        }
        a_2.b(rootPath + "/bjyLogFile");
    }

    @Override
    public void dispose() {
        Log.d(TAG, "dispose TcAdapter");

        // The base class is released before the engine calls, and the listener is cleared last, so
        // setRtcEngineObserver must not be called after dispose.
        super.release();
        if (mTcEngine != null) {
            mTcEngine.d();
            a_2.n();
        }
        mTCCloudListener = null;
    }


    @Override
    public boolean doTest() {
        // Applies the current flag and then flips it, so the first call passes false and sends 2
        // to the engine, the next sends 1; the result is always false.
        this.setLocalVideoMirror(mirror);
        mirror = !mirror;
        return false;
    }

    @Override
    public int joinRoom(Map<String, Object> params) {
        Log.d(TAG, "Begine to join room");

        // Stored on the base class and later reused by the listener and as the screenshot file
        // name prefix.
        mLocalUserId = (String) params.get("uid");

        // String.valueOf accepts any type, so a numeric room id 42 becomes "42" and a missing one
        // becomes "null".
        String roomId = String.valueOf(params.get("roomid"));
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("strGroupId", roomId);
            // Only JSONException is caught here; if webrtc_info or webrtc_ext is not a Map, the
            // ClassCastException leaves joinRoom.
            Map<String, Object> info = (Map<String, Object>) params.get("webrtc_info");

            Map<String, Object> ext;
            if (info != null) {
                ext = (Map<String, Object>) info.get("webrtc_ext");
                if (ext != null) {
                    parseWebrtcExt(ext);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Built from the appId and token stored by initEngine, the local uid and the JSON holding
        // strGroupId.
        com.tencent.a.b_2.a_2 config = new com.tencent.a.b_2.a_2(mAppID, mLocalUserId, mUserSig, -1, "", jsonObject.toString());
        config.e = 20;
        mTCCloudListener.setLocalUserId(mLocalUserId);

        //Tc需要提前设置好编码配置
        if (mVideoEncConfig != null) {
            // Encoding parameters are applied before the enter call below, as the comment above
            // requires.
            TcVideoEncConfig.TcVideoProps tcVideoProps = (TcVideoEncConfig.TcVideoProps) mVideoEncConfig.getSelectedVideoProp();
            if (tcVideoProps != null) {
                mTcEngine.a(tcVideoProps.encParam);
            }
        }

        // The method returns 0 once this call is made; it does not wait for any room result.
        mTcEngine.a(config, 1);

        Log.d(TAG, "Enter room done, mLocalUser id is " + mLocalUserId + ", roomId is " + roomId);
        return 0;
    }


    @Override
    public void publish(boolean audioAttached, boolean videoAttached) {
        Log.d(TAG, "Begine to publish");
        // The local calculator is created once, with the thresholds current at the first publish,
        // and is reused on later publishes.
        mSelfPublished = true;
        if (mLocalCalculator == null) {
            mLocalCalculator = new StreamQualityLocalCalculator();
            mLocalCalculator.setConfigurations(mFrame, mLoss, mFrameDomain, mLossDomain);
            mLocalCalculator.addStreamQualityEvent(this);
        }
        mLocalCalculator.toggleCheck(true);

        if (mTcEngine != null) {
            mTcEngine.a(20);
            mTcEngine.g();
            // The engine receives the negated flags, so attaching video passes false and leaving
            // it off passes true.
            mTcEngine.b(!videoAttached);
            mTcEngine.d(!audioAttached);
        }
        this.isAudioAttached = audioAttached;
        this.isPublishingVideo = videoAttached;

        if (mTCCloudListener != null) {
            // The publish result is reported to the listener immediately as the camera-master
            // session, not after any engine confirmation.
            mTCCloudListener.onPublishResult(Enums.SessionTypeToInteger(Enums.BJYSessionType.BJY_SESSION_CAMERA_MASTER), mLocalUserId);
        }
    }


    @Override
    public void unpublish() {
        Log.d(TAG, "unpublish called !");

        // The calculator is reset rather than dropped, so the next publish reuses it with its
        // original thresholds.
        if (mLocalCalculator != null) {
            mLocalCalculator.reset();
        }
        if (mTcEngine != null) {
            mTcEngine.a(21);
            mTcEngine.d(true);
            mTcEngine.b(true);
            mTcEngine.h();
        }
        // Flags are cleared even when the engine is null, so isVideoAttached reports false after
        // unpublish.
        mSelfPublished = false;
        isPublishingVideo = false;
        isAudioAttached = false;

        if (mTCCloudListener != null) {
            mTCCloudListener.onUnpublishReslut(Enums.SessionTypeToInteger(Enums.BJYSessionType.BJY_SESSION_CAMERA_MASTER), mLocalUserId);
        }
    }

    @Override
    public int muteLocalMic(boolean enable) {
        // enable means mute: true sets isAudioAttached to false; with no engine it returns -1 and
        // leaves the flag as it was.
        Log.d(TAG, "muteLocalMic: " + (enable ? "true" : "false"));
        if (mTcEngine == null) return -1;
        isAudioAttached = !enable;
        mTcEngine.d(enable);
        return 0;
    }

    @Override
    public int muteLocalCamera(boolean enable) {
        // Same rule as muteLocalMic, applied to isPublishingVideo, which isVideoAttached returns.
        Log.d(TAG, "muteLocalCamera: " + (enable ? "true" : "false"));
        if (mTcEngine == null) return -1;
        isPublishingVideo = !enable;
        mTcEngine.b(enable);
        return 0;
    }

    @Override
    public void subscribe(String uid, boolean subscribeAudio, boolean subscribeVideo, int videoType) {
        Log.d(TAG, "Begine to subscribe, call remote VideoAvailable." + "The Uid :[" + uid + "]");
        // The converted uid goes to the engine, while the calculator map and the listener keep the
        // original uid.
        String newUid = Enums.convertToTencentUid(uid, videoType);
        StreamQualityRemoteCalculator calculator = new StreamQualityRemoteCalculator(uid);
        calculator.setConfigurations(mFrame, mLoss, mFrameDomain, mLossDomain);
        calculator.addStreamQualityEvent(this);
        // Frame checking is switched on only when video is subscribed; otherwise the calculator is
        // stored but not checking.
        if (subscribeVideo) {
            calculator.toggleCheck(true);
        }
        mRemoteCalculator.put(uid, calculator);
        if (mTcEngine != null) {
            // Both engine calls take the negated subscribe flag, so subscribing passes false.
            mTcEngine.b(newUid, !subscribeAudio);//订阅音频
            mTcEngine.a(newUid, !subscribeVideo);//订阅视频
        }
        if (mTCCloudListener != null) {
            // Subscription and video-available events are sent right away, not after any engine
            // callback.
            mTCCloudListener.onSubscribedResult(videoType, uid);
            mTCCloudListener.onRemoteVideoAvailable(uid, videoType);
        }
    }

    @Override
    public void unsubscribe(String uid, int sessionType) {
        Log.d(TAG, "Unsubscribe remote stream : uid is [" + uid + "] sessionType is [" + sessionType + "]");
        String newUid = Enums.convertToTencentUid(uid, sessionType);
        if (mTcEngine != null) {
            // Both media are stopped, and the listener is notified only when the engine exists;
            // the calculator from subscribe stays in the map.
            mTcEngine.a(newUid, true);//停止拉取视频
            mTcEngine.b(newUid, true);//停止拉取音频
            mTCCloudListener.unsubscribed(sessionType, uid);
        }
    }

    @Override
    public void play(String uid, BJYRtcEngine.BJYVideoCanvas canvas, int videoType) {
        Log.d(TAG, "playRemoteVideo, uid is [" + uid + "] and the sType is " + (getVideoType(videoType) == 0));
        String newUid = Enums.convertToTencentUid(uid, videoType);
        // The session type stored on the canvas is what the render-mode listener later uses to
        // rebuild the converted uid.
        canvas.setSessionType(videoType);

        mCanvasMap.put(canvas, uid);

        if (mTcEngine != null) {
            Log.d(TAG, "startRemoteView");
            // The render mode is set before the view is bound; the canvas must wrap a
            // TXCloudVideoView or the cast throws.
            mTcEngine.b(newUid, gettingRenderModeThroughType(videoType, canvas));
            mTcEngine.a(newUid, (TXCloudVideoView) canvas.getCanvas());
        }
    }

    private int bjyRenderModeToTencentMode(BJYRtcCommon.BJYRtcRenderMode mode) {
        // BJYRtcRenderModeFill maps to 0 and every other mode maps to 1.
        return mode == BJYRtcCommon.BJYRtcRenderMode.BJYRtcRenderModeFill ? 0 : 1;
    }

    /**
     * 古老的render渲染只会存在根据主流,辅流,课件流去判断怎样显示展示画面
     */
    private int gettingRenderModeThroughType(int videoType, BJYRtcEngine.BJYVideoCanvas canvas) {
        // Types 2 and 3 always get 1 and type 1 always gets 0; any other type follows the canvas,
        // e.g. type 0 with Fill gives 0, with another mode 1, and with no mode set 0.
        if (videoType == 2
                || videoType == 3) {
            //兼容原来的方式， 辅流和课件流的情况下使用固定的渲染模式
            return 1;
        } else if (videoType == 1) {
            return 0;
        } else {
            BJYRtcCommon.BJYRtcRenderMode bjyRenderMode = canvas.getRenderMode();
            if (bjyRenderMode != null) {
                return bjyRenderModeToTencentMode(bjyRenderMode);
            } else {
                return 0;
            }
        }
    }

    @Override
    public void startPreview(BJYRtcEngine.BJYVideoCanvas canvas) {
        Log.d(TAG, "startPreview : canvas is " + canvas);
        if (mTcEngine != null) {
            // The canvas must wrap a TXCloudVideoView or the cast throws.
            mTcEngine.a(true, (TXCloudVideoView) canvas.getCanvas());//开启本地视频的预览画面
        }
    }

    @Override
    public void stopPreview() {
        Log.d(TAG, "stopPreview");
        if (mTcEngine != null) mTcEngine.e();//停止本地视频的预览画面
    }

    @Override
    public void setRtcEngineObserver(BJYRtcEventObserver engineObserver) {
        // Uses the listener directly, so it requires the constructor's listener and fails after
        // dispose has cleared it.
        mTCCloudListener.setEngineObserver(engineObserver);
    }

    @Override
    public int switchCamera() {
        Log.d(TAG, "switchCamera");
        if (mTcEngine != null) {
            // The front-camera flag is flipped only when the engine exists; the method returns 0
            // either way.
            isFrontCamera = !isFrontCamera;
            mTcEngine.j();
        }
        return 0;
    }

    @Override
    public BJYRtcEngine.BJYVideoCanvas createVideoCanvas(boolean islocal) {
        Log.d(TAG, "create Video canvas.");
        BJYRtcEngine.BJYVideoCanvas canvas = new BJYRtcEngine.BJYVideoCanvas(mContext, islocal, BJYRtcCommon.BJYEngineType.BJY_ENGINE_TYPE_TENCENT);
        canvas.addVideoRenderModeChangedListener(new BJYRtcEngine.BJYVideoCanvas.onVideoRenderModeChangedListener() {
            @Override
            public void onRenderModeChanged(BJYRtcEngine.BJYVideoCanvas canvas, BJYRtcCommon.BJYRtcRenderMode mode) {
                // A canvas not yet passed to play has no uid, so mode changes before play are
                // logged and ignored.
                String uid = mCanvasMap.get(canvas);
                if (uid == null) {
                    Log.e(TAG, "Do not contain the uid!!!");
                    return;
                }
                String newUid = Enums.convertToTencentUid(uid, canvas.getSessionType());
                if (mTcEngine != null)  {
                    mTcEngine.b(newUid, bjyRenderModeToTencentMode(mode));
                }
            }
        });
        return canvas;
    }

    @Override
    public void muteRemoteAudio(String uid, boolean enable, int videoType) {
        Log.d(TAG, "muteRemoteAudio :" + enable);
        String newUid = Enums.convertToTencentUid(uid, videoType);
        if (mTcEngine != null) {
            mTcEngine.b(newUid, enable);
        }
    }

    @Override
    public void muteRemoteVideo(String uid, boolean enable, int videoType) {
        Log.d(TAG, "muteRemoteVideo :" + enable);
        String newUid = Enums.convertToTencentUid(uid, videoType);
        if (mTcEngine != null) {
            mTcEngine.a(newUid, enable);
        }
    }

    @Override
    public void unmuteRemoteVideo(String uid, BJYRtcEngine.BJYVideoCanvas canvas, int videoType) {
        Log.d(TAG, "unMuteRemoteVideo, uid is [" + uid + "] type is [" + videoType + "]");
        String newUid = Enums.convertToTencentUid(uid, videoType);
        if (mTcEngine != null) {
            // Only rebinds the remote view to the canvas; render mode and mute state are left
            // unchanged.
            mTcEngine.a(newUid, (TXCloudVideoView) canvas.getCanvas());
        }
    }

    @Override
    public void muteAllRemoteAudio(boolean enable) {
        Log.d(TAG, "muteAllRemoteAudio :" + enable);
        if (mTcEngine != null) {
            mTcEngine.e(enable);
        }
    }


    @Override
    public void muteAllRemoteVideo(boolean enable) {
        Log.d(TAG, "muteAllRemoteVideo :" + enable);
        if (mTcEngine != null) {
            mTcEngine.c(enable);
        }
    }

    //更新视频分辨率
    private void updateVideoResolution(int width, int height) {
        // Nothing happens before initEngine has built the config; otherwise the props matching
        // width and height are selected and their encParam pushed to a live engine.
        if (mVideoEncConfig == null) {
            return;
        }
        mVideoEncConfig.selectVideoByResolution(width, height);
        TcVideoEncConfig.TcVideoProps tcVideoProps = (TcVideoEncConfig.TcVideoProps) mVideoEncConfig.getSelectedVideoProp();
        if (tcVideoProps != null && mTcEngine != null) {
            LogUtil.i(TAG, "updateVideoResolution to [" + tcVideoProps.encParam.a + ", " + tcVideoProps.encParam.d + "kbps, fps:" + tcVideoProps.encParam.c + "]");
            mTcEngine.a(tcVideoProps.encParam);
        }
    }

    @Override
    public void changeVideoResolutionByLevel(int level) {
        // The level is turned into width and height by Utility before the shared update path runs.
        VideoBaseProps.VideoResolution videoResolution = Utility.getVideoResolutionByLevel(level);
        updateVideoResolution(videoResolution.width, videoResolution.height);
    }

    @Override
    public void changeVideoResolutionByLevel(int width, int height) {
        updateVideoResolution(width, height);
    }

    @Override
    public void saveScreenshot(final String uid, int sessionType) throws IOException {
        String tencentUid = Enums.convertToTencentUid(uid, sessionType);
        // The engine is used without a null check, and the file is written later in the callback,
        // not before this method returns.
        mTcEngine.a(tencentUid, sessionType, new com.tencent.a.c_2.c_3() {
            @Override
            public void onSnapshotComplete(Bitmap bitmap) {
                Log.d(TAG, "onSnapshot complete," + mContext.getExternalCacheDir() + "bitmap == null?" + (bitmap == null ? "true" : "false"));
                File filesDir = mContext.getExternalFilesDir(null);
                if (bitmap == null || filesDir == null) {
                    return;
                }
                String path;
                // 本地保存截屏
                path = filesDir.getAbsolutePath() + mScreenShotPath + "/" + mLocalUserId + System.currentTimeMillis() + ".png";
                File dir = new File(filesDir.getAbsolutePath() + mScreenShotPath);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                File file = new File(path);
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    }
                    fos.flush();
                    fos.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                // The observer hears only of a written file; a null bitmap, no files directory or
                // a write error ends the callback silently.
                mRtcEventObserver.onScreenshotReady(uid, path);
            }
        });
    }


    @Override
    public boolean isVideoAttached() {
        return isPublishingVideo;
    }


    @Override
    public void phoneStateChanged(boolean isCallin) {
        // On a call both the mic and all remote audio are muted, and the earlier mic state is
        // saved; afterwards the mic is unmuted only if audio was attached before, e.g. a muted mic
        // stays muted.
        if (isCallin) {
            isPhoneCallIn = isAudioAttached;
            if (mTcEngine != null) {
                mTcEngine.d(true);
                mTcEngine.e(true);
            }
        } else {
            if (mTcEngine != null) {
                mTcEngine.d(!isPhoneCallIn);
                mTcEngine.e(false);
            }
        }

        // The base class then stops or restarts streams using the same call state.
        stopOrRestartAvStream(isCallin, null);
    }

    @Override
    public int enableSpeakerphone(boolean enable) {
        return 0;
    }

    @Override
    public boolean isH264VideoCodecSupported() {
        return true;
    }

    @Override
    public void setLocalVideoMirror(boolean mirror) {
        if (mTcEngine != null) {
            // true sends 1 and false sends 2 to the engine.
            mTcEngine.b(mirror ? 1 : 2);
        }
    }

    @Override
    public void setRtcLagConfigs(int frame, int loss, int frameDomain, int lossDomain) {
        // Only stored; calculators already created keep their old thresholds.
        mFrame = frame;
        mLoss = loss;
        mFrameDomain = frameDomain;
        mLossDomain = lossDomain;
    }

    private int getVideoType(int videoType) {
        // Maps "token" to 0 and "screen_token" to 2, and anything else also to 0; play uses it
        // only in its log line.
        if (Enums.SessionIntegerTypeToString(videoType).equals("token")) {
            return 0;
        } else if (Enums.SessionIntegerTypeToString(videoType).equals("screen_token")) {
            return 2;
        }
        return 0;
    }

    @Override
    public void onUploadFreeze() {
        Log.w(TAG, "[callback] :onPublishFreeze");
        if (mTCCloudListener != null) {
            mTCCloudListener.onPublishFreeze(BJYRtcCommon.BJYEngineType.BJY_ENGINE_TYPE_TENCENT, "TencentAdapter", true);
        }
    }

    @Override
    public void onDownLoadFreeze() {
        Log.w(TAG, "[callback] :onDownLoadFreeze");
        if (mTCCloudListener != null) {
            mTCCloudListener.onPublishFreeze(BJYRtcCommon.BJYEngineType.BJY_ENGINE_TYPE_TENCENT, "TencentAdapter", false);
        }
    }

    @Override
    public void onRemoteFrameFreeze(String uid) {
        if (mTCCloudListener != null) {
            mTCCloudListener.onRtcLag(uid);
        }
    }

    @Override
    public String getMediaServers() {
        return null;
    }

    @Override
    public boolean switchMediaServer(String serverAddrInfo) {
        return false;
    }

    @Override
    public int enableMultiStreamMode(boolean enable) {
        return 0;
    }

    @Override
    public boolean getRemoteStreamStatus(String uid, int sessionType) {
        return false;
    }

    @Override
    public String getSdkVersion() {
        return "LiteAVSDK_TRTC_6_9_8321";
    }
}
