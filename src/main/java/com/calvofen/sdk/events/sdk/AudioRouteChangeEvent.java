/*
 * Carries no data; receivers can tell only that an event of this type arrived.
 */
package com.calvofen.sdk.events.sdk;

import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromSDK;
import com.calvofen.sdk.utils.NoDocumentation;

@FromSDK
@Annotate
public class AudioRouteChangeEvent {
    @NoDocumentation
    public AudioRouteChangeEvent() {

    }
}
