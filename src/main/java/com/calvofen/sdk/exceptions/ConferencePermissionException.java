/*
 * Unchecked exception that records which ConferencePermission was missing and names it in the
 * message.
 */
package com.calvofen.sdk.exceptions;

import com.calvofen.sdk.json.ConferencePermission;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.NoDocumentation;

/**
 * Exception thrown whenever a method was called but no permission was associated to.
 */
@Annotate
public class ConferencePermissionException extends IllegalStateException {
    private static final String ERROR_MESSAGE = "Unable to use the method, the permission has been revoked : %s";

    /**
     * Exposed so code catching the exception can read which permission triggered it.
     */
    public final ConferencePermission permission;

    @NoDocumentation
    public ConferencePermissionException(ConferencePermission permission) {
        // permission must be non-null, because its name() is formatted into the %s placeholder.
        super(String.format(ERROR_MESSAGE, permission.name()));
        this.permission = permission;
    }
}
