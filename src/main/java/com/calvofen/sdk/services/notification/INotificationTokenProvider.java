/*
 * Supplies a notification token, says whether uploading it is allowed, and takes log messages.
 */
package com.calvofen.sdk.services.notification;

import com.calvofen.sdk.utils.Annotate;

@Annotate
public interface INotificationTokenProvider {

    boolean isTokenUploadAllowed();

    String getToken();

    void log(String message);

}
