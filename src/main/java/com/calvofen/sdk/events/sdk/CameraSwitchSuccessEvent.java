/*
 * Holds the isFront flag passed to its constructor in a public mutable field.
 */
package com.calvofen.sdk.events.sdk;

import com.calvofen.sdk.utils.FromSDK;

@FromSDK
public class CameraSwitchSuccessEvent {
    public boolean isFront;

    public CameraSwitchSuccessEvent(boolean isFront) {
        this.isFront = isFront;
    }
}
