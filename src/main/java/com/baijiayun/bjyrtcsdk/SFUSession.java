/*
 * Runs one media session over a JSON-RPC router. It publishes the local stream through a single
 * Publisher, subscribes to remote users through one Subscriber per user id, and turns signaling
 * replies and notifications into observer callbacks. Outgoing requests go through sendMsg2Router.
 * Incoming ones enter parseMsg, are mapped to a message type, and are handled on the LivePlayer
 * executor after a hop through its main handler. The maps subscribers, mStreamParamsMap and
 * mAutoPlayGroup and the list mAllPeers are keyed by user id and shared by all handlers. A router
 * must be set before anything is sent, and a remote user must be announced by a pub-ready message
 * before it can be subscribed.
 */
package com.baijiayun.bjyrtcsdk;

import android.util.Log;

import com.baijiayun.bjyrtcsdk.Common.BJYRtcStats;
import com.baijiayun.bjyrtcsdk.Common.Configs;
import com.baijiayun.bjyrtcsdk.Common.Enums;
import com.baijiayun.bjyrtcsdk.Common.Errors;
import com.baijiayun.bjyrtcsdk.Peer.Peer;
import com.baijiayun.bjyrtcsdk.Peer.Publisher;
import com.baijiayun.bjyrtcsdk.Peer.PublisherObserver;
import com.baijiayun.bjyrtcsdk.Peer.Subscriber;
import com.baijiayun.bjyrtcsdk.Peer.SubscriberObserver;
import com.baijiayun.bjyrtcsdk.Stream.RemoteStream;
import com.baijiayun.bjyrtcsdk.Stream.StreamParams;
import com.baijiayun.bjyrtcsdk.Util.JRPCUtil;
import com.baijiayun.bjyrtcsdk.Util.LogUtil;
import com.baijiayun.bjyrtcsdk.Util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.PeerConnection;

public class SFUSession {
    private static final String TAG = "bjyrtc-SFUSession";
    /**
     * User id of this client. It keys the local stream in mStreamParamsMap, is sent as uuid in
     * publish and subscribe requests, and is compared against in unpublish notifications to tell a
     * self-unpublish from a remote one.
     */
    String mLocalUserId;
    /**
     * Carries all outgoing messages and receives error reports. While it is null, sendMsg2Router
     * and observerError do nothing and unpublish returns at once.
     */
    private JRPCRouter mRouter;
    SFUSessionOptions mOptions;
    /**
     * Callbacks for the pending publish. handleMessagePubAnswer calls onFinished or onError on
     * them, and handleMessageError calls onError while the publisher is still PUBLISHING.
     */
    private AsyncTaskEvents mPubTaskEvents;
    /**
     * Callbacks for the pending unpublish. handleMessageUnPublished completes them on a result
     * reply, and handleMessageError fails them while the publisher is UNPUBLISHING.
     */
    private AsyncTaskEvents mUnPubTaskEvents;
    /**
     * Created by the first publish call and reused by later ones; dispose closes it and sets it
     * back to null.
     */
    Publisher mPublisher;
    /**
     * Server list text, set by setMediaServerAddress or taken from the servers field by
     * handleMessageGetServers.
     */
    private String mMediaServersAddress;
    /**
     * judge the publisher is in republishing
     */
    boolean isInRepublishing;
    /**
     * Name of the media server from the last successful publish answer; it is reported in
     * publishFailed when the server ends our own stream abnormally.
     */
    private String mPubServer;
    private String sessionId;
    private String tokenId;
    /**
     * Single observer, replaced by addObserver. Several callbacks call it directly, so it has to
     * be set before publishing, subscribing or receiving messages.
     */
    SFUSessionObserver sessionObserver;

    /**
     * Decides the session name passed with every router message and error. Only the camera-master
     * type reports authenticated after join and lets subscribers switch on their own.
     */
    Enums.BJYSessionType sessionType = Enums.BJYSessionType.BJY_SESSION_CAMERA_MASTER;

    /**
     * Only DISPOSED is checked in this class; once dispose sets it, new incoming messages, offers
     * and stats callbacks are dropped.
     */
    Configs.SFUSessionState mSessionState = Configs.SFUSessionState.INIT;

    // uid -> subscriber
    ConcurrentHashMap<String, Subscriber> subscribers = new ConcurrentHashMap<>();
    // uid -> stream params
    private ConcurrentHashMap<String, StreamParams> mStreamParamsMap = new ConcurrentHashMap<>();

    // uid -> SFUSessionAutoPlayConfig
    ConcurrentHashMap<String, SFUSessionAutoPlayConfig> mAutoPlayGroup = new ConcurrentHashMap<>();

    /**
     * We treat all sub which is in pub message as publisher. because no one can loop back itself From here we also can know
     * all sub
     */
    private List<String> mAllPeers = new ArrayList<>();
    /**
     * Supplies the local stream, executor, main handler, codec and encoder settings; callbacks and
     * handlers return early while it is null or disposing.
     */
    LivePlayer mLivePlayer;

    /**
     * enable peer stats report
     */
    private boolean mEnableLogReport;
    /**
     * Filled from stun_servers in the join reply and passed into each Peer's parameters when
     * publish or subscribe builds one.
     */
    private List<PeerConnection.IceServer> mIceServers = new ArrayList<>();

    /**
     * Keeps the options object itself, not a copy, so raising its key frame interval below also
     * changes it for anyone else holding the same options.
     */
    public SFUSession(String tokenId, String uid, SFUSessionOptions mOptions, LivePlayer mLivePlayer) {
        this.tokenId = tokenId;
        this.mLocalUserId = uid;
        this.mOptions = mOptions;
        this.mLivePlayer = mLivePlayer;
        // enforce a minimum video key frame interval
        if (this.mOptions.getKeyframeInterval() < 1000) {
            // For example, an interval of 500 is raised to 1000, while 3000 is kept; the value
            // later goes out as firPeriod in the publish request.
            this.mOptions.setKeyframeInterval(1000);
        }
        LogUtil.i(TAG, "ctor" + Util.getThreadInfo());
        LogUtil.i(TAG, "video key frame interval: "+this.mOptions.getKeyframeInterval());
    }

    /**
     * Replaces any earlier observer rather than adding a second one.
     */
    public void addObserver(SFUSessionObserver observer) {
        this.sessionObserver = observer;
    }

    /**
     * Marks the session DISPOSED first, so later incoming messages and stats callbacks are
     * dropped, then closes the publisher and every subscriber before emptying the maps.
     * mStreamParamsMap is left as it is, and no unpublish or quit message is sent here.
     */
    public void dispose() {
        mSessionState = Configs.SFUSessionState.DISPOSED;
        mAllPeers.clear();
        if (mPublisher != null) {
            mPublisher.close();
            mPublisher = null;
        }

        // Subscribers are closed while still in the map, and the map is cleared only afterwards;
        // ConcurrentHashMap iteration does not fail if entries change during this loop.
        for (Map.Entry<String, Subscriber> entry : subscribers.entrySet()) {
            Subscriber subscriber = entry.getValue();
            if (subscriber != null) {
                subscriber.close();
                LogUtil.v(TAG, "---=== Subscriber[" + entry.getKey() + "] closed");
            }
        }

        if (mAutoPlayGroup != null) {
            mAutoPlayGroup.clear();
        }

        if (subscribers != null) {
            subscribers.clear();
        }
    }

    /**
     * True only once the publisher has reached PUBLISHED; PUBLISHING and UNPUBLISHING both count
     * as not published.
     */
    public boolean isPublished() {
        if (mPublisher != null) {
            return mPublisher.getPublishState() == Publisher.PUBLISH_STATE.PUBLISHED;
        }
        return false;
    }

    public String getmMediaServersAddress() {
        return mMediaServersAddress;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * A null type is ignored, so the session always keeps a type for tagging its messages.
     */
    public void setSessionType(Enums.BJYSessionType sessionType) {
        if (sessionType != null) {
            this.sessionType = sessionType;
        }
    }

    /**
     * Takes effect only for peers configured afterwards: publish passes the flag on every call,
     * subscribe only when it creates a subscriber.
     */
    public void enableLogReport(boolean enable) {
        this.mEnableLogReport = enable;
    }

    public Enums.BJYSessionType getSessionType() {
        return sessionType;
    }

    /**
     * On the first call, builds the Publisher with the local stream, marks it PUBLISHING, records
     * the local StreamParams and wires its observer. Later calls reuse that publisher and only
     * refresh the stats flag, options and task events before publishing again. The publish request
     * itself is sent from the observer's offer callback, and the reply completes the stored task
     * events in handleMessagePubAnswer.
     */
    public void publish(boolean xaudio, boolean xvideo, AsyncTaskEvents taskEvents) {
        if (mPublisher == null) {
            Peer.PeerParameters parameters = new Peer.PeerParameters(this.mLocalUserId, new JSONObject(), this.mIceServers, false, false, false, false, mLivePlayer, mOptions.getReportPeriod());
            mPublisher = new Publisher(parameters, mLivePlayer.getLocalStream());
            mPublisher.setPublishState(Publisher.PUBLISH_STATE.PUBLISHING);
            // The local stream params are stored under our own id, so the publish answer can later
            // attach the media server name to them.
            StreamParams streamParams = new StreamParams(xvideo, xaudio, new Object());
            streamParams.addUserID(mLocalUserId);
            mStreamParamsMap.put(mLocalUserId, streamParams);
            mPublisher.addStreamParams(streamParams);
            mPublisher.addObserver(new PublisherObserver() {

                @Override
                public void offer(JSONObject jmessage) {
                    // Offers that arrive after the session is disposed, or while the player is
                    // disposing, are dropped instead of being sent.
                    if (mLivePlayer == null || mLivePlayer.isDisposing() || mSessionState == Configs.SFUSessionState.DISPOSED) {
                        return;
                    }
                    // Building and sending the request is moved onto the player's executor, where
                    // incoming message handlers also run.
                    mLivePlayer.getExecutor().execute(()->{
                        Log.v(TAG, "Publisher Offer Created: " + jmessage);
                        JSONObject jmsg = new JSONObject();
                        try {
                            // Taken from the selected video encoder property, or 100 when no
                            // encoder config exists.
                            int bandwidth = getPublishBitrate();
                            JSONObject jo = new JSONObject();
                            if (mPublisher.getPeerConnection() == null || mPublisher.getPeerConnection().getLocalDescription() == null) {
                                // no local description yet, nothing to send
                                return;
                            }
                            jmsg.put("sdp", mPublisher.getPeerConnection().getLocalDescription().description);
                            jmsg.put("uuid", mLocalUserId);
                            // Audio and video are always announced true here; which media is
                            // really sent is stated by stream_props, built from xaudio and xvideo.
                            jo.put("audio", true);
                            jo.put("video", true);
                            jo.put("bandwidth", bandwidth);
                            jo.put("codec", mLivePlayer.getVideoCodec().toString().toLowerCase());
                            jo.put("disableRR", true);
                            jo.put("firPeriod", mOptions.getKeyframeInterval());
                            // For example, xaudio true and xvideo false give stream_props
                            // {"audio":{},"video":false}.
                            jo.put("stream_props", buildStreamProps(xaudio, xvideo));
                            jo.put("reason", "normal");
                            jmsg.put("options", jo);
                            // Sent as a publish request; the server's reply comes back as a
                            // publish message and is handled by handleMessagePubAnswer.
                            sendMsg2Router(JRPC_MESSAGE_TYPE.JSONRPC_MSG_PUB_ANSWER.val, jmsg);
                            Log.v(TAG, "Publish Message: " + jmsg.toString());
                            Log.v(TAG, "Publish server:" + mOptions.getMediaServer());
                        } catch (JSONException e) {
                           LogUtil.e(TAG, e.getMessage());
                        }
                    });
                }

                @Override
                public void iceCandidate(JSONObject ice) {
                    LogUtil.i(TAG, "Publisher Received Local ICE Candidate: " + ice);
                }

                @Override
                public void errors(Errors errors, String uid) {
                    LogUtil.e(TAG, "publish() error : " + errors.message);
                    // An 11003 error first reports disconnected and then, not being 50003 or
                    // 50004, also reaches observerError.
                    try {
                        // 11003 rejoin the room
                        if(errors.getNum() == 11003){
                            LogUtil.e("JRPCRouter","Error.11003 occured, rejoin the room");
                            sessionObserver.disconnected();
                        }
                        /***
                         * if the error number is 50003 or 50004, this session should republish actively
                         */
                        if (errors.getNum() == 50003 || errors.getNum() == 50004) {
                            // Keeps repeated 50003/50004 errors from asking for more than one
                            // republish; handleMessagePubAnswer clears the flag on both success
                            // and failure.
                            if(isInRepublishing) {
                                LogUtil.w(TAG, "Republishing, ignore this error: " + errors.getNum());
                                return ;
                            }
                            isInRepublishing = true;
                            LogUtil.e(TAG, "Do republish, add a publish task to TaskQueue");
                            // The republish is requested from the player by session name; this
                            // session does not publish again by itself.
                            mLivePlayer.noticeAdapterRepublish(Enums.SessionTypeToString(sessionType));
                        } else {
                            observerError(errors);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void close() {
                    LogUtil.w(TAG, "##### Publisher ice connection closed!");
                }

                @Override
                public void onStreamStats(BJYRtcStats.PeerStats stats) {
                    if (mLivePlayer == null || mLivePlayer.isDisposing() || mSessionState == Configs.SFUSessionState.DISPOSED) {
                        return;
                    }
                    mLivePlayer.getExecutor().execute(()->{
                        if (sessionObserver == null) {
                            return;
                        }

                        // The cast relies on the publisher reporting PublisherStats only.
                        BJYRtcStats.PublisherStats ps = (BJYRtcStats.PublisherStats) stats;
                        int level = ps.audioInputLevel;
                        int quality = Util.getNetFromLost(ps.videoPacketsLostRateSent);
                        // Input level is clamped into 0..255; for example, 300 becomes 255 and -5
                        // becomes 0.
                        if (level < 0) {
                            level = 0;
                        } else if (level > 255) {
                            level = 255;
                        }
                        int localStreamID = 0; // 本地流id设置为0
                        // Volumes are keyed by stream id as text, so the local level is reported
                        // under "0", while subscriber stats use the remote user id.
                        HashMap<String, String> volumes = new HashMap<>();
                        volumes.put(String.valueOf(localStreamID), String.valueOf(level));
                        sessionObserver.onAudioVolumeIndication(volumes);
                        sessionObserver.onStreamLost(ps.videoPacketsLostRateSent, ps.audioPacketsLostRateSent);
                        // Local quality goes in the first quality slot with 0 in the second;
                        // subscriber stats fill the slots the other way round.
                        sessionObserver.onNetworkQuality(String.valueOf(localStreamID), quality, 0);
                        Log.v("PublisherStats", "publisher peer, video_lost_send:" + ps.videoPacketsLostRateSent
                                + ", audio_input_level:" + level
                                + ", audio_bitrate_send:" + ps.audioBitrateSent + " kbps"
                                + ", audio_lost:" + ps.audioPacketsLostRateSent
                                + ", quality:" + quality
                                + ", video_bitrate_send:" + ps.videoBitrateSent + " kbps"
                                + ", video_fps_send:" + ps.videoFpsSent);
                        if (sessionObserver != null) {
                            sessionObserver.onLocalStreamStats(sessionType, stats);
                        }
                    });
                }

                @Override
                public void onPublishFreeze(String excludeServer, boolean needSwitchServer) {
                    if (sessionObserver != null) {
                        sessionObserver.onPublishFreeze(excludeServer, needSwitchServer);
                    }

                }
            });

        }
        // These run on every publish call, so a changed stats flag or options object also reaches
        // an existing publisher.
        mPublisher.enableStatsReport(mEnableLogReport);
        mPublisher.setSFUSessionOptions(mOptions);
        // Stored before publishing, so the answer or an error handled later can complete these
        // events.
        this.mPubTaskEvents = taskEvents;
        mPublisher.publish(xaudio, xvideo, taskEvents);
    }

    private boolean judgeIsFreezeOrNot(int videoPacketsLostRateSent) {
        final int WINDOWSIZE = 3; //window size
        LinkedList<Integer> window = new LinkedList<>();
        window.addLast(videoPacketsLostRateSent);
        if (window.size() == 3) {
            //calculate average and judge
            int tempSum = 0;
            for (Integer temp : window) {
                tempSum += temp;
            }
            window.removeFirst();
            if (tempSum / WINDOWSIZE > 25) {
                return true;
            }
            return false;
        }
        return false;

    }

    /**
     * An enabled kind is sent as an empty object and a disabled one as false. The pub-ready and
     * media-changed handlers read the same shape back, where an object means attached.
     */
    final JSONObject buildStreamProps(boolean xaudio, boolean xvideo) {
        JSONObject stream_props = new JSONObject();

        try {
            if (xaudio) {
                JSONObject audio = new JSONObject();
                stream_props.put("audio", audio);
            } else {
                stream_props.put("audio", false);
            }

            if (xvideo) {
                JSONObject video = new JSONObject();
                stream_props.put("video", video);
            } else {
                stream_props.put("video", false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return stream_props;
    }

    /**
     * Without a connected router nothing is sent, and the task events are neither stored nor
     * called. Otherwise the publisher is marked UNPUBLISHING, which handleMessageError uses to
     * decide whether to fail these events, and the reply is handled by handleMessageUnPublished.
     */
    public void unpublish(AsyncTaskEvents taskEvents) {
        if (mRouter == null || !mRouter.isWebSocketConnected()) {
            return;
        }
        JSONObject msg = new JSONObject();
        this.mUnPubTaskEvents = taskEvents;
        try {
            if (mPublisher != null) {
                mPublisher.setPublishState(Publisher.PUBLISH_STATE.UNPUBLISHING);
            }
            LogUtil.i(TAG, "send unpublish message");
            JSONObject jo = new JSONObject();
            jo.put("reason", "normal");
            msg.put("options", jo);
           sendMsg2Router(JRPC_MESSAGE_TYPE.JSONRPC_MSG_UNPUBLISHED.val, msg);
        } catch (JSONException e) {
           LogUtil.e(TAG, e.getMessage());
        }

    }

    public int getSubscribersSize() {
        return subscribers.size();
    }

    /**
     * Refuses a user already in subscribers (E50005) or one not yet seen as a publisher in
     * mAllPeers (E50006). Otherwise builds a Subscriber with the user's last announced
     * StreamParams and registers it under the user id. The subscribe request is sent from its
     * offer callback, and the reply arrives through parseMsg with type subscribe.
     */
    public void subscribe(final String feed, boolean xaudio, boolean xvideo) {
        if (subscribers.containsKey(feed)) {
            LogUtil.e(TAG, "##### User: " + feed + " had been subscribed, unsubscribe it and try again");
            observerError(Errors.E50005);
            return;
        }
        if (!mAllPeers.contains(feed)) {
            LogUtil.e(TAG, "##### User [" + feed + "] haven't published, or we don't known whether it published or not, cannot subscribe it");
            observerError(Errors.E50006);
            return;
        }
        final JSONObject msg_content = new JSONObject();
        // Only camera-master sessions let the subscriber switch on its own, which drives the
        // onSetSwitchCount and onVideoFreeze path below.
        boolean shouldAutoSwitch = (sessionType == Enums.BJYSessionType.BJY_SESSION_CAMERA_MASTER);
        Peer.PeerParameters parameters = new Peer.PeerParameters(feed, new JSONObject(), this.mIceServers, false, xaudio, xvideo, shouldAutoSwitch, mLivePlayer, mOptions.getReportPeriod());
        final Subscriber subscriber = new Subscriber(parameters);
        // Save
        subscriber.addStreamParams(mStreamParamsMap.get(feed));
        subscriber.setSessionType(this.sessionType);
        subscriber.enableStatsReport(mEnableLogReport);
        subscriber.setSFUSessionOptions(mOptions);
        subscriber.addObserver(new SubscriberObserver() {
            @Override
            public void offer(JSONObject jmessage) {
                try {
                    JSONObject jo = new JSONObject();
                    // msg_content is created once per subscribe call, so a later offer from the
                    // same subscriber overwrites the same keys.
                    msg_content.put("feed", feed);
                    msg_content.put("sdp", subscriber.getPeerConnection().getLocalDescription().description);
                    msg_content.put("uuid", mLocalUserId);
                    // Subscribe requests use a fixed bandwidth of 2000, while publish uses the
                    // encoder bitrate.
                    jo.put("bandwidth", 2000);
                    // The preferred media server is sent when one is set, otherwise the server
                    // JSON object from the options; onVideoFreeze clears the preferred server, so
                    // the next subscribe uses the object.
                    jo.put("server", (mOptions.getMediaServer() != null) ? mOptions.getMediaServer() : mOptions.getMediaServerJSONObject());
                    jo.put("reason", "normal");
                    jo.put("disableRR", true);
                    msg_content.put("options", jo);
                    sendMsg2Router(JRPC_MESSAGE_TYPE.JSONRPC_MSG_SUB_ANSWER.val, msg_content);
                    Log.v(TAG, "Subscribe Message: " + msg_content.toString());
                } catch (JSONException e) {
                    LogUtil.e(TAG, e.getMessage());
                }

            }

            @Override
            public void iceCandidate(JSONObject ice) {
                LogUtil.i(TAG, "Subscriber Received Local ICE Candidate: " + ice);
            }

            @Override
            public void errors(Errors errors, String uid) {
                LogUtil.e(TAG, errors.message);
                /***
                 * if the error number is 50003 or 50004 the re-subscribe will be triggered
                 */
                if (errors.getNum() == 50003 || errors.getNum() == 50004) {
                    // Resubscribing needs an auto-play entry; without one, a 50003/50004 error is
                    // only logged.
                    SFUSessionAutoPlayConfig playConfig = mAutoPlayGroup.get(uid);

                    if (playConfig != null) {
                        // connectionFailed guards against repeated resubscribes;
                        // handleMessageUnSubscribed resets it when it performs a resubscribe.
                        if(playConfig.isConnectionFailed()){
                            LogUtil.w(TAG, "Subscriber ["+uid+"] is re-subscribing, ignore this error: " + errors.getNum());
                            return ;
                        }
                        Subscriber possibleError = (Subscriber) subscribers.get(uid);
                        // The failing subscriber's check is switched off before the same
                        // Subscriber object is asked to resubscribe.
                        possibleError.changeCheckStatus(false);
                        playConfig.setConnectionFailed(true);
                        playConfig.setLocalSubscriberID(uid);
                        reSubscribe(playConfig);
                    }
                } else {
                    observerError(errors);
                }
            }

            @Override
            public void onStreamAvailable(String xfeed, RemoteStream stream) {
                if (sessionObserver != null) {
                    sessionObserver.onSubStreamAvailable(xfeed, stream, sessionType);
                }
            }

            @Override
            public void close(final String uid) {
                LogUtil.w(TAG, "##### Subscriber [" + uid + "] ice connection closed!");
                // when subscriber close, it's container exists at subscribers
                if (subscribers != null && !subscribers.isEmpty() && subscribers.containsKey(uid)) {
                    // Only the check status is switched off; the subscriber stays in the map until
                    // an unsubscribe reply or unpublish notification removes it.
                    Subscriber subscriber = (Subscriber) subscribers.get(uid);
                    if (subscriber != null) {
                        subscriber.changeCheckStatus(false);
                    }
                }
            }

            @Override
            public void onRemoteStreamStats(BJYRtcStats.PeerStats stats) {
                // Same guard as the publisher stats path: nothing is reported after disposal.
                if (mLivePlayer == null || mLivePlayer.isDisposing() || mSessionState == Configs.SFUSessionState.DISPOSED) {
                    return;
                }
                mLivePlayer.getExecutor().execute(()->{
                    if (sessionObserver == null) {
                        return;
                    }

                    BJYRtcStats.SubscriberStats ss = (BJYRtcStats.SubscriberStats) stats;
                    // Output level is clamped to 0..255, like the publisher's input level.
                    int level = ss.audioOutputLevel;
                    if (level < 0) {
                        level = 0;
                    } else if (level > 255) {
                        level = 255;
                    }

                    HashMap<String, String> volumes = new HashMap<>();
                    volumes.put(feed, String.valueOf(level));
                    sessionObserver.onAudioVolumeIndication(volumes);
                    int quality = Util.getNetFromLost(ss.videoPacketsLostRateReceived);
                    // Remote quality goes in the second slot, with 0 for the local one.
                    sessionObserver.onNetworkQuality(feed, 0, quality);
                    sessionObserver.onRemoteStreamLost(feed, ss.videoPacketsLostRateReceived, ss.audioPacketsLostRateReceived);
                    Log.d("SubscriberPeer", feed + ", inter_frame_delay_max: " + ss.videoInterFrameDelayMax +
                            ", video_lost: " + ss.videoPacketsLostRateReceived +
                            ", audio_lost: " + ss.audioPacketsLostRateReceived +
                            ", video_bitrate_received: " + ss.videoBitrateReceived + " kbps" +
                            ", audio_output_level: " + level +
                            ", audio_bitrate_received: " + ss.audioBitrateReceived + " kbps" +
                            ", video_fps_received: " + ss.videoFpsReceived +
                            ", video_fps_output: " + ss.videoFpsOutput +
                            ", quality_level(video): " + quality);
                    sessionObserver.onRemoteStreamStats(feed, sessionType, stats);
                });
            }

            // notify the user video freeze
            @Override
            public void onVideoFreeze(final String userId, final String excludedServer) {
                LogUtil.i(TAG, "[SFUSession]-->onVideoFreeze, unSubscribe uid ==" + userId + "  " + excludedServer);
                // Auto-switch works by unsubscribing and letting handleMessageUnSubscribed
                // subscribe again. This marks the entry for auto play and resubscribe, counts down
                // the switch allowance, adds the frozen server to the excluded list and clears the
                // preferred media server before sending unsubscribe.
                SFUSessionAutoPlayConfig playConfig = mAutoPlayGroup.get(userId);
                if (playConfig != null) {
                    playConfig.decreaseAutoSwitchCount();
                    if (mOptions != null) {
                        mOptions.setExcludedServerList(excludedServer);
                    }
                    // Without a player the count and excluded list have already been updated, but
                    // no unsubscribe is sent.
                    if(playConfig.getVideoPlayer() == null){
                        // if player null,the feature auto switch dont work normally
                        LogUtil.e(TAG,"Not found VideoPlayer object for this subscriber:"+userId + ", skip auto switch function.");
                        return;
                    }
                    playConfig.setAutoPlay(true);
                    playConfig.setResubscribe(true);
                    if (mOptions.getMediaServer() != null) {
                        mOptions.setMediaServer(null);
                    }
                    sessionObserver.onVideoFreeze(userId);
                    unsubscribe(userId);
                }else{
                    LogUtil.e(TAG,"Not found this subscriber ["+userId + "] in SFUSessionAutoPlayConfig.");
                }

            }

            // only set the switch count if it has not been set yet
            @Override
            public void onSetSwitchCount(int sessionType, final String userId) {
                SFUSessionAutoPlayConfig playConfig = mAutoPlayGroup.get(userId);
                if (playConfig != null) {
                    // -1 marks an unset count, so only the first call stores its value and later
                    // calls leave it alone.
                    if(playConfig.getAutoSwitchCount() ==-1){
                        playConfig.setAutoSwitchCount(sessionType);
                    }
                }
            }

            @Override
            public void onRemoteStreamReady(final String userId, final RemoteStream stream) {
                try {
                    if (mAutoPlayGroup.containsKey(userId)) {
                        SFUSessionAutoPlayConfig playConfig = mAutoPlayGroup.get(userId);
                        // Renders into the stored player only when auto play was requested, then
                        // clears the flag so the session does not render the next ready stream
                        // itself.
                        if (playConfig != null && playConfig.needAutoPlay()) {
                            LogUtil.d(TAG, "onRemoteStreamReady,render the stream myself,subscriber uid ="+userId);
                            stream.updateVideoRenderer(playConfig.getVideoPlayer(), false);
                            playConfig.setAutoPlay(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        if (subscribers.contains(feed)) {
            if (subscribers.get(feed) != null) {
                subscribers.get(feed).close();
            }
            subscribers.remove(feed);
        }
        // The subscriber is registered after its observer is attached, so replies and freeze
        // callbacks can find it by user id.
        subscribers.put(feed, subscriber);
    }

    /**
     * Only sends the request; the subscriber is closed and removed when the reply comes back
     * through parseMsg, in handleMessageUnSubscribed.
     */
    public void unsubscribe(String feed) {
        JSONObject msg = new JSONObject();
        LogUtil.d(TAG, "unsubscribe user id:[" + feed + "]");
        try {
            msg.put("feed", feed);
            msg.put("reason", "normal");
            sendMsg2Router(JRPC_MESSAGE_TYPE.JSONRPC_MSG_UNSUBSCRIBED.val, msg);
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    public void updatePublisherBitrateRange() {
        if (mPublisher != null) {
            mPublisher.updateBitrateRange();
        }
    }

    /**
     * Always removes the map entry, but closes the subscriber only while the player exists and is
     * not disposing.
     */
    private void removeSubscriber(final String userId) {
        final Subscriber subscriber = subscribers.get(userId);
        subscribers.remove(userId);

        if (this.mLivePlayer != null) {
            LogUtil.i(TAG,"---=== " + Util.getThreadInfo() + ", removeSubscriber: " + userId + ", session:" + sessionType + ", disposing?" + this.mLivePlayer.isDisposing());
        }
        if (subscriber != null && this.mLivePlayer != null && !this.mLivePlayer.isDisposing()) {
            subscriber.close();
        }
    }


    /**
     * Errors go to the router together with the session name; without a router they are dropped
     * and not even logged.
     */
    final void observerError(Errors error) {
        if (mRouter != null) {
            LogUtil.e(TAG, "Session observer error :" + error.message
                    + " and error code is " + error.getNum());
            mRouter.observerError(error, Enums.SessionTypeToString(sessionType));
        }

    }

    /**
     * Acts only when the config is marked connection-failed and a subscriber still exists for its
     * stored id; the subscriber itself redoes the subscription.
     */
    final void reSubscribe(SFUSessionAutoPlayConfig playConfig) {
        if (playConfig.isConnectionFailed()) {
            Subscriber currentSubscriber;
            String userId = playConfig.getLocalSubscriberID();
            currentSubscriber = subscribers.get(userId);
            if(currentSubscriber != null) {
                currentSubscriber.reSubscribe(userId);
            }
        }
    }


    /**
     * Returns the selected video property's bitRate, or 100 when there is no player or encoder
     * config.
     */
    final int getPublishBitrate() {
        if (mLivePlayer != null && mLivePlayer.getVideoEncConfig() != null) {
            return mLivePlayer.getVideoEncConfig().getSelectedVideoProp().bitRate;
        } else {
            return 100;
        }
    }


    /**
     * Reads code and message from error, or from params when there is no error key. Known codes
     * map to their error and unknown ones to E50099. Then the pending publish or unpublish events
     * are failed, depending on the publisher state. A message without code throws JSONException,
     * which is only printed. Unknown message types and the types without a handler also end up
     * here.
     */
    final void handleMessageError(JSONObject message) {
        try {
            JSONObject responseInfo = (message.has("error")) ? message.getJSONObject("error") : message.getJSONObject("params");
            int errorNum = responseInfo.getInt("code");
            LogUtil.e(TAG, "Signaling Server Error Message: " + errorNum + ", " + responseInfo.getString("message"));


            Errors error = Errors.getErrorByRemoteNum(errorNum);
            if (error != null) {
                observerError(error);
            } else {
                observerError(Errors.E50099);
            }
            if(mPublisher!=null){
                if(mPublisher.getPublishState()==Publisher.PUBLISH_STATE.UNPUBLISHING && mUnPubTaskEvents != null){
                    mUnPubTaskEvents.onError();
                }
                if(mPublisher.getPublishState()==Publisher.PUBLISH_STATE.PUBLISHING && mPubTaskEvents != null){
                    mPubTaskEvents.onError();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing happens without an observer or a result. Each stun_servers entry becomes one ICE
     * server appended to mIceServers, so a second join appends again rather than replacing. Only
     * the camera-master session reports authenticated.
     */
    final void handleMessageJoined(JSONObject message) {
        try {
            if (sessionObserver != null && message.has("result")) {
                JSONObject result = message.getJSONObject("result");
                if (result.has("stun_servers")) {
                    JSONArray iceServerList = result.getJSONArray("stun_servers");
                    for (int i = 0; i < iceServerList.length(); i++) {
                        String iceServerUrl = iceServerList.get(i).toString();
                        PeerConnection.IceServer.Builder builder = PeerConnection.IceServer.builder(iceServerUrl);
                        mIceServers.add(builder.createIceServer());
                    }
                }
                if (sessionType == Enums.BJYSessionType.BJY_SESSION_CAMERA_MASTER) {
                    sessionObserver.authenticated();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * On an error the method clears isInRepublishing and calls the task events' onError before
     * returning. On success the server name is stored before
     * pubServerReceived, pub-ready is applied before the answer, and the local uid joins mAllPeers
     * so self-subscribe passes the check.
     */
    final void handleMessagePubAnswer(JSONObject message) {
        try {
            JSONObject params = JRPCUtil.getParamsInResponse(message);
            if (mPublisher != null) {
                // A publish error inside params stops here: the publisher keeps its current state
                // and nothing is added to mAllPeers.
                if (params.has("error")) {
                    JSONObject pubError = params.getJSONObject("error");
                    int errorNum = pubError.getInt("code");
                    sessionObserver.publishFailed(errorNum, pubError.has("message") ? pubError.getString("message") : "Publish Failed", null);
                    isInRepublishing = false;
                    if (mPubTaskEvents != null) {
                        mPubTaskEvents.onError();
                    }
                    return;
                }
                // A missing server field throws here, and the catch below only prints it, so no
                // task event is called.
                mPubServer = params.getString("server");
                //设置当前发布流的媒体服务器名字
                StreamParams streamParams = mStreamParamsMap.get(mLocalUserId);
                if (streamParams != null) {
                    streamParams.addMediaServerName(mPubServer);
                }
                sessionObserver.pubServerReceived(mPubServer);

                mPublisher.receivePubReady();
                mPublisher.receivePubAnswer(params);
                isInRepublishing = false;
                mAllPeers.add(mLocalUserId);
                if (mPubTaskEvents != null) {
                    mPubTaskEvents.onFinished();
                }
                if (sessionObserver != null) {
                    sessionObserver.published(this.sessionType, this.mLocalUserId);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the notice that a user has published. It records the user in mAllPeers, replaces its
     * StreamParams with the announced media, creates a fresh auto-play entry and reports
     * published.
     */
    final void handleMessagePubReady(JSONObject msg) {
        try {
            JSONObject msg_content = JRPCUtil.getArgsInNotify(msg);
            String userId = msg_content.getString("userId");
            String userNumber = userId;
            // userNumber falls back to userId when the notice carries none.
            if(msg_content.has("userNumber")) {
                 userNumber =msg_content.getString("userNumber");
            }

            if (!this.mAllPeers.contains(userId)) {
                this.mAllPeers.add(userId);
            }
            if (msg.has("server")){
                LogUtil.i(TAG,"pub-ready server:" + msg_content.get("server"));
            }

            // a media kind counts as attached unless stream_props marks it with a boolean
            boolean xaudio = false, xvideo = false;
            // When stream_props is missing, both flags stay false; for example,
            // {"audio":{},"video":false} gives audio attached and video not.
            if (msg_content.has("stream_props")) {
                JSONObject stream_props = msg_content.getJSONObject("stream_props");
                if (stream_props.has("audio") && stream_props.get("audio") != null && stream_props.get("audio") instanceof Boolean) {
                    xaudio = false;
                } else {
                    xaudio = true;
                }
                if (stream_props.has("video") && stream_props.get("video") != null && stream_props.get("video") instanceof Boolean) {
                    xvideo = false;
                } else {
                    xvideo = true;
                }
            }
            if(mStreamParamsMap.containsKey(userId)){
                mStreamParamsMap.remove(userId);
            }
            StreamParams streamParams = new StreamParams(xvideo, xaudio, null);
            streamParams.addUserID(userId);
            streamParams.addUserNumber(userNumber);
            mStreamParamsMap.put(userId, streamParams);
            // The earlier entry for the user, and any player stored on it, is replaced, so switch
            // state starts over with each pub-ready.
            mAutoPlayGroup.put(userId, new SFUSessionAutoPlayConfig(userId));
            if (this.sessionObserver != null) {
                LogUtil.d(TAG, "sessionObserver send published message.");
                this.sessionObserver.published(this.sessionType, userId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Handles the reply to a subscribe request for feed. An error reply reports E401 and
     * subscribeFailed, then removes and closes the subscriber. On success the media server name is
     * saved on the user's StreamParams, the answer is passed to the subscriber and subscribed is
     * reported.
     */
    private void handleMessageSubAnswer(JSONObject message, String feed) {
        try {
            JSONObject params = null;

            if (message == null || feed == null) {
                LogUtil.w(TAG, "###### Msg in sub answer is null");
                return;
            }
            if (message.has("error")) {
                JSONObject suberr = message.getJSONObject("error");
                LogUtil.e(TAG, "#### Subscriber occurrs error! The error is " + suberr.toString());
                observerError(Errors.E401);
                sessionObserver.subscribeFailed(feed, suberr.getInt("code"), suberr.has("message") ? suberr.getString("message") : "Subscribe failed.", null);
                // If the feed has no subscriber, the method does not return here and goes on to
                // read params from the same message.
                if (subscribers.containsKey(feed)) {
                    Subscriber s = subscribers.get(feed);
                    subscribers.remove(feed);
					s.close();
                    return;
                }
            }

            params = JRPCUtil.getParamsInResponse(message);

            if (params != null) {
                if (params.has("server")) {
                    // 保存媒体服务器名字
                    String subServer = params.getString("server");
                    LogUtil.i(TAG, "sub-answer server:" + subServer);

                    StreamParams streamParams = mStreamParamsMap.get(feed);
                    if (streamParams != null) {
                        streamParams.addMediaServerName(subServer);
                    }
                }

                Subscriber subscriber = subscribers.get(feed);
                if (subscriber != null) {
                    subscriber.receive(params);
                }

                if (sessionObserver != null && subscriber != null) {
                    sessionObserver.subscribed(this.sessionType, subscriber.getPeerParameters().userId, params.optString("server"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    final void handleMessageUnPublished(JSONObject msg) {
        try {
            // A reply carrying result answers our own unpublish; anything else is a notification
            // that some user's stream ended.
            if (msg.has("result")) {
                // remove itself
                String userId = mLocalUserId;
                mAllPeers.remove(userId);
                if(mPublisher != null) {
                    mPublisher.unpublished();
                }
                if (mUnPubTaskEvents != null) {
                    mUnPubTaskEvents.onFinished();
                }
                if (sessionObserver != null) {
                    sessionObserver.unpublished(sessionType, userId);
                }
            } else {
                JSONObject msg_content = JRPCUtil.getArgsInNotify(msg);
                if (msg_content == null) {
                    LogUtil.w(TAG,"handle unpublished message, but message is null");
                    return;
                }
                String userId = null;
                if(msg_content.has("userId")){
                    userId = msg_content.getString("userId");
                }

                if(userId == null){
                    LogUtil.w(TAG, "handle unpublished message, but userId is null");
                    return;
                }
                String reason = null;
                // Without a reason, the notification is treated as a normal unpublish and goes
                // straight to the cleanup below.
                if (msg_content.has("reason")) {
                    reason = msg_content.getString("reason");

                    Subscriber subscriber = subscribers.get(userId);
                    // The attach flags are read now because the subscriber may be removed before
                    // the new subscription is made.
                    boolean reattach_video = false;
                    boolean reattach_audio = false;
                    if (subscriber != null && subscriber.getStreamParams() != null) {
                        reattach_video = subscriber.getStreamParams().isVideoAttach();
                        reattach_audio = subscriber.getStreamParams().isAudioAttach();
                    }
                    // User ids are compared case-insensitively here, while the maps use exact
                    // keys. A non-normal reason for a subscribed remote user triggers an immediate subscribe.
                    // For ourselves it triggers a republish, and in both cases the cleanup below
                    // is skipped.
                    if (subscriber != null && !reason.equals("normal") && (userId.compareToIgnoreCase(mLocalUserId) != 0)) {
                        sessionObserver.subscribeFailed(userId, -1, "Server down or some other abnormal situation",
                                subscriber.getStreamParams().getMediaServerName());

                        //订阅失败，被强制结束，自动重订阅功能
                        removeSubscriber(userId);
                        // The new subscription asks for the same audio and video as before, and
                        // mAllPeers still holds the user, so subscribe's publisher check passes.
                        subscribe(userId, reattach_audio,
                                reattach_video);
                        return;
                    } else if (!reason.equals("normal") && (userId.compareToIgnoreCase(mLocalUserId) == 0)) {
                        sessionObserver.publishFailed(-1, "Server down or some other abnormal situation occurs.",
                                mPubServer);
                        republish();
                        return;

                    }
                }
                removeSubscriber(userId);
                mAutoPlayGroup.remove(userId);
                mAllPeers.remove(userId);
                if (sessionObserver != null) {
                    sessionObserver.unpublished(sessionType, userId);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the player to republish this session by name; unlike the 50003/50004 path, this does
     * not set isInRepublishing.
     */
    private void republish() {
        LogUtil.e(TAG, "---===Some error happened,Publisher attempt to republish,now Clear the statement and release resource");
        //主动发布
        mLivePlayer.noticeAdapterRepublish(Enums.SessionTypeToString(sessionType));

    }


    /**
     * Runs for every sub reply whose type is not subscribe. The subscriber is always removed. The
     * auto-play entry's resubscribe flag decides whether the observer hears unsubscribed and
     * whether a new subscribe follows.
     */
    private void handleMessageUnSubscribed(String feed) {
        try {
            StreamParams streamParams = mStreamParamsMap.get(feed);
            removeSubscriber(feed);
            SFUSessionAutoPlayConfig playConfig = mAutoPlayGroup.get(feed);

            if(sessionObserver != null && (playConfig == null || !playConfig.needResubscribe())){
                sessionObserver.unsubscribed(sessionType, feed);
            }
            if(playConfig == null){
                return;
            }
            // After an onVideoFreeze unsubscribe this flag is set, so the user is subscribed again
            // with its last known attach state, or with both media when no params exist, and both
            // flags are then reset.
            if (playConfig.needResubscribe()){
                if (streamParams != null) {
                    // resubscribe with the attach state from stream_props
                    subscribe(feed, streamParams.isAudioAttach(), streamParams.isVideoAttach());
                }else {
                    subscribe(feed, true, true);
                }
                LogUtil.i(TAG, "re-subscribe the stream, uid:"+feed);
                playConfig.setResubscribe(false);
                playConfig.setConnectionFailed(false);
            }else{
                // Without a resubscribe, the auto-play entry is dropped together with any player
                // set on it.
                mAutoPlayGroup.remove(feed);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "##### Not found feed string from unsubscribed message");
            e.printStackTrace();
        }
    }

    private void handleMessageGetServers(JSONObject message) {
        try {
            if (message.has("servers")) {
                mMediaServersAddress = String.valueOf(message.getString("servers"));
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "Not found servers");
            e.printStackTrace();
        }

    }

    /**
     * Updates a user's StreamParams when a media-changed notice alters its audio or video attach
     * state, and passes the change to its subscriber if there is one. Users without StreamParams
     * are ignored.
     */
    final void handleMessageMediaChanged(JSONObject msg) {
        try {
            JSONObject parsedMsg = JRPCUtil.getArgsInNotify(msg);
            if (parsedMsg == null) {
                LogUtil.e(TAG, "parsedMsg is null ,Can not handle the message of media Changed  :->" + msg);
                return;
            }
            String userId = parsedMsg.getString("userId");
            if (!mStreamParamsMap.containsKey(userId)) {
                LogUtil.e(TAG, "Not found the subscriber!!");
                return;
            }
            StreamParams currentStream = mStreamParamsMap.get(userId);
            Subscriber subscriber = subscribers.get(userId);
            boolean newVideoAttach = true, newAudioAttach = true;
            if (currentStream != null) {
                newVideoAttach = currentStream.isVideoAttach();
                newAudioAttach = currentStream.isAudioAttach();
            }

            // without stream_props both audio and video are treated as detached
            if (parsedMsg.has("stream_props")) {
                JSONObject stream_props = parsedMsg.getJSONObject("stream_props");
                // A key absent from stream_props keeps its current value; a present one counts as
                // attached only when it is an object, so {"video":false} detaches video and leaves
                // audio as it was.
                if (stream_props.has("video")) {
                    if (stream_props.get("video") instanceof JSONObject) {
                        newVideoAttach = true;
                    } else {
                        newVideoAttach = false;
                    }
                }
	            if (stream_props.has("audio")) {
                    if (stream_props.get("audio") instanceof JSONObject) {
                        newAudioAttach = true;
                    } else {
                        newAudioAttach = false;
                    }
                }
            } else {
                newVideoAttach = false;
                newAudioAttach = false;
            }
            // Nothing is updated or announced when both flags match the stored ones, such as a
            // repeat of the current state.
            if (newVideoAttach != currentStream.isVideoAttach() || newAudioAttach != currentStream.isAudioAttach()) {
                currentStream.setAudioAttach(newAudioAttach);
                currentStream.setVideoAttach(newVideoAttach);
                // The same object was changed in place, so the remove and put leave the map
                // holding it under the same key.
                mStreamParamsMap.remove(userId);
                mStreamParamsMap.put(userId, currentStream);
                if (subscriber != null) {
                    subscriber.annoucedChanges(currentStream);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null player is ignored. Otherwise the player is set on an existing entry, or a new entry
     * holding it is created; a later pub-ready for the user replaces that entry.
     */
    public void setAutoPlayConfig(String uid, VideoPlayer videoPlayer) {
        if (videoPlayer != null) {
            SFUSessionAutoPlayConfig playConfig = mAutoPlayGroup.get(uid);
            if (playConfig != null) {
                playConfig.setVideoPlayer(videoPlayer);
            } else {
                mAutoPlayGroup.put(uid, new SFUSessionAutoPlayConfig(videoPlayer, uid));
            }
        }
    }

    void setSessionID(String sessionID) {
        this.sessionId = sessionID;
    }

    /**
     * Sends a join request with the configured user number and empty options; the reply is handled
     * by handleMessageJoined.
     */
    void sendJoinMessage() {
        JSONObject msg = new JSONObject();

        try {
            JSONObject options = new JSONObject();
            msg.put("userNumber", mOptions.getUserNumber());
            msg.put("options", options);
            sendMsg2Router(JRPC_MESSAGE_TYPE.JSONRPC_MSG_JOINED.val, msg);
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }

    }

    /**
     * Entry point for sub replies. A null type reports E402, subscribe goes to the
     * subscribe-answer handler, and every other type is treated as an unsubscribe reply. Unlike
     * the other parseMsg, the handler runs on the calling thread.
     */
    void parseMsg(JSONObject msg, String type, String userId) {
        if (type == null) {
            observerError(Errors.E402);
            return;
        } else if ("subscribe".equals(type)) {
            handleMessageSubAnswer(msg, userId);
        } else {
            handleMessageUnSubscribed(userId);
        }

    }

    void setMediaServerAddress(String address) {
        this.mMediaServersAddress = address;
    }

    public boolean isContainsUser(String userId) {
        boolean result = mAllPeers.contains(userId);
        return result;
    }

    /**
     * Sends quit with an empty body; no local state is cleared here.
     */
    public void sendQuitMessage() {
        JSONObject msg = new JSONObject();
        sendMsg2Router("quit", msg);
    }

    public void setRouter(JRPCRouter router) {
        this.mRouter = router;
    }

    /**
     * Entry point for all other messages. The type string is matched against the enum values, and
     * anything unknown is handled as an error.
     */
    public void parseMsg(JSONObject msg, String type) {
        if (type == null) {
            observerError(Errors.E402);
            return;
        }

        JRPC_MESSAGE_TYPE item = toJRPCType(type);
        processMessages(msg, item);
    }

    /**
     * Linear search over the enum by wire name; for example, "publisher" maps to
     * JSONRPC_MSG_PUB_READY, and an unknown name gives JSONRPC_MSG_ERROR.
     */
    private JRPC_MESSAGE_TYPE toJRPCType(String type) {
        for (JRPC_MESSAGE_TYPE item : JRPC_MESSAGE_TYPE.values()) {
            if (item.val.equals(type)) {
                return item;
            }
        }
        return JRPC_MESSAGE_TYPE.JSONRPC_MSG_ERROR;
    }


    /**
     * Messages are dropped while the player is missing or disposing, or once the session is
     * disposed. A message with an error key is handled as an error whatever its type. Handling is
     * posted to the main handler and from there to the executor, so it runs after this call
     * returns.
     */
    private void processMessages(final JSONObject message, JRPC_MESSAGE_TYPE type) {

        if (mLivePlayer == null || mLivePlayer.isDisposing()) {
            LogUtil.e(TAG, "---=== [" +sessionType + "] LivePlayer is null pointer or is disposing, discard all messages");
            return;
        }
        if (mSessionState == Configs.SFUSessionState.DISPOSED) {
            LogUtil.e(TAG, "---=== [" +sessionType + "]  is disposing, discard all messages");
            return;
        }
        final JRPC_MESSAGE_TYPE messageType;
        if(message.has("error")){
            messageType = JRPC_MESSAGE_TYPE.JSONRPC_MSG_ERROR;
        }else{
            messageType = type;
        }
        mLivePlayer.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                LogUtil.v(TAG, Util.getThreadInfo() + " SFUSession[" + sessionType + "] processMessages: " + messageType);
                mLivePlayer.getExecutor().execute(()->{
                    switch (messageType){
                        case JSONRPC_MSG_JOINED:
                            handleMessageJoined(message);
                            break;
                        case JSONRPC_MSG_PUB_ANSWER:
                            handleMessagePubAnswer(message);
                            break;
                        case JSONRPC_MSG_PUB_READY:
                            handleMessagePubReady(message);
                            break;
                        // areas messages are accepted but do nothing.
                        case JSONRPC_MSG_AREAS:
                            break;
                        case JSONRPC_MSG_UNPUBLISHED:
                            handleMessageUnPublished(message);
                            break;
                        case JSONRPC_MSG_MEDIA_CHANGED:
                            handleMessageMediaChanged(message);
                            break;
                        // Types without a case of their own, including pice, sice, getServers,
                        // subscribe and unsubscribe, end up in handleMessageError.
                        default:
                            handleMessageError(message);
                            break;
                    }
                });
            }
        });
    }

    /**
     * Every outgoing message is tagged with the session name; without a router it is dropped.
     */
    final void sendMsg2Router(String method, JSONObject msg) {
        if (mRouter != null) {
            mRouter.sendMsg(method, msg, Enums.SessionTypeToString(this.sessionType));
        }
    }
    /**
     * Maps wire method names to message kinds: val is both the method sent by sendMsg2Router and
     * the name matched by toJRPCType.
     */
    enum JRPC_MESSAGE_TYPE {

        JSONRPC_MSG_ERROR("error"),
        JSONRPC_MSG_JOINED("join"),

        JSONRPC_MSG_PICE("pice"),
        JSONRPC_MSG_PUB_ANSWER("publish"),
        JSONRPC_MSG_PUB_READY("publisher"),
        JSONRPC_MSG_SICE("sice"),
        JSONRPC_MSG_SUB_ANSWER("subscribe"),
        JSONRPC_MSG_UNPUBLISHED("unpublish"),
        JSONRPC_MSG_UNSUBSCRIBED("unsubscribe"),
        JSONRPC_MSG_AREAS("areas"),
        JSONRPC_MSG_GET_SERVERS("getServers"),
        JSONRPC_MSG_MEDIA_CHANGED("mediaChanged");
        String val;

        JRPC_MESSAGE_TYPE(String val) {
            this.val = val;
        }
    }
}
