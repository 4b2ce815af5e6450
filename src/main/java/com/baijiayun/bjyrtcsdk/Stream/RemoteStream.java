/*
 * Wraps a MediaStream received from a remote peer and exposes its first video track and first
 * audio track. The constructor picks up the tracks on the player's executor, and addObserver also
 * registers on that executor. addObserver calls streamReady itself, and the pickup calls it again
 * if an observer is already set when the pickup runs.
 */
package com.baijiayun.bjyrtcsdk.Stream;

import com.baijiayun.bjyrtcsdk.LivePlayer;

import org.webrtc.MediaStream;

public class RemoteStream extends AbstractStream {

    private RemoteStreamObserver mObserver;

    public RemoteStream(LivePlayer livePlayer, MediaStream stream) {
        super(livePlayer, stream);

        if (mLivePlayer != null) {
            mLivePlayer.getExecutor().execute(() -> {
                initRemoteStreamInternal();
            });
        }
    }

    /**
     * Assigned on the same executor as the constructor's track pickup. streamReady is delivered to
     * the observer once that pickup has run.
     */
    public void addObserver(RemoteStreamObserver observer) {
        // Without a player there is no executor, so the observer is stored directly and
        // streamReady is not sent; the constructor skipped the track pickup in that case too.
        if (mLivePlayer == null) {
            mObserver = observer;
            return;
        }
        mLivePlayer.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                mObserver = observer;
                if (observer != null)
                    observer.streamReady(RemoteStream.this);
            }
        });
    }

    /**
     * Only index 0 of each track list is used. A stream without video or audio tracks leaves that
     * field as the base class set it.
     */
    private void initRemoteStreamInternal() {

        if (!mMediaStream.videoTracks.isEmpty()) {
            if (mMediaStream.videoTracks.size() > 0) {
                mVideoTrack = mMediaStream.videoTracks.get(0);
            }
        }

        if (!mMediaStream.audioTracks.isEmpty()) {
            if (mMediaStream.audioTracks.size() > 0) {
                mAudioTrack = mMediaStream.audioTracks.get(0);
            }
        }

        if (mObserver != null)
            mObserver.streamReady(this);
    }
}
