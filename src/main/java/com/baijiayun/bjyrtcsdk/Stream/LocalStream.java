/*
 * Captures camera video and microphone audio through WebRTC and packages them as one local
 * MediaStream, tracked by a state field that moves INIT → CREATING → CREATED and to CLOSED on
 * dispose. The first init picks a Camera2 or Camera1 enumerator, opens a camera of the requested
 * facing, builds a deduplicated, area-sorted size list from its formats and starts capture at the
 * closest supported size. It then creates an audio source and a stream holding one video track and
 * one audio track. Later init calls on a CREATED stream only rebuild a dead MediaStream and
 * restart capture. Start, stop and camera switching run on the player's executor, while dispose
 * runs on the caller's thread.
 */
package com.baijiayun.bjyrtcsdk.Stream;

import com.baijiayun.bjyrtcsdk.Common.Enums;
import com.baijiayun.bjyrtcsdk.Common.Errors;
import com.baijiayun.bjyrtcsdk.LivePlayer;
import com.baijiayun.bjyrtcsdk.Util.LogUtil;
import com.baijiayun.bjyrtcsdk.Util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.webrtc.AudioSource;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Capturer;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerationAndroid;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.MediaConstraints;
import org.webrtc.Size;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;

public class LocalStream extends AbstractStream {
    private static final String TAG = "bjyrtc-BJYLocalStream";
    private static final int VIDEO_FPS_DEFAULT = 15;
    private static final int MAX_VIDEO_WIDTH = 1920;
    private static final int MAX_VIDEO_HEIGHT = 1080;

    private final static String VIDEO_TRACK_ID = "RTCatVideo";
    private final static String AUDIO_TRACK_ID = "RTCatAudio";
    /**
     * Constraint keys for the audio source; initLocalStreamInternal sets echo cancellation and
     * noise suppression to "true" as mandatory pairs.
     */
    private final static String AUDIO_ECHO_CANCELLATION_CONSTRAINT = "googEchoCancellation";
    private final static String AUDIO_NOISE_SUPPRESSION_CONSTRAINT = "googNoiseSuppression";
    private final static String AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT = "googAutoGainControl";
    private final static String AUDIO_HIGH_PASS_FILTER_CONSTRAINT = "googHighpassFilter";

    private LocalStreamObserver mObserver;

    private VideoCapturer mVideoCapture;

    private VideoSource mVideoSource;

    private AudioSource mAudioSource;

    private CameraEnumerator mCameraEnumerator;

    private SurfaceTextureHelper surfaceTextureHelper;

    /**
     * Formats reported by the chosen camera, appended in createCameraCapturer and then
     * deduplicated and sorted by pixel area, smallest first. getSupportedFormats hands out this
     * Vector itself.
     */
    private Vector<LivePlayer.RTCCaptureFormat> formatList = new Vector<LivePlayer.RTCCaptureFormat>();

    /**
     * Sizes copied from formatList in its sorted order and used to snap the requested size to a
     * supported one; while empty, the requested size is passed to the camera unchanged.
     */
    private List<Size> cameraSize = new ArrayList<Size>();

    /**
     * Guards startVideoSource so that a second start is ignored while capture runs; cleared by
     * stopVideoSource and dispose.
     */
    private boolean mIsVideoCapturing = false;

    /**
     * Requested capture width; with mHeight and mFps it is set by the constructor and by
     * changeCapture, and reused by every capture start.
     */
    private int mWidth;

    private int mHeight;

    private int mFps;

    private Enums.CameraFacing mFacing;

    /**
     * Drives init: INIT and CLOSED trigger a full build, CREATED only revives the stream, and
     * CREATING does nothing and returns true.
     */
    private STREAM_STATE mState = STREAM_STATE.INIT;

    public LocalStream(LivePlayer livePlayer,
                       boolean isAudio,
                       boolean isVideo,
                       int fps,
                       int width,
                       int height,
                       Enums.CameraFacing facing) {
        // No MediaStream exists yet; initLocalStreamMediaStreamInternal creates it from the
        // capture sources.
        super(livePlayer, null);
        this.mFps = fps;
        this.mWidth = width;
        this.mHeight = height;
        this.mFacing = facing;
        LogUtil.v(TAG, "ctor" + Util.getThreadInfo());
        LogUtil.i(TAG, "Initial camera params: " + mWidth + "x" + mHeight + "," + mFps + "fps, facing:" + mFacing);
    }

    /**
     * Errors are dropped when no observer is registered, as after dispose clears it.
     */
    private void reportError(Errors error) {
        if (mObserver != null) {
            mObserver.error(error);
        }
    }

    /**
     * Returns false only when a build or rebuild fails. A failed full build puts the state back to
     * INIT so the next call retries from scratch. For example, a first call with no camera reports
     * E11004, returns false and leaves the state at INIT.
     */
    public boolean init(boolean needVideo) {
        LogUtil.v(TAG, "Current LocalStream state: " + mState);
        if (mState == STREAM_STATE.CREATED) {
            LogUtil.w(TAG, "### Local Stream has been created, ensure MediaStream alive and start video capture");
            // Handles a stream cleared by unpublished: a new stream is built from the existing
            // audio and video sources instead of reopening the camera.
            if (!isMediaStreamAlive()) {
                LogUtil.w(TAG, "### Local stream MediaStream not alive, create it.");
                boolean ready = initLocalStreamMediaStreamInternal();
                if (!ready) {
                    LogUtil.e(TAG, "ensureLocalMediaStreamReady return false");
                    return false;
                }
            }
            startVideoSource();
        } else if (mState == STREAM_STATE.INIT || mState == STREAM_STATE.CLOSED) {
            LogUtil.v(TAG, "Local stream has not been created, create it");
            mState = STREAM_STATE.CREATING;
            boolean isSuccess = initLocalStreamInternal();
            if (!isSuccess) {
                mState = STREAM_STATE.INIT;
                return false;
            }
        }

        return true;
    }

    /**
     * Only one observer is kept; a new call replaces the old one.
     */
    public void addObserver(LocalStreamObserver observer) {
        mObserver = observer;
    }

    public void switchCamera() {
        mLivePlayer.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                switchCameraInternal();
            }
        });
    }

    /**
     * True only while capture is flagged and the stream is alive, so after unpublished this is
     * false even if the camera still runs.
     */
    public boolean isVideoCapturing() {
        return mIsVideoCapturing && isMediaStreamAlive();
    }

    /**
     * Runs on the executor. The size is snapped only when supported sizes are known and both
     * requested dimensions are nonzero. For example, a request of 1000x700 with sizes 640x480 and
     * 1280x720 becomes whichever of the two getClosestSupportedSize selects, while 0x0 is passed
     * through. Any exception is printed and swallowed.
     */
    public void startVideoSource() {
        mLivePlayer.getExecutor().execute(() -> {
            LogUtil.v(TAG, "### startVideoSource in, is_capturing:" + mIsVideoCapturing);

            try {
                if (!mIsVideoCapturing && mVideoSource != null) {
                    Size getSize = new Size(mWidth, mHeight);
                    if (cameraSize != null && !cameraSize.isEmpty()) {
                        if (mWidth != 0 && mHeight != 0)
                            getSize = CameraEnumerationAndroid.getClosestSupportedSize(cameraSize, mWidth, mHeight);
                    }
                    LogUtil.v(TAG, "startVideoSource()::StartVideoCapture(), startCapture with [" + getSize.width + "x" + getSize.height + "," + mFps + "]");
                    if (mVideoCapture != null)
                        mVideoCapture.startCapture(getSize.width, getSize.height, mFps);
                    mIsVideoCapturing = true;
                    if (mObserver != null)
                        mObserver.videoCaptureStart();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The flag is cleared at once on the caller's thread so isVideoCapturing turns false before
     * the stop runs. It is cleared again on the executor, after any start queued ahead of this
     * stop has set it.
     */
    public void stopVideoSource() {
        mIsVideoCapturing = false;
        mLivePlayer.getExecutor().execute(() -> {
            mIsVideoCapturing = false;
            if (mVideoSource != null) {
                try {
                    LogUtil.v(TAG, "stopVideoSource()::stopCapture()");
                    if (mVideoCapture != null) {
                        mVideoCapture.stopCapture();
                        if (mObserver != null) {
                            mObserver.videoCaptureStop();
                        }
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    public List<LivePlayer.RTCCaptureFormat> getSupportedFormats() {
        return formatList;
    }

    /**
     * Clearing the observer first means no callbacks fire during teardown. The capturer is stopped
     * before it is disposed, and the stream is marked not alive before its video source goes away.
     * Nulling the enumerator makes the next init detect Camera2 support again.
     */
    public void dispose() {
        mObserver = null;


        mCameraEnumerator = null;

        if (mAudioSource != null) {
            mAudioSource.dispose();
            mAudioSource = null;
            LogUtil.v(TAG, "--== Audio source dispose done");
        }

        if (mVideoCapture != null) {
            try {
                LogUtil.v(TAG, "--== StopCapture");
                mVideoCapture.stopCapture();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mIsVideoCapturing = false;
            mVideoCapture.dispose();
            mVideoCapture = null;
        }

        if (mVideoSource != null) {
            setMediaStreamAlive(false);

            mVideoSource.dispose();
            mVideoSource = null;
            LogUtil.v(TAG, "--== Video source dispose done");
        }

        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
            surfaceTextureHelper = null;
        }

        mState = STREAM_STATE.CLOSED;
        LogUtil.v(TAG, "--== Dispose local stream done");
    }

    /**
     * Without a capturer the call is ignored and the stored size and fps stay as they were;
     * otherwise the new values are also used by later startVideoSource calls.
     */
    public void changeCapture(int width, int height, int fps) {
        if (mVideoCapture != null) {
            mVideoCapture.changeCaptureFormat(width, height, fps);
            this.mWidth = width;
            this.mHeight = height;
            this.mFps = fps;
        }

    }

    private void createCameraEnumeratorInternal() {
        // Camera2 is used whenever the platform reports support for it; otherwise the Camera1
        // enumerator is used.
        if (Camera2Enumerator.isSupported(mLivePlayer.getContext())) {
            mCameraEnumerator = new Camera2Enumerator(mLivePlayer.getContext());
            LogUtil.i(TAG, "Support Camera2 API.");
        } else {
            mCameraEnumerator = new Camera1Enumerator(true);
            LogUtil.i(TAG, "Does not support Camera2 API, use Camera1 instead");
        }
    }

    private void switchCameraInternal() {
        // With one camera or a non-camera capturer this does nothing and gives no callback. On
        // success, afterSwitch receives WebRTC's front-camera flag and then played is fired; a
        // failure reports E11002.
        if (getCameraCount() > 1 && mVideoCapture != null) {
            if (mVideoCapture instanceof CameraVideoCapturer) {
                ((CameraVideoCapturer) mVideoCapture).switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
                    @Override
                    public void onCameraSwitchDone(boolean b) {
                        if (mObserver != null) {
                            mObserver.afterSwitch(b);
                            mObserver.played();
                        }
                    }

                    @Override
                    public void onCameraSwitchError(String s) {
                        reportError(Errors.E11002);
                    }
                });
            }
        }
    }

    /**
     * Only the references are dropped and nothing is disposed, so the sources and capturer survive
     * for the next init to reuse.
     */
    public void unpublished() {
        mMediaStream = null;
        mVideoTrack = null;
        mAudioTrack = null;
        setMediaStreamAlive(false);
    }

    /**
     * Synchronized so that two rebuilds cannot interleave. Any old stream is closed first. Only a
     * missing factory or a stream that cannot be created fails; if a track cannot be created or
     * added, the stream is simply left without it and true is still returned.
     */
    private synchronized boolean initLocalStreamMediaStreamInternal() {
        closeMediaStream();
        if (mLivePlayer == null || mLivePlayer.getPeerConnectionFactory() == null) {
            LogUtil.w(TAG, "LivePlayer or PeerConnectionFactory is null, cannot create media stream etc.");
            return false;
        }

        mMediaStream = mLivePlayer.getPeerConnectionFactory().createLocalMediaStream("ARDAMS");
        if (mMediaStream != null) {
            // The stream is flagged alive as soon as it exists; init and isVideoCapturing both
            // rely on this flag.
            setMediaStreamAlive(true);
        } else {
            return false;
        }

        mVideoTrack = mLivePlayer.getPeerConnectionFactory().createVideoTrack(VIDEO_TRACK_ID, mVideoSource);
        if (null != mVideoTrack) {
            mVideoTrack.setEnabled(true);
            if (mMediaStream.addTrack(mVideoTrack)) {
                LogUtil.v(TAG, "Local MediaStream success to add VideoTrack.");
            }
        }

        mAudioTrack = mLivePlayer.getPeerConnectionFactory().createAudioTrack(AUDIO_TRACK_ID, mAudioSource);
        if (null != mAudioTrack) {
            mAudioTrack.setEnabled(true);
            if (mMediaStream.addTrack(mAudioTrack)) {
                LogUtil.v(TAG, "Local MediaStream success to add AudioTrack.");
            }
        }

        return true;
    }

    /**
     * A missing camera reports E11004 and fails. An exception during camera setup is printed and
     * fails too, as a missing capturer does.
     */
    private boolean initLocalStreamInternal() {
        // The order matters: the capturer must exist before the video source can learn whether it
        // is a screencast, and both sources must exist before the stream's tracks are made from
        // them.
        LogUtil.v(TAG, "LocalStream initLocalStreamInternal in");
        if (mCameraEnumerator == null) {
            createCameraEnumeratorInternal();
        }

        // The enumerator may have been nulled by a camera error, disconnect or close, so it is
        // recreated above before devices are listed.
        String deviceNames[] = mCameraEnumerator.getDeviceNames();
        if (deviceNames.length == 0) {
            LogUtil.e(TAG, "##### Not found camera, cannot initialize local stream");
            reportError(Errors.E11004);
            return false;
        }

        try {
            // Returns null when the camera permission is missing, after reporting E11012.
            mVideoCapture = createVideoCaptureInternal();
            if (mVideoCapture == null) {
                LogUtil.e(TAG, "##### Failed to create video capture!");
                return false;
            }
            if (mLivePlayer.getPeerConnectionFactory() == null) {
                LogUtil.e(TAG, "Null peer connection factory, cannot initialize local stream");
                return false;
            }

            // The capturer must be initialized with the texture helper and the video source's
            // observer before startCapture, so that frames reach the source.
            surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread",
                    mLivePlayer.getEglBaseCtx());
            mVideoSource = mLivePlayer.getPeerConnectionFactory().createVideoSource(mVideoCapture.isScreencast());
            mVideoCapture.initialize(surfaceTextureHelper, mLivePlayer.getContext(), mVideoSource.getCapturerObserver());
            LogUtil.v(TAG, "initLocalStreamInternal, want capture format:[" + mWidth + "x" + mHeight + "," + mFps + "]");
            Size size = new Size(mWidth, mHeight);
            if (cameraSize != null && !cameraSize.isEmpty()) {
                if (mWidth != 0 && mHeight != 0)
                    size = CameraEnumerationAndroid.getClosestSupportedSize(cameraSize, mWidth, mHeight);
            }
            LogUtil.v(TAG, "initLocalStreamInternal, startCapture with [" + size.width + "x" + size.height + "," + mFps + "]");
            mVideoCapture.startCapture(size.width, size.height, mFps);
            // Capture is flagged here so that a later startVideoSource on this stream does not
            // start the camera again.
            mIsVideoCapturing = true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        MediaConstraints audioConstraints = new MediaConstraints();
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_ECHO_CANCELLATION_CONSTRAINT, "true"));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair(AUDIO_NOISE_SUPPRESSION_CONSTRAINT, "true"));

        mAudioSource = mLivePlayer.getPeerConnectionFactory().createAudioSource(audioConstraints);

        // Built last because its tracks are made from mVideoSource and mAudioSource.
        boolean mediaStreamReady = initLocalStreamMediaStreamInternal();
        if (!mediaStreamReady) {
            LogUtil.e(TAG, "ensureLocalMediaStreamReady return false");
            return false;
        }

        // CREATED is set only after every step succeeded; any earlier return false leaves init to
        // reset the state to INIT.
        mState = STREAM_STATE.CREATED;

        if (mObserver != null) {
            mObserver.played();
        }

        return true;
    }

    private int getCameraCount() {
        // Recreated lazily because the camera event handlers null the enumerator on error,
        // disconnect and close.
        if (mCameraEnumerator == null) {
            createCameraEnumeratorInternal();
        }
        return mCameraEnumerator.getDeviceNames().length;
    }

    private VideoCapturer createVideoCaptureInternal() {
        if (!Util.hasPermission(mLivePlayer.getContext(), "android.permission.CAMERA")) {
            LogUtil.w(TAG, "Camera error: " + Errors.E11012.message);
            reportError(Errors.E11012);
            return null;
        }
        // The next three steps must run in this order: duplicates are removed, the list is sorted,
        // and then cameraSize is filled in the sorted order.
        mVideoCapture = createCameraCapturer(mCameraEnumerator);
        removeRepeat();
        sortFormatList();
        formatCameraSize(formatList);
        return mVideoCapture;
    }

    /**
     * Appends one width/height pair per format to cameraSize and returns that same list.
     */
    private List<Size> formatCameraSize(Vector<LivePlayer.RTCCaptureFormat> formatList) {
        if (formatList != null) {
            for (int i = 0; i < formatList.size(); i++) {
                Size sou_size = new Size(0, 0);
                sou_size.width = formatList.get(i).width;
                sou_size.height = formatList.get(i).height;
                LogUtil.v(TAG, "Camera size: [" + sou_size.width + "x" + sou_size.height + "], " +
                        "framerate range:[" + formatList.get(i).framerate.min + "~" + formatList.get(i).framerate.max + "]");
                cameraSize.add(sou_size);
            }
        }
        return cameraSize;
    }


    private VideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();
        String deviceName = null;
        // With several cameras, the first one matching mFacing wins. With a single camera, or when
        // none matches, the first device is used, so a one-camera phone asked for FRONT still
        // opens its only camera.
        if (deviceNames.length > 1) {
            for (String devName : deviceNames) {
                if (mFacing == Enums.CameraFacing.FRONT && enumerator.isFrontFacing(devName)) {
                    deviceName = devName;
                    break;
                }
                if (mFacing == Enums.CameraFacing.BACK && enumerator.isBackFacing(devName)) {
                    deviceName = devName;
                    break;
                }
            }
        }

        if (deviceName == null) {
            deviceName = deviceNames[0];
        }

        LogUtil.i(TAG, "Using camera: " + deviceName);

        // Error, disconnect and close all null the enumerator so that the next camera count or
        // init rebuilds it; only an error is reported to the observer, as E11003.
        CameraVideoCapturer cameraVideoCapturer = enumerator.createCapturer(deviceName, new CameraVideoCapturer.CameraEventsHandler() {
            @Override
            public void onCameraError(String s) {
                LogUtil.e(TAG, "##### Camera error: " + s);
                mCameraEnumerator = null;
                reportError(Errors.E11003);
            }

            @Override
            public void onCameraDisconnected() {
                mCameraEnumerator = null;
                LogUtil.w(TAG, "Camera disconnected");
            }

            @Override
            public void onCameraFreezed(String s) {
                LogUtil.w(TAG, "Camera freezed!");
            }

            @Override
            public void onCameraOpening(String s) {
            }

            @Override
            public void onFirstFrameAvailable() {
                LogUtil.i(TAG, "Camera 1st frame available");
            }

            @Override
            public void onCameraClosed() {
                mCameraEnumerator = null;
                LogUtil.w(TAG, "Camera closed");
            }
        });
        // Formats are taken from the device actually chosen, not from the requested facing.
        List<CameraEnumerationAndroid.CaptureFormat> supportedFormats = enumerator.getSupportedFormats(deviceName);
        for (CameraEnumerationAndroid.CaptureFormat format : supportedFormats) {
            LogUtil.i(TAG, "Found supported formats: " + format.toString());
            formatList.add(new LivePlayer.RTCCaptureFormat(format));
        }
        if (cameraVideoCapturer instanceof Camera2Capturer) {
            LogUtil.i(TAG, "Create new camera 2 capturer");
            ((Camera2Capturer) cameraVideoCapturer).setCaptureRequestType(1);
        }
        return cameraVideoCapturer;
    }

    private void removeRepeat() {
        // An entry counts as a repeat when its size matches an earlier one either way round, so
        // 640x480 and a later 480x640 keep only 640x480. Each removal restarts the scan by
        // recursion, so when the outer call returns, no two entries match.
        for (int i = 0; i < formatList.size(); i++) {
            for (int j = i + 1; j < formatList.size(); j++) {
                if ((formatList.get(i).width == formatList.get(j).width && formatList.get(i).height == formatList.get(j).height)
                        || (formatList.get(i).width == formatList.get(j).height && formatList.get(i).height == formatList.get(j).width)) {
                    formatList.remove(j);
                    removeRepeat();
                }
            }
        }
    }

    private void removeToBig() {
        for (int i = 0; i < formatList.size(); i++) {
            if (formatList.get(i).width > MAX_VIDEO_WIDTH || formatList.get(i).height > MAX_VIDEO_HEIGHT) {
                formatList.remove(i);
                removeToBig();
            }
        }
    }

    private void sortFormatList() {
        // Exchange sort by pixel area, smallest first; for example 640x480 (307200) ends up before
        // 1280x720 (921600), and 1920x1080 (2073600) goes last.
        for (int i = 0; i < formatList.size(); i++) {
            for (int j = i + 1; j < formatList.size(); j++) {
                if ((formatList.get(i).width * formatList.get(i).height) > (formatList.get(j).width * formatList.get(j).height)) {
                    LivePlayer.RTCCaptureFormat tempFormat = formatList.get(i);
                    formatList.set(i, formatList.get(j));
                    formatList.set(j, tempFormat);
                }
            }
        }
    }
}
