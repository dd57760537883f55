// Video SDK subscription center (missing from the SDK copy): the subscriptions in force, and the hand-over of each
// notification event to the event bus while its kind is subscribed (invitations always).
package com.calvofen.sdk.push.center;

import com.calvofen.sdk.push.center.subscription.event.BaseNotificationEvent;
import com.calvofen.sdk.push.center.subscription.event.InvitationReceivedNotificationEvent;
import com.calvofen.sdk.push.center.subscription.register.BaseSubscription;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SubscriptionCenter {
    public static final SubscriptionCenter instance = new SubscriptionCenter();
    private final List<BaseSubscription> subscriptions = new CopyOnWriteArrayList<>();

    private SubscriptionCenter() {
    }

    public void onSubscribed(BaseSubscription subscription) {
        if (!subscriptions.contains(subscription)) subscriptions.add(subscription);
    }

    public void onUnSubscribed(BaseSubscription subscription) {
        subscriptions.remove(subscription);
    }

    public boolean isSubscribed(String type) {
        for (BaseSubscription subscription : subscriptions) if (type.equals(subscription.type)) return true;
        return false;
    }

    public void onEvent(BaseNotificationEvent event) {
        if (event instanceof InvitationReceivedNotificationEvent || !subscriptions.isEmpty()) {
            EventBus.getDefault().post(event);
        }
    }
}
