// Video SDK view (missing from the SDK copy): where a participant's video shows. No video renders here (the media
// engine is a stand-in, org.webrtc has no native libraries on this host): the view keeps the stream attached to it,
// its mirroring and scaling, and names what it shows in its content description.
package com.calvofen.sdk.views;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.calvofen.android.media.MediaStream;

import org.webrtc.RendererCommon;

public class VideoView extends FrameLayout {
    /** The renderer's settings. */
    public final Renderer renderer = new Renderer();
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FILL;
    private String peerId;
    private MediaStream stream;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attach(String peerId, MediaStream stream) {
        this.peerId = peerId;
        this.stream = stream;
        describe();
    }

    public void release() {
        peerId = null;
        stream = null;
        describe();
    }

    public MediaStream getStream() {
        return stream;
    }

    public void setVideoFill() {
        scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FILL;
        describe();
    }

    public void setVideoFit() {
        scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
        describe();
    }

    public RendererCommon.ScalingType getScalingType() {
        return scalingType;
    }

    public void setCornerRadius(final float radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    private void describe() {
        setContentDescription(null == stream ? null : "video of " + peerId + ": " + stream.videoTracks().size()
                + " video track(s), " + (scalingType == RendererCommon.ScalingType.SCALE_ASPECT_FIT ? "fit" : "fill")
                + (renderer.mirror ? ", mirrored" : ""));
    }

    public class Renderer {
        private boolean mirror;

        public void setMirror(boolean mirror) {
            this.mirror = mirror;
            describe();
        }
    }
}
