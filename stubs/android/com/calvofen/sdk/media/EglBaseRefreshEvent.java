// Video SDK event (missing from the SDK copy): the media engine made a new EGL context for its renderers.
package com.calvofen.sdk.media;

import org.webrtc.EglBase;

public class EglBaseRefreshEvent {
    public final EglBase eglBase;

    public EglBaseRefreshEvent(EglBase eglBase) {
        this.eglBase = eglBase;
    }
}
