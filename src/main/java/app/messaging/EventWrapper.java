/*
 * Wraps one MessagingClientEvent in a final field and defines a DEFAULT_CODE constant of zero.
 */
package app.messaging;

import com.google.firebase.messaging.reporting.MessagingClientEvent;

public final class EventWrapper {
    public static final int DEFAULT_CODE = 0;
    public final MessagingClientEvent event;

    public EventWrapper(MessagingClientEvent messagingClientEvent) {
        this.event = messagingClientEvent;
    }
}
