/*
 * Carries the WebSocketState given to its constructor, stored unchanged in a public field.
 */
package com.calvofen.sdk.events.sdk;

import com.calvofen.sdk.services.authenticate.WebSocketState;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromSDK;
import com.calvofen.sdk.utils.NoDocumentation;

@Annotate
@FromSDK
public class SocketStateChangeEvent {
    public WebSocketState state;

    @NoDocumentation
    public SocketStateChangeEvent(WebSocketState state) {
        this.state = state;
    }
}
