// Video SDK socket message (missing from the SDK copy): acknowledges a message the server sent, by its id.
package com.calvofen.sdk.json;

public class AckMessage {
    public final String id;

    public AckMessage(String id) {
        this.id = id;
    }
}
