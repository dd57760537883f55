// Video SDK media constraints (missing from the SDK copy): whether a join sends audio and video.
package com.calvofen.sdk.media.constraints;

public class Constraints {
    public boolean audio = true;
    public boolean video;

    public Constraints() {
    }

    public Constraints(boolean video) {
        this.video = video;
    }
}
