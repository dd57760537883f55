/*
 * Connects an application VideoSink, held only weakly, to a media stream through an inner
 * MediaStreamListener on which the MediaEngine delivers frames. attach always detaches every
 * earlier listener first, so a holder keeps at most one listener. unattach marks listeners
 * inactive and empties the list. An inactive listener that still receives frames tries to detach
 * itself from the SDK's current media engine.
 */
package com.calvofen.sdk.services.media;

import com.calvofen.CalvofenSDK;
import com.calvofen.android.media.MediaEngine;
import com.calvofen.android.media.MediaStream;
import com.calvofen.sdk.utils.Opt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public class VideoSinkHolder {

    /**
     * Every access goes through get(), which returns null once the sink is collected; frames are
     * then dropped and attach adds nothing.
     */
    private WeakReference<VideoSink> holder;
    private ArrayList<MediaStreamListener> mediaStreamListeners = new ArrayList<>();

    private VideoSinkHolder(){

    }

    public VideoSinkHolder(VideoSink videoSink) {
        this();
        holder = new WeakReference<>(videoSink);
    }

    public void clear(){
        MediaEngine mediaEngine = Opt.of(CalvofenSDK.mediaDevice()).then(mediaDevice -> mediaDevice.getMedia()).orNull();
        unattach(mediaEngine);
    }

    /**
     * Matches itself or a VideoSink equal to the wrapped one, so another holder around the same
     * sink is not equal.
     */
    @Override
    public boolean equals(Object o) {
        VideoSink videoSink = holder.get();
        if (o == this) return true;
        if (!(o instanceof VideoSink)) return false;
        return o.equals(videoSink);
    }

    public boolean hasVideoSink() {
        return null != holder.get();
    }

    /**
     * When the sink is already gone, earlier listeners are still detached but none is added.
     */
    public void attach(MediaEngine mediaEngine, MediaStream stream) {
        final VideoSink videoSink = holder.get();

        //let's unattach first
        unattach(mediaEngine);

        if(null != videoSink) {
            MediaStreamListener mediaStreamListener = new MediaStreamListener(stream);
            mediaStreamListeners.add(mediaStreamListener);

            mediaStreamListener.active = true;

            mediaEngine.attachMediaStream(mediaStreamListener, stream);
        }
    }

    /**
     * Listeners are marked inactive even when they cannot be detached, such as with a null engine.
     * The list is always emptied.
     */
    public void unattach(MediaEngine mediaEngine) {
        final VideoSink videoSink = holder.get();
        for(MediaStreamListener mediaStreamListener : mediaStreamListeners) {
            if (null != mediaEngine && mediaStreamListener.active) {
                mediaEngine.unattachMediaStream(mediaStreamListener, mediaStreamListener.mediaStream);
            }
            mediaStreamListener.active = false;
        }
        mediaStreamListeners.clear();
    }

    /**
     * Null after unattach or clear, or if attach never found a live sink.
     */
    public MediaStream getMediaStream() {
        for(MediaStreamListener mediaStreamListener : mediaStreamListeners) {
            if(mediaStreamListener.active) return mediaStreamListener.mediaStream;
        }
        return null;
    }

    public class MediaStreamListener implements VideoSink  {
        public MediaStream mediaStream;
        public boolean active;

        public MediaStreamListener(MediaStream mediaStream) {
            this.mediaStream = mediaStream;
            active = true;
        }

        /**
         * Frames reaching an inactive listener mean the engine still holds it, for example after
         * unattach with a null engine, so the listener asks the engine to drop it when
         * Opt.isNonNull passes for the sink and the engine.
         */
        @Override
        public void onFrame(VideoFrame videoFrame) {
            final VideoSink videoSink = holder.get();
            if(active) {
                if (null != videoSink)
                    videoSink.onFrame(videoFrame);
            }
            else {
                MediaEngine mediaEngine = Opt.of(CalvofenSDK.mediaDevice()).then(mediaDevice -> mediaDevice.getMedia()).orNull();
                if (Opt.isNonNull(videoSink, mediaEngine)) {
                    mediaEngine.unattachMediaStream(this, mediaStream);
                }
            }
        }
    };
}
