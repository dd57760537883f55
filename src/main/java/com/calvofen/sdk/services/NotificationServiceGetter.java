/*
 * Defers a subscribe or unsubscribe lookup: the constructor stores the service, items and
 * selector, and get() later hands the first two to the matching static NotificationService method.
 */
package com.calvofen.sdk.services;

import com.calvofen.sdk.utils.Getter;

import java.util.List;

public final class NotificationServiceGetter implements Getter {
    public final int callType;
    public final NotificationService service;
    public final List items;

    public NotificationServiceGetter(NotificationService service, List items, int callType) {
        this.callType = callType;
        this.service = service;
        this.items = items;
    }

    @Override
    public final Object get() {
        // the call type given at construction selects which call is produced
        switch (callType) {
            case 0:
                return NotificationService.findSubscribeCall(service, items);
            // Every value other than 0, negatives included, lands here, so only 0 yields the
            // subscribe call.
            default:
                return NotificationService.findUnsubscribeCall(service, items);
        }
    }
}
