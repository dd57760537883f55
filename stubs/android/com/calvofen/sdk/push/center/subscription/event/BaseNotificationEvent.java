// Video SDK marker (missing from the SDK copy): a notification event of a subscription.
package com.calvofen.sdk.push.center.subscription.event;

public interface BaseNotificationEvent {
}
