/*
 * Defines the engine-facing abstraction: a lazily created, process-wide BJYRtcEngineImpl reached
 * through getInstance, an engine type recorded by initEngine, and abstract room, publish,
 * subscribe, device and playback operations for a concrete subclass to implement. BJYVideoCanvas
 * picks its rendering objects from the engine type given to its constructor, so that type has to
 * match the engine in use. A canvas applies its render mode to the VideoPlayer directly and, for
 * Tencent canvases, also hands it to a registered listener. getInstance is the only shown code
 * that sets mContext, so it has to run before anything reads that field.
 */
package com.baijiayun.bjyrtcengine;

import android.content.Context;
import android.view.View;

import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;
import com.baijiayun.bjyrtcengine.iPlayer.IRenderView;
import com.baijiayun.bjyrtcsdk.Common.Errors;
import com.baijiayun.bjyrtcsdk.Util.LogUtil;
import com.baijiayun.bjyrtcsdk.VideoPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.agora.rtc.c_2;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.webrtc.RendererCommon;

abstract public class BJYRtcEngine {
    /**
     * Set only inside getInstance, and only while no instance exists yet. It holds the application
     * context rather than the caller's, and later getInstance calls with other contexts leave it
     * unchanged.
     */
    protected static WeakReference<Context> mContext;


    /**
     * volatile is needed for the double-checked locking in getInstance, so that threads skipping
     * the synchronized block see a fully constructed instance.
     */
    private static volatile BJYRtcEngineImpl mInstance;
    protected BaseAdapter mEngineAdapter = null;
    /**
     * Stays BJY_ENGINE_TYPE_BJY until initEngine succeeds. initEngine can also set it to null when
     * the map has no engine_type key.
     */
    private BJYRtcCommon.BJYEngineType mEngineType = BJYRtcCommon.BJYEngineType.BJY_ENGINE_TYPE_BJY;
    protected BJYRtcEventObserver mObserver = null;
    protected boolean mInit;

    /**
     * The unsynchronized null test keeps later calls lock-free, and the second test inside the
     * lock stops two racing threads from both constructing an instance. The lock is
     * BJYRtcEngineImpl.class, so other code synchronizing on that class contends with this. A null
     * context throws only while no instance exists, because later calls never touch the context.
     */
    public static BJYRtcEngineImpl getInstance(Context context) {
        if (BJYRtcEngine.mInstance == null) {
            synchronized (BJYRtcEngineImpl.class) {
                BJYRtcEngine.mContext = new WeakReference<>(context.getApplicationContext());
                if (BJYRtcEngine.mInstance == null) {
                    BJYRtcEngine.mInstance = new BJYRtcEngineImpl();
                }
            }
        }
        return BJYRtcEngine.mInstance;
    }

    /**
     * 初始化引擎，记录引擎类型
     *
     * @param params 引擎参数，"engine_type" 为引擎类型
     * @return 参数为空时返回 false
     */

    public boolean initEngine(final Map<String, Object> params) {
        // A null map throws NullPointerException. A non-empty map without engine_type still
        // returns true, and a value of another type throws ClassCastException on the cast below.
        if (params.isEmpty())
            return false;
        this.mEngineType = ((BJYRtcCommon.BJYEngineType) params.get("engine_type"));
        return true;
    }

    /**
     * Description: 获取压缩后的日志文件
     *
     * @param context
     * @param listener
     */
    public static void getZipLogFile(Context context, final BJYRtcEngine.ZipFileListener listener) {
        // Adapts LogUtil's own listener type to this class's ZipFileListener and forwards both
        // callbacks unchanged. The caller's listener is dereferenced only when a callback fires.
        LogUtil.getZipLogFile(context, new LogUtil.ZipFileListener() {
            @Override
            public void onZipFileReady(String[] zipFilePath) {
                listener.onZipFileReady(zipFilePath);
            }

            @Override
            public void onHandleLogError(Errors error, Exception ex) {
                listener.onHandleLogError(error,ex);
            }
        });
    }

    public BJYRtcCommon.BJYEngineType getEngineType() {
        return this.mEngineType;
    }

    abstract public void muteAllRemoteVideo(boolean mute);

    abstract public void muteAllRemoteAudio(boolean mute);

    abstract public boolean checkH264VideoCodecSupported();

    abstract public void play(String userId, BJYVideoCanvas canvas, int streamType);

    public interface ZipFileListener {
        void onHandleLogError(Errors error, Exception ex);

        void onZipFileReady(String[] zipFilePath);
    }

    /**
     * Pairs a VideoPlayer (mRenderView) with the View placed in the layout (mCanvas); which of the
     * two get created depends on the engine type given to the constructor.
     */
    public static class BJYVideoCanvas {
        protected VideoPlayer mRenderView;

        public View getCanvas() {
            return mCanvas;
        }

        public View getRenderView() {
            return mRenderView.getRenderView();
        }

        protected View mCanvas;

        private BJYRtcCommon.BJYRtcRenderMode renderMode;

        /**
         * For BJY only the player is created and mCanvas stays null, so setRenderMode returns at
         * once. Agora wraps the view from c_2.a and exposes the player's render view as the
         * canvas. Tencent makes a TXCloudVideoView the canvas and builds the player on its surface
         * view. hardwareAcceleration is used only for BJY, and any other type leaves both fields
         * null, so getRenderView would then throw.
         */
        public BJYVideoCanvas(Context context, boolean hardwareAcceleration, BJYRtcCommon.BJYEngineType type) {
            if (type == BJYRtcCommon.BJYEngineType.BJY_ENGINE_TYPE_BJY) {
                this.mRenderView = new VideoPlayer(context, hardwareAcceleration);
            }
            if (type == BJYRtcCommon.BJYEngineType.BJY_ENGINE_TYPE_AGORA) {
                this.mRenderView = new VideoPlayer(c_2.a(context));
                this.mCanvas = this.mRenderView.getRenderView();
            }
            if (type == BJYRtcCommon.BJYEngineType.BJY_ENGINE_TYPE_TENCENT) {
                this.mCanvas = new TXCloudVideoView(context);
                TXCloudVideoView mTXCloudVideoView = (TXCloudVideoView) this.mCanvas;
                this.mRenderView = new VideoPlayer(mTXCloudVideoView.getSurfaceView());
            }
        }

        public int getSessionType() {
            return sessionType;
        }

        public BJYRtcCommon.BJYRtcRenderMode getRenderMode() {
            return renderMode;
        }

        private onVideoRenderModeChangedListener mListener;

        /**
         * Holds a single listener; a second call replaces the first.
         */
        public void addVideoRenderModeChangedListener(onVideoRenderModeChangedListener l) {
            mListener = l;
        }

        protected void setEnableHardwareScaler(boolean enabled) {
            // Only records the flag; it reaches the player at the next setRenderMode call that
            // gets past the null check.
            enableFixedSize = enabled;
        }

        /**
         * mRenderView is kept after disposal, but clearing mCanvas turns every later setRenderMode
         * into a no-op.
         */
        public void dispose() {
            if (mRenderView != null) {
                this.mRenderView.dispose();
            }
            this.mCanvas = null;
        }


        private static final RendererCommon.ScalingType SCALING_TYPE = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
        private static final RendererCommon.ScalingType SCALING_TYPE_MATCH_ORIENTATION =
                RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
        private boolean enableFixedSize = false;

        /**
         * renderMode is stored only after the null check, so getRenderMode returns null until a
         * call gets through. BJYRtcRenderModeFit maps to SCALE_ASPECT_FIT, and every other value,
         * null included, maps to SCALE_ASPECT_BALANCED. The hardware-scaler flag is pushed to the
         * player before the scaling type.
         */
        public void setRenderMode(BJYRtcCommon.BJYRtcRenderMode fit) {
            if (this.mCanvas == null || this.mRenderView == null) {
                return;
            }

            renderMode = fit;
            final RendererCommon.ScalingType scalingType = fit == BJYRtcCommon.BJYRtcRenderMode.BJYRtcRenderModeFit ? SCALING_TYPE : SCALING_TYPE_MATCH_ORIENTATION;
            if (this.mRenderView != null && this.mRenderView instanceof VideoPlayer) {
                this.mRenderView.setEnableHardwareScaler(enableFixedSize);
                this.mRenderView.setScalingType(scalingType);
            }

            // Tencent canvases apply the render mode through the listener
            if (this.mCanvas != null && this.mCanvas instanceof TXCloudVideoView) {
                // A listener must have been registered through addVideoRenderModeChangedListener
                // first; with none, this throws NullPointerException.
                mListener.onRenderModeChanged(this, fit);
            }

        }

        /**
         * Defaults to 0; the shown code only stores and returns it.
         */
        private int sessionType = 0;

        public void setSessionType(int sessionType2) {
            this.sessionType = sessionType2;
        }

        public interface onVideoRenderModeChangedListener {
            void onRenderModeChanged(BJYVideoCanvas canvas, BJYRtcCommon.BJYRtcRenderMode renderMode);
        }
    }

    abstract public void setLocalVideoMirror(boolean mirror);

    public static class BJYVideoResolution {
        public int width;
        public int height;

        public BJYVideoResolution(int width2, int height2) {
            this.width = width2;
            this.height = height2;
        }
    }

    abstract public int muteLocalMic(boolean mute);

    abstract public int muteLocalCamera(boolean mute);

    abstract public int enableSpeakerphone(boolean enable);

    abstract public void dispose();

    abstract public BJYVideoResolution getVideoResolution();

    abstract public int switchCamera();

    abstract public boolean isFrontCamera() ;

    abstract public int enableMultiStreamMode(boolean enable);

    abstract public void stopPreview();

    abstract public void startPreview(BJYVideoCanvas canvas);

    abstract public String getSdkVersion();

    abstract public void enableLogReport(boolean enable);

    abstract public void setDisplayMode(int model);

    abstract public void muteRemoteAudio(String userId, boolean mute, int streamIndex);

    abstract public void muteRemoteVideo(String userId, boolean mute, int streamIndex);

    abstract public void unmuteRemoteVideo(String userId, BJYVideoCanvas canvas, int streamType);

    abstract public boolean isAudioAttached();

    abstract public boolean isVideoAttached();

    abstract public boolean isPublished();

    abstract public int joinRoom(Map<String, Object> config);

    abstract public void switchMediaServer(String mediaServer);

    abstract public String getMediaServers();

    abstract public void setVideoResolution(int ratio);

    abstract public boolean getRemoteStreamStatus(String userId, int streamType);

    abstract public boolean doTest();

    abstract public void setVideoResolution(int width, int height);

    abstract public void subscribe(String userId, boolean autoA, boolean autoV, int streamType);

    abstract public void unsubscribe(String userId, int streamType);

    abstract public void setRtcEngineObserver(BJYRtcEventObserver mRtcEngineObserver);

    abstract public void saveScreenshot(String userId, int streamType);

    abstract public void unpublish();

    abstract public void publish(boolean autoA, boolean autoV);

    /**
     * Description: 重新设置延迟配置参数
     */
    abstract public void setRtcLagConfigs(int streamType, int track, int dynamicTrack, int keepCal);

    abstract public BJYVideoCanvas createVideoCanvas(boolean hardWareEnable);

    /**
     * Description: 播放器播放接口
     *
     * @param userId
     * @param streamLevel
     * @param streamType
     */
    abstract public void playAV(String userId,String streamLevel,boolean recreateRender,boolean isRemove,IRenderView remoteCanvas,int streamType);

    /**
     * Description: 播放器取消播放接口
     *
     * @param uid
     * @param streamType
     */
    abstract public void playAVClose(String uid,int streamType);
}
