// Video SDK view hook (missing from the SDK copy): the media provider that the SDK's video views attach streams through.
package com.calvofen.sdk.views;

import com.calvofen.android.media.MediaStream;

import org.webrtc.EglBase;
import org.webrtc.VideoSink;

public final class ViewFactory {
    private static MediaProvider provider;

    private ViewFactory() {
    }

    public static void set(MediaProvider mediaProvider) {
        provider = mediaProvider;
    }

    public static MediaProvider get() {
        return provider;
    }

    public interface MediaProvider {
        boolean attachMediaStream(MediaStream mediaStream, VideoSink renderer);

        EglBase.Context getEglContext();

        boolean hasMedia();

        void unAttachMediaStream(VideoSink renderer);
    }
}
