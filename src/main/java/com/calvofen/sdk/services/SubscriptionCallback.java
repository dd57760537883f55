package com.calvofen.sdk.services;

import com.calvofen.sdk.push.center.SubscriptionCenter;
import com.calvofen.sdk.push.center.subscription.register.BaseSubscription;
import com.calvofen.sdk.utils.AbstractCalvofenEnvironmentHolder;
import com.calvofen.sdk.utils.Callback;

public final class SubscriptionCallback implements Callback {
    public final int kind;

    public final Object target;

    /**
     * kind must be 0 (subscribe) or 1 (unsubscribe). Any other value reaches the default branch,
     * which casts the SubscriptionCenter to CalvofenHttp and throws.
     */
    public SubscriptionCallback(SubscriptionCenter subscriptionCenter, int kind) {
        this.kind = kind;
        this.target = subscriptionCenter;
    }

    public SubscriptionCallback(CalvofenHttp apiManager) {
        this.kind = 2;
        this.target = apiManager;
    }

    @Override
    public final void apply(Object object) {
        switch (kind) {
            case 0: {
                ((SubscriptionCenter) target).subscribe((BaseSubscription) object);
                break;
            }
            case 1: {
                ((SubscriptionCenter) target).unsubscribe((BaseSubscription) object);
                break;
            }
            // Only kind 2, set by the CalvofenHttp constructor, belongs here, and object must be an
            // AbstractCalvofenEnvironmentHolder.
            default: {
                CalvofenHttp.forwardOnRegion(
                    (CalvofenHttp) target,
                    (AbstractCalvofenEnvironmentHolder) object
                );
                break;
            }
        }
    }

}
