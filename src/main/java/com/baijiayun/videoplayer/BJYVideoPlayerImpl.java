/*
 * Wraps a player engine behind the IBJYVideoPlayer API. It builds local or online data sources,
 * loads online video info by id and token in the background, and passes engine status, events and
 * errors to lists of registered listeners. EventHub counter ticks drive the periodic position and
 * buffer callbacks and the breakpoint updates. Shared fields connect the flows: startOffset holds
 * the pending start or seek second, seekTargetSecond holds back progress callbacks while a seek is
 * in flight, and needsReapplySettings restores looping and speed after a reset. bindPlayerView
 * must come before any call that touches statistics or the screen-on flag, and release tears
 * everything down without rebuilding it.
 */
package com.baijiayun.videoplayer;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.WindowManager;

import com.baijiayun.constant.MediaPlayerDebugInfo;
import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.download.DownloadModel;
import com.baijiayun.playback.context.LPError;
import com.baijiayun.playback.dataloader.PlayerDataLoader;
import com.baijiayun.playback.util.LPRxUtils;
import com.baijiayun.playback.util.PBUtils;
import com.baijiayun.videoplayer.bean.BJYVideoInfo;
import com.baijiayun.videoplayer.bean.VideoItem;
import com.baijiayun.videoplayer.event.OnCounterListener;
import com.baijiayun.videoplayer.event.OnErrorEventListener;
import com.baijiayun.videoplayer.event.OnPlayerEventListener;
import com.baijiayun.videoplayer.listeners.OnBufferedUpdateListener;
import com.baijiayun.videoplayer.listeners.OnBufferingListener;
import com.baijiayun.videoplayer.listeners.OnPlayerErrorListener;
import com.baijiayun.videoplayer.listeners.OnPlayerReportListener;
import com.baijiayun.videoplayer.listeners.OnPlayerStatusChangeListener;
import com.baijiayun.videoplayer.listeners.OnPlayingTimeChangeListener;
import com.baijiayun.videoplayer.listeners.OnSeekCompleteListener;
import com.baijiayun.videoplayer.listeners.OnTokenInvalidListener;
import com.baijiayun.videoplayer.log.BJLog;
import com.baijiayun.videoplayer.player.IPlayer;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.player.EventHub;
import com.baijiayun.videoplayer.player.engine.DefaultPlayer;
import com.baijiayun.videoplayer.player.error.PlayerError;
import com.baijiayun.videoplayer.statistics.PlayStatistics;
import com.baijiayun.videoplayer.util.VideoDataSourceHelper;
import com.baijiayun.videoplayer.widget.BJYPlayerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * BJYVideoPlayer implement class
 */
class BJYVideoPlayerImpl implements IBJYVideoPlayer {
    /**
     * Engine that most calls delegate to. The constructor creates it, and only release sets it
     * back to null.
     */
    private IPlayer internalPlayer;
    /**
     * 网课播放组件
     */
    private BJYPlayerView playerView;
    /**
     * Created in bindPlayerView, so it is null before that call and after release.
     */
    private PlayStatistics statistics;
    private PlayerDataLoader dataLoader;
    private VideoDataSourceHelper dataSource;
    /**
     * Handle of the pending video info request. loadVideo disposes the previous handle before
     * starting a new load, so only the latest request's callbacks reach this object.
     */
    private Disposable videoLoadDisposable; // video get 请求
    /**
     * Drives counterListener. The interval starts at 1000, and setPlayRate divides it by the rate.
     */
    private EventHub eventHub;

    /**
     * Stays null until enableBreakPointMemory is called. Once set, play() without an argument
     * resumes from the stored breakpoint for the current video id.
     */
    private BreakPointMemory breakPointMemory;
    /**
     * Used as the restart second when a -88011 error switches CDN.
     */
    private int lastPosition; // last arrived counter callback position

    private OnTokenInvalidListener tokenInvalidListener;
    /**
     * CopyOnWriteArrayList iterates over a snapshot, so a listener that adds a listener or clears
     * the lists during dispatch does not break the loop.
     */
    private CopyOnWriteArrayList<OnPlayerErrorListener> playerErrorListeners;
    private CopyOnWriteArrayList<OnPlayerStatusChangeListener> statusChangeListeners;
    private CopyOnWriteArrayList<OnPlayingTimeChangeListener> playingTimeListeners;
    private CopyOnWriteArrayList<OnBufferedUpdateListener> bufferedUpdateListeners;
    private CopyOnWriteArrayList<OnBufferingListener> bufferingListeners;
    private CopyOnWriteArrayList<OnSeekCompleteListener> seekCompleteListeners;

    private String token;
    /**
     * Stored so the 403 reload and rePlay can repeat the same request.
     */
    private String loadParam; // param to load id data
    /**
     * When true, onPause leaves playback running.
     */
    private boolean supportBackgroundAudio = true;
    private boolean wasPlayingBeforePause = false;
    private boolean autoPlay; // 是否加载视频信息完成后自动播放
    private boolean supportLooping = false; // 是否需要播放结束自动重新播放
    private boolean needsReapplySettings = false; // flag if needs to reapply settings
    private float playRate; // 当前的播放速度
    /**
     * In seconds. It also holds a seek requested while the engine cannot seek, and the resume
     * point after a definition change or a reload.
     */
    private int startOffset; // 起始播放位置
    /**
     * A value of -1 means no seek is pending. Otherwise counter ticks below this second are not
     * forwarded to playing-time listeners.
     */
    private int seekTargetSecond; // current pending seek second target

    /**
     * Sets the defaults of auto play and rate 1.0, then creates the engine and wires the listeners
     * right away. The view and statistics arrive later through bindPlayerView.
     */
    BJYVideoPlayerImpl() {
        autoPlay = true;
        playRate = 1.0f;
        startOffset = 0;
        seekTargetSecond = -1;
        playerErrorListeners = new CopyOnWriteArrayList<>();
        statusChangeListeners = new CopyOnWriteArrayList<>();
        playingTimeListeners = new CopyOnWriteArrayList<>();
        bufferedUpdateListeners = new CopyOnWriteArrayList<>();
        bufferingListeners = new CopyOnWriteArrayList<>();
        seekCompleteListeners = new CopyOnWriteArrayList<>();
        dataLoader = new PlayerDataLoader();
        dataSource = new VideoDataSourceHelper();
        eventHub = new EventHub(1000);
        initPlayer();
    }

    private void initPlayer() {
        internalPlayer = new DefaultPlayer();
        attachListeners();
    }

    /**
     * Points the counter and the three engine callbacks at this class's inner listeners.
     * detachListeners undoes this with nulls.
     */
    private void attachListeners() {
        eventHub.setOnCounterListener(counterListener);
        if (internalPlayer != null) {
            internalPlayer.setOnPlayerStatusChangeListener(statusListener);
            internalPlayer.setOnPlayerEventListener(playerEventListener);
            internalPlayer.setOnErrorEventListener(errorListener);
        }
    }

    private void detachListeners() {
        eventHub.setOnCounterListener(null);
        if (internalPlayer != null) {
            internalPlayer.setOnPlayerStatusChangeListener(null);
            internalPlayer.setOnPlayerEventListener(null);
            internalPlayer.setOnErrorEventListener(null);
        }
    }

    /**
     * Hands the current data source to the engine. Playback starts here only if autoPlay is set;
     * otherwise the caller must call play().
     */
    private void loadDataSourceAndPlay() {
        BJLog.d("loadDataSourceAndTryToPlay");
        internalPlayer.setDataSource(dataSource);

        if (autoPlay) {
            play();
        }
    }

    @Override
    public void bindPlayerView(BJYPlayerView playerView) {
        this.playerView = playerView;
        statistics = new PlayStatistics(playerView.getContext());
        statistics.bindPlayer(internalPlayer);
        this.playerView.setVideoPlayer(internalPlayer);
        BJLog.d("bindPlayerView");
    }

    @Override
    public void setUserInfo(String userId, String userName) {
        statistics.setUserInfo(userId, userName);
        BJLog.d("setUserInfo");
    }

    @Override
    public void setupLocalVideoWithFilePath(String filePath) {
        BJLog.d("setupLocalVideoWithFilePath");
        // An empty path or one starting with "http" is rejected with -6, and a missing file with
        // -7. Both checks return before reset, so the current playback is left untouched.
        if (TextUtils.isEmpty(filePath) || filePath.startsWith("http")) {
            notifyError(-6, "invalid path:" + filePath);
            return;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            notifyError(-7, "file not exist:" + filePath);
            return;
        }

        // Reset first so the engine takes the new source from a clean state and the settings are
        // flagged for reapplying.
        reset();
        dataSource.makeLocalVideoItem(filePath);
        statistics.onlineVideo = false;
        loadDataSourceAndPlay();
    }

    @Override
    public void setupLocalVideoWithDownloadModel(DownloadModel model) {
        BJLog.d("setupLocalVideoWithDownloadModel");
        reset();
        dataSource.makeLocalVideoItem(model);
        statistics.onlineVideo = false;
        loadDataSourceAndPlay();
    }

    @Override
    public void setupOnlineVideoWithId(long videoId, String token) {
        BJLog.d("setupOnlineVideoWithId");
        setupOnlineVideoWithId(videoId, token, "");
    }

    @Override
    public void setupOnlineVideoWithId(long videoId, String token, String loadParam) {
        // The id, token and loadParam are kept for later retries. The load runs in the background,
        // and playback starts in onVideoItemLoaded when autoPlay is set.
        reset();
        dataSource.setRuntimeVideoId(videoId);
        this.token = token;
        this.loadParam = loadParam;
        loadVideo(videoId, token, loadParam);
        statistics.onlineVideo = true;
    }

    @Override
    public void setupOnlineVideoWithVideoItem(VideoItem videoItem) {
        // Unlike the id path, this sets the source directly and never calls play(), even when
        // autoPlay is set.
        reset();
        dataSource.setVideoItem(videoItem);
        dataSource.makeOnlineVideoItem();
        internalPlayer.setDataSource(dataSource);
        statistics.onlineVideo = true;
    }

    @Override
    public void play() {
        // Prefers the remembered breakpoint when memory is on and video info is known; otherwise
        // it uses startOffset. For example, a seek(30) issued while idle leaves startOffset at 30,
        // so play() starts at 30.
        if (breakPointMemory != null && getVideoInfo() != null) {
            play(breakPointMemory.getBreakPoint(getVideoInfo().getVideoId())); // in seconds
        } else {
            play(startOffset); // in seconds
        }
    }

    @Override
    public void play(int startOffset) {
        BJLog.d("play offset : " + startOffset);
        // Records the position being left. It only stores anything while the engine is in
        // STATE_STARTED.
        saveBreakPoint();
        this.startOffset = startOffset;
        switch (getPlayerStatus()) {
            // When prepared, the engine gets the offset in ms and is also sought for a positive
            // offset. For example, play(45) calls start(45000) and then seek(45), which calls
            // seekTo(45000).
            case STATE_PREPARED:
                BJLog.d("STATE_PREPARED start : " + startOffset);
                internalPlayer.start(startOffset * 1000);
                if (startOffset > 0) {
                    seek(startOffset);
                }
                break;
            // When already playing, only a seek happens, so playback carries on from the new
            // point.
            case STATE_STARTED:
                BJLog.d("STATE_STARTED start : " + startOffset);
                seek(startOffset);
                break;
            default:
                BJLog.d("default start : " + startOffset);
                internalPlayer.start(startOffset * 1000);
                break;
        }
        // Throws if no view is bound.
        keepScreenOn(true);
    }

    @Override
    public void pause() {
        BJLog.d("pause");
        internalPlayer.pause();
        saveBreakPoint();
        keepScreenOn(false);
    }

    @Override
    public boolean isPlaying() {
        return internalPlayer.isPlaying();
    }

    @Override
    public void stop() {
        BJLog.d("stop");
        internalPlayer.stop();
        keepScreenOn(false);
    }

    @Override
    public void seek(int startOffset) {
        // In idle or initialized state the target only replaces startOffset, which the next play()
        // uses. No statistics or engine call is made.
        if (getPlayerStatus() == PlayerStatus.STATE_IDLE || getPlayerStatus() == PlayerStatus.STATE_INITIALIZED) {
            // if in these states, we can't seek, we cache seek target value
            this.startOffset = startOffset;
            return;
        }
        statistics.onSeek();
        // The offset is converted from seconds to ms, so 12 becomes 12000.
        internalPlayer.seekTo(startOffset * 1000); // seek in ms
    }

    @Override
    public void setPlayRate(float playRate) {
        BJLog.d("setPlayRate : " + playRate);
        // Rates outside 0.5 to 2.0 are ignored silently, leaving playRate and the counter interval
        // unchanged.
        if (playRate < 0.5f) {
            return;
        }
        if (playRate > 2.0f) {
            return;
        }
        internalPlayer.setSpeed(playRate);
        this.playRate = playRate;

        // The interval shrinks with speed, so ticks land about once per second of media. At rate
        // 1.5 it is (int) 666.67, which is 666; at 0.5 it is 2000.
        eventHub.setCounterInterval((int) (1000 / playRate));
    }

    @Override
    public boolean changeDefinition(VideoDefinition definition) {
        BJLog.d("changeDefinition : " + definition);
        // Choosing the current definition returns false with no reload.
        if (definition == dataSource.getSelectedDefinition()) {
            return false;
        }

        // 对于Online Video，若不存在Definition所对应的VideoItem，则直接返回false
        if (!dataSource.hasDefinition(definition) && dataSource.isOnlineVideo()) {
            return false;
        }

        // Local videos skip the availability check above and switch straight away.
        dataSource.changeSelectedDefinition(definition); // 修改当前播放数据源的definition
        // Statistics get the new definition type and the size of the new play item, or 0 when
        // there is no item.
        statistics.onDefinitionChange(definition.getType(), dataSource.getPlayItem() == null ? 0L : dataSource.getPlayItem().size);
        // The current second is kept before reset so play() resumes there. If breakpoint memory is
        // enabled, play() uses the stored breakpoint instead.
        startOffset = getCurrentPosition();
        reset();
        internalPlayer.setDataSource(dataSource);
        play();
        return true;
    }

    @Override
    public void setPreferredDefinitions(Iterable<VideoDefinition> itemIterable) {
        dataSource.setPreferredDefinitions(itemIterable);
    }

    @Override
    public PlayerStatus getPlayerStatus() {
        return internalPlayer.getPlayerState();
    }

    @Override
    public
    @Nullable
    BJYVideoInfo getVideoInfo() {
        return dataSource.getRuntimeVideoInfo();
    }

    @Override
    public boolean isPlayLocalVideo() {
        return !dataSource.isOnlineVideo();
    }

    @Override
    public MediaPlayerDebugInfo getMediaPlayerDebugInfo() {
        return new MediaPlayerDebugInfo(internalPlayer.getMediaPlayer());
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void supportBackgroundAudio(boolean supportBackgroundAudio) {
        this.supportBackgroundAudio = supportBackgroundAudio;
    }

    @Override
    public void supportLooping(boolean looping) {
        BJLog.d("set support looping : " + looping);
        // The engine is only touched when the value differs. The flag is still stored so
        // applyPlaybackSettings can restore it after a reset.
        if (looping != internalPlayer.isLooping()) {
            internalPlayer.setLooping(looping);
        }
        supportLooping = looping;
    }

    @Override
    public void enableBreakPointMemory(Context context) {
        BJLog.d("enable break point memory");
        // Only the first context is used; later calls keep the existing memory.
        if (breakPointMemory == null) {
            breakPointMemory = new BreakPointMemory(context);
        }
    }

    @Override
    public void supportAdvertisement(boolean enable) {
    }

    /**
     * Each listener receives its own new PlayerError with the same code and message.
     */
    private void notifyError(int code, String errorMsg) {
        for (OnPlayerErrorListener listener : playerErrorListeners) {
            listener.onError(new PlayerError(code, errorMsg));
        }
    }

    @Override
    public void setOnTokenInvalidListener(OnTokenInvalidListener listener) {
        this.tokenInvalidListener = listener;
    }

    @Override
    public void addOnPlayerStatusChangeListener(OnPlayerStatusChangeListener listener) {
        statusChangeListeners.add(listener);
    }

    @Override
    public void addOnPlayingTimeChangeListener(OnPlayingTimeChangeListener listener) {
        playingTimeListeners.add(listener);
    }

    @Override
    public void addOnBufferUpdateListener(OnBufferedUpdateListener listener) {
        bufferedUpdateListeners.add(listener);
    }

    @Override
    public void addOnBufferingListener(OnBufferingListener listener) {
        bufferingListeners.add(listener);
    }

    @Override
    public void addOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListeners.add(listener);
    }

    @Override
    public void addOnPlayerErrorListener(OnPlayerErrorListener listener) {
        playerErrorListeners.add(listener);
    }

    /**
     * Truncates ms to whole seconds, so 59999 becomes 59. It returns 0 once the engine has been
     * released.
     */
    @Override
    public int getCurrentPosition() {
        if (internalPlayer != null) {
            return internalPlayer.getCurrentPosition() / 1000;
        }
        return 0;
    }

    @Override
    public int getDuration() {
        if (internalPlayer != null) {
            return internalPlayer.getDuration() / 1000;
        }
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        if (internalPlayer != null) {
            return internalPlayer.getBufferedPercentage();
        }
        return 0;
    }

    @Override
    public float getPlayRate() {
        return playRate;
    }

    /**
     * Clears any pending seek target even when the engine is gone. The flag makes statusListener
     * reapply looping and speed at the next STATE_STARTED.
     */
    private void reset() {
        seekTargetSecond = -1;
        if (internalPlayer == null) {
            return;
        }

        internalPlayer.reset();
        needsReapplySettings = true;
    }

    private void applyPlaybackSettings() {
        // 某些设置会在reset时被重置，所以在适当时机需要重新应用设置
        internalPlayer.setLooping(supportLooping);
        internalPlayer.setSpeed(playRate);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        // This function need pay attention, playerEngine maybe have been destroy
        wasPlayingBeforePause = getPlayerStatus() == PlayerStatus.STATE_STARTED;
        // Pauses only when background audio is disabled; otherwise playback keeps going behind
        // other screens.
        if (getPlayerStatus() == PlayerStatus.STATE_STARTED && !supportBackgroundAudio) {
            pause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        // Resumes only what this class paused: the state is paused, background audio is off, and
        // playback was running at the last ON_PAUSE.
        if (getPlayerStatus() == PlayerStatus.STATE_PAUSED && !supportBackgroundAudio && wasPlayingBeforePause) {
            play();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        // A destroyed lifecycle owner releases the engine and every collaborator.
        release();
    }

    private void loadVideo(long videoId, String token, String param) {
        BJLog.d("load video item");
        // Drops any earlier request so its callbacks cannot overwrite the new source.
        LPRxUtils.dispose(videoLoadDisposable);
        // The subscription is kept for disposal. Success goes to onVideoItemLoaded, and failure
        // goes to onVideoLoadFailed with the same id and param, so a token retry can repeat the
        // request.
        videoLoadDisposable = dataLoader.loadVideoItem(videoId, token, param)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(videoItem -> onVideoItemLoaded(videoItem),
                        e -> onVideoLoadFailed(videoId, param, e));
    }

    private void onVideoItemLoaded(VideoItem videoItem) {
        // Builds the online play item from the loaded info, reports its URI, CDN, definition and
        // size to statistics, then hands it to the engine.
        dataSource.setVideoItem(videoItem);
        dataSource.makeOnlineVideoItem();
        BJLog.d("load video success " + dataSource.getVideoUri());
        statistics.onVideoLoaded(dataSource.getVideoUri(), videoItem,
                dataSource.getSelectedDefinition(), dataSource.getVideoCDN(),
                dataSource.getPlayItem() == null ? 0L : dataSource.getPlayItem().size);
        loadDataSourceAndPlay();
    }

    private void onVideoLoadFailed(long videoId, String param, Throwable throwable) {
        BJLog.d("load video item fail : " + throwable.getMessage());
        LPError error = PBUtils.convertException(throwable);
        int errorCode = error.getCode();
        // Codes 5101 to 5103 go to tokenInvalidListener when one is set. It gets the video id and
        // a callback that reloads with a new token, keeping the same id and param. Without that
        // listener they are reported like any other error.
        if (errorCode >= 5101 && errorCode <= 5103) {
            // token过期/无效时，返回相关错误码，抛给用户进行处理
            if (tokenInvalidListener == null) {
                notifyError(error.getCode(), error.getMessage());
            } else {
                tokenInvalidListener.onTokenInvalid(dataSource.getRuntimeVideoInfo().getVideoId(), newToken -> retryLoadVideo(videoId, param, newToken));
            }
        } else {
            notifyError(error.getCode(), error.getMessage());
        }
    }

    /**
     * loadVideo disposes any request still pending before it issues the new one.
     */
    private void retryLoadVideo(long videoId, String param, String newToken) {
        loadVideo(videoId, newToken, param);
    }

    /**
     * Runs on each counter tick. It reads position and duration in whole seconds and skips the
     * tick when the duration is not yet positive or the position is negative.
     */
    private OnCounterListener counterListener = new OnCounterListener() {
        @Override
        public void onCounterUpdated() {
            int position = getCurrentPosition();
            int duration = getDuration();
            int bufferedPercentage = getBufferPercentage();
            if (duration <= 0 || position < 0) {
                return;
            }
            lastPosition = position;

            // With no pending seek (-1), every tick passes. After a seek to 30, ticks at 12 are
            // withheld, a tick at 30 is forwarded but keeps the target, and a tick at 31 is
            // forwarded and clears it. Reaching the duration also clears it, so a seek to the very
            // end does not stall.
            if (position >= seekTargetSecond) {
                if (position > seekTargetSecond || position == duration) {
                    seekTargetSecond = -1;
                }
                for (OnPlayingTimeChangeListener listener : playingTimeListeners) {
                    listener.onPlayingTimeChange(position, duration);
                }
            }
            // Buffer progress is sent on every counted tick, even while playing-time callbacks are
            // held back.
            for (OnBufferedUpdateListener listener : bufferedUpdateListeners) {
                listener.onBufferedPercentageChange(bufferedPercentage);
            }
            // The breakpoint is only refreshed for positive video ids while playback is in
            // STATE_STARTED.
            if (breakPointMemory != null && getVideoInfo() != null && getVideoInfo().getVideoId() > 0
                    && getPlayerStatus() == PlayerStatus.STATE_STARTED) {
                breakPointMemory.updateBreakPoint(getVideoInfo().getVideoId(), position, duration);
            }
        }
    };

    /**
     * Statistics see each state first. The first STATE_STARTED after a reset then reapplies
     * looping and speed, and only after that are public listeners told.
     */
    private OnPlayerStatusChangeListener statusListener = new OnPlayerStatusChangeListener() {
        @Override
        public void onStatusChange(final PlayerStatus newPlayerStatus) {
            statistics.onStatusChange(newPlayerStatus);
            if (needsReapplySettings && newPlayerStatus == PlayerStatus.STATE_STARTED) {
                needsReapplySettings = false;
                applyPlaybackSettings();
            }

            for (OnPlayerStatusChangeListener listener : statusChangeListeners) {
                listener.onStatusChange(newPlayerStatus);
            }
        }
    };

    /**
     * Logs the error and feeds it to the event hub and statistics before the code-specific
     * handling below.
     */
    private OnErrorEventListener errorListener = new OnErrorEventListener() {
        @Override
        public void onErrorEvent(int what, Bundle bundle) {
            BJLog.e("BJYVideoPlayerImpl", "onError : code = " + what + ", Message = " +
                    (bundle == null ? "no message" : bundle.toString()));
            BJLog.d("error event : code = " + what + ", Message = " +
                    (bundle == null ? "no message" : bundle.toString()));

            eventHub.handleEvent(what, bundle);
            statistics.handleEvent(what, bundle);

            switch (what) {
                case -88019:
                    // A reload happens only when the bundle carries 403 in int_arg1. Otherwise a
                    // -88019 error is not passed to error listeners.
                    boolean retry = bundle == null ? false : bundle.getInt("int_arg1", 0) == 403;
                    if (retry) {
                        // reload the video info and continue from the current position
                        long videoId = dataSource.getRuntimeVideoInfo().getVideoId();
                        // The state and second are captured before the reload resets anything, so
                        // playback can continue from the same point.
                        PlayerStatus status = getPlayerStatus();
                        startOffset =  getCurrentPosition();
                        loadVideo(videoId, token, loadParam);
                        // Playback is restarted only if it was running when the error arrived.
                        if (status == PlayerStatus.STATE_STARTED) {
                            play();
                        }

                    }
                    break;
                case -88011: // 视频资源文件有问题
                    // When another CDN is available, playback restarts from the last counted
                    // second on it, starting only if autoPlay is set. When none is left, listeners
                    // get the bundle's string_data, or "no message".
                    if (dataSource.switchCDN()) {
                        startOffset = lastPosition;
                        reset();
                        statistics.onCdnSwitch(dataSource.getVideoUri(), dataSource.getVideoCDN());
                        loadDataSourceAndPlay();
                    } else {
                        String errorMsg = "no message";
                        if (bundle != null && !TextUtils.isEmpty(bundle.getString("string_data"))) {
                            errorMsg = bundle.getString("string_data");
                        }
                        notifyError(what, errorMsg);
                    }
                    break;
                default:
                    // Any other code reaches listeners with the bundle's text form.
                    notifyError(what, bundle == null ? "no message" : bundle.toString());
                    break;
            }
            // The bundle is cleared after every handler has run, so listeners must copy any values
            // during the call.
            if (bundle != null) {
                bundle.clear();
            }
        }
    };

    /**
     * Every event goes to the event hub and statistics before the switch handles the ones this
     * class reacts to.
     */
    private OnPlayerEventListener playerEventListener = new OnPlayerEventListener() {
        @Override
        public void onPlayerEvent(int event, Bundle bundle) {
            eventHub.handleEvent(event, bundle);
            statistics.handleEvent(event, bundle);
            switch (event) {
                case -99014: // seek complete
                    for (OnSeekCompleteListener listener : seekCompleteListeners) {
                        listener.onSeekComplete();
                    }
                    BJLog.d("seek complete " + getCurrentPosition());
                    // Once the seek lands, the new position is saved as a breakpoint and the
                    // target is cleared, so playing-time callbacks resume.
                    saveBreakPoint();
                    seekTargetSecond = -1;
                    break;
                case -99011: // buffering end
                    for (OnBufferingListener listener : bufferingListeners) {
                        listener.onBufferingEnd();
                    }
                    break;
                case -99010: // buffering start
                    for (OnBufferingListener listener : bufferingListeners) {
                        listener.onBufferingStart();
                    }
                    break;
                case -99016: // playback complete
                    for (OnPlayingTimeChangeListener listener : playingTimeListeners) {
                        // Reports the duration as both position and duration, so listeners see the
                        // end even if the last tick was missed. For example, 125400 ms gives (125,
                        // 125).
                        listener.onPlayingTimeChange(internalPlayer.getDuration() / 1000, internalPlayer.getDuration() / 1000);
                    }
                    seekTargetSecond = -1;
                    break;
                case -99017: // video size changed
                    if (bundle != null) {
                        // The frame size and aspect ratio parts are forwarded only when a view is
                        // bound.
                        int width = bundle.getInt("int_arg1");
                        int height = bundle.getInt("int_arg2");
                        int sarNum = bundle.getInt("int_arg3");
                        int sarDen = bundle.getInt("int_arg4");
                        if (playerView != null) {
                            playerView.onVideoSizeChange(width, height, sarNum, sarDen);
                        }
                    }
                    break;
                case -99018: // render can be bound
                    if (playerView != null) {
                        playerView.bindRender();
                        playerView.showWaterMark(dataSource.getWatermark());
                    }
                    break;
                case -99013: // seek target in ms
                    // The target arrives in ms and is stored in seconds, so 30500 becomes 30.
                    seekTargetSecond = bundle.getInt("int_data") / 1000;
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void release() {
        detachListeners();
        clearListeners();

        if (dataLoader != null) {
            dataLoader.cancel();
            dataLoader = null;
        }

        if (statistics != null) {
            statistics.release();
            statistics = null;
        }

        if (breakPointMemory != null) {
            breakPointMemory.release();
            breakPointMemory = null;
        }

        if (dataSource != null) {
            dataSource.release();
            dataSource = null;
        }

        if (internalPlayer != null) {
            internalPlayer.stop();
            internalPlayer.destroy();
            internalPlayer = null;
        }

        LPRxUtils.dispose(videoLoadDisposable);
        playerView = null;
    }

    /**
     * Empties every public listener list and drops the token callback, so no later event reaches
     * caller code.
     */
    private void clearListeners() {
        tokenInvalidListener = null;
        playerErrorListeners.clear();
        playingTimeListeners.clear();
        bufferedUpdateListeners.clear();
        bufferingListeners.clear();
        seekCompleteListeners.clear();
        statusChangeListeners.clear();
    }

    @Override
    public void addReportListener(OnPlayerReportListener listener) {
        // Requires bindPlayerView first, since statistics is created there.
        statistics.addReportListener(listener);
    }

    @Override
    public void rePlay() {
        if (!isPlayLocalVideo()) {
            // An online video is set up again by id with the stored token and loadParam.
            // play() then runs right away, without waiting for the reload.
            setupOnlineVideoWithId(dataSource.getRuntimeVideoInfo().getVideoId(), token, loadParam);
        }
        // For a local video this uses the breakpoint or startOffset, like any other call to
        // play().
        play();
    }

    /**
     * Saves only for positive video ids while the engine is in STATE_STARTED, and only when
     * breakpoint memory is enabled.
     */
    private void saveBreakPoint() {
        if (breakPointMemory != null && getVideoInfo() != null && getVideoInfo().getVideoId() > 0
                && getPlayerStatus() == PlayerStatus.STATE_STARTED) {
            breakPointMemory.saveBreakPoint(getVideoInfo().getVideoId(), getCurrentPosition(), getDuration());
        }
    }

    private void keepScreenOn(boolean keep) {
        // The flag is only changed when the view's context is an Activity; any other context makes
        // this a no-op after the null check.
        if (playerView == null) {
            throw new IllegalStateException("playerView is null, call bindPlayerView first!");
        }
        if (playerView.getContext() instanceof Activity) {
            final Activity activity = (Activity) playerView.getContext();
            if (keep) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

}
