// Video SDK error event (missing from the SDK copy): a media permission the conference needs is not granted.
package com.calvofen.sdk.events.error;

import com.calvofen.sdk.events.BaseEvent;

public class PermissionRefusedEvent extends BaseEvent {
    public enum Permission { CAMERA, MICROPHONE }

    public final Permission permission;

    public PermissionRefusedEvent(Permission permission) {
        super(permission + " permission refused");
        this.permission = permission;
    }
}
