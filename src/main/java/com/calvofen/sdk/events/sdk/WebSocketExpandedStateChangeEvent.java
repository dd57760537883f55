/*
 * Carries the WebSocketExpandedState passed to its constructor, stored unchanged in a public field
 * with no null check.
 */
package com.calvofen.sdk.events.sdk;

import com.calvofen.sdk.services.authenticate.WebSocketExpandedState;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromSDK;
import com.calvofen.sdk.utils.NoDocumentation;

@Annotate
@FromSDK
public class WebSocketExpandedStateChangeEvent {
    public WebSocketExpandedState state;

    @NoDocumentation
    public WebSocketExpandedStateChangeEvent(WebSocketExpandedState state) {
        this.state = state;
    }
}
