/*
 * Adapts subscription building to Opt.Call: the subscription list and selector are fixed at
 * construction, and apply() forwards them with its argument to a static NotificationService
 * builder.
 */
package com.calvofen.sdk.services;

import com.calvofen.sdk.network.endpoints.IRestApiSubscribe;
import com.calvofen.sdk.utils.Opt;

import java.util.List;

public final class SubscriptionFunction implements Opt.Call {
    public final int callType;
    public final List subscriptions;

    public SubscriptionFunction(List subscriptions, int callType) {
        this.callType = callType;
        this.subscriptions = subscriptions;
    }

    @Override
    public final Object apply(Object param) {
        // the call type given at construction selects which call is built
        switch (callType) {
            case 0:
                return NotificationService.buildSubscribeCall(subscriptions, (IRestApiSubscribe) param);
            // Every selector except 0 builds the unsubscribe call; the argument must be an
            // IRestApiSubscribe or null, or the cast throws.
            default:
                return NotificationService.buildUnsubscribeCall(subscriptions, (IRestApiSubscribe) param);
        }
    }
}
