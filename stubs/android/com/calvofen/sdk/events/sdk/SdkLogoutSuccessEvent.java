// Video SDK logout success event (missing from the SDK copy).
package com.calvofen.sdk.events.sdk;

import com.calvofen.sdk.events.SuccessEvent;

public class SdkLogoutSuccessEvent extends SuccessEvent {
    public SdkLogoutSuccessEvent(String message) {
        super(message);
    }
}
