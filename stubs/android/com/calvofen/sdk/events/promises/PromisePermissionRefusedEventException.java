// Video SDK error (missing from the SDK copy): carries the refused-permission event.
package com.calvofen.sdk.events.promises;

import com.calvofen.sdk.events.error.PermissionRefusedEvent;

public class PromisePermissionRefusedEventException extends Exception {
    public final PermissionRefusedEvent event;

    public PromisePermissionRefusedEventException(PermissionRefusedEvent event) {
        super(event.message());
        this.event = event;
    }
}
