/*
 * Holds one static, publicly assignable INotificationTokenProvider; the private constructor
 * prevents instances.
 */
package com.calvofen.sdk.services.notification;

import com.calvofen.sdk.utils.Annotate;

@Annotate
public class NotificationTokenHolderFactory {

   public static INotificationTokenProvider provider;

   private NotificationTokenHolderFactory() {

   }
}
