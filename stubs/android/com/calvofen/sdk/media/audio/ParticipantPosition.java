// Video SDK model (missing from the SDK copy): where a participant's voice is placed, on two axes.
package com.calvofen.sdk.media.audio;

public class ParticipantPosition {
    public final double x;
    public final double y;

    public ParticipantPosition(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
