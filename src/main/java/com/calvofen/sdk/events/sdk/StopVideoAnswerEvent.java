/*
 * Success event with one success flag set by its constructor; unknown JSON properties are ignored
 * during deserialization.
 */
package com.calvofen.sdk.events.sdk;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvofen.sdk.events.SuccessEvent;
import com.calvofen.sdk.utils.FromSDK;

@JsonIgnoreProperties(ignoreUnknown = true)
@FromSDK
public class StopVideoAnswerEvent extends SuccessEvent {
    public boolean success;

    public StopVideoAnswerEvent(boolean success) {

        this.success = success;
    }
}
