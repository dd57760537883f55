/*
 * Holds a subscription's type, copied from a Subscription, and a flag saying whether registering
 * it is a network call; subclasses set both through the public constructor.
 */
package com.calvofen.sdk.push.center.subscription.register;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.calvofen.sdk.push.center.subscription.Subscription;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.NoDocumentation;

@Annotate
public class BaseSubscription {
    private boolean network = false;

    @NoDocumentation
    public String type;

    private BaseSubscription() {
        network = false;
    }

    @JsonIgnore
    @NoDocumentation
    public final boolean isNetworkCall() {
        return network;
    }

    /**
     * subscription must be non-null because its type is read directly; the flag is fixed at
     * construction and exposed read-only.
     */
    public BaseSubscription(Subscription subscription, boolean isNetworkCall) {
        this();
        this.network = isNetworkCall;
        this.type = subscription.type;
    }
}
