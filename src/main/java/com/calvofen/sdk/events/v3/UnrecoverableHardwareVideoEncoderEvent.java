/*
 * Holds one Throwable given at construction. It does not extend Event, so the JSON decoder never
 * builds it.
 */
package com.calvofen.sdk.events.v3;

import com.calvofen.sdk.utils.Annotate;

@Annotate
public class UnrecoverableHardwareVideoEncoderEvent {
    public Throwable exception;

    public UnrecoverableHardwareVideoEncoderEvent(Throwable exception) {
        this.exception = exception;
    }
}
