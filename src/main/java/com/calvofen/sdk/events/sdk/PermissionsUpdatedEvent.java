/*
 * Carries a set of ConferencePermission values.
 */
package com.calvofen.sdk.events.sdk;

import com.calvofen.sdk.json.ConferencePermission;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromSDK;

import java.util.HashSet;
import java.util.Set;

@Annotate
@FromSDK
public class PermissionsUpdatedEvent {

    public Set<ConferencePermission> permissions;

    public PermissionsUpdatedEvent(Set<ConferencePermission> permissions) {
        // Copies into a new HashSet, so later changes to the caller's set do not reach the event;
        // a null argument makes addAll throw NullPointerException.
        this.permissions = new HashSet<>();
        this.permissions.addAll(permissions);
    }
}
