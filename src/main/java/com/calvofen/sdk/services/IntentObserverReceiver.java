/*
 * Holds a String together with a kind. When applied, it passes that string and the cast argument
 * to one of two static ConferenceService functions and returns their result. Kind 0 pairs the
 * string with a Conference, and any other kind pairs it with a MediaSDK.
 */
package com.calvofen.sdk.services;

import com.calvofen.sdk.media.MediaSDK;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.utils.Opt;

public final class IntentObserverReceiver implements Opt.Call {

    /**
     * Passed unchanged as the first argument to whichever handler kind selects.
     */
    public final String value;
    // selects which of the merged callbacks this instance performs
    public final int kind;

    public IntentObserverReceiver(String str, int i) {
        this.kind = i;
        this.value = str;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ConferenceService.H(this.value, (Conference) obj);
            default:
                return ConferenceService.t0(this.value, (MediaSDK) obj);
        }
    }
}
