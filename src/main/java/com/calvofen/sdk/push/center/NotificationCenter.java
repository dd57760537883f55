package com.calvofen.sdk.push.center;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.calvofen.sdk.push.center.invitation.IIncomingInvitationListener;
import com.calvofen.sdk.push.center.invitation.InvitationBundle;
import com.calvofen.sdk.push.center.management.EnforcedNotificationMode;
import com.calvofen.sdk.push.center.management.NotificationMode;
import com.calvofen.sdk.push.center.management.PushConferenceDestroyed;
import com.calvofen.sdk.push.center.management.VersionFilter;
import com.calvofen.sdk.push.center.subscription.event.ConferenceEndedNotificationEvent;
import com.calvofen.sdk.push.center.subscription.event.InvitationReceivedNotificationEvent;
import com.calvofen.sdk.push.utils.Annotate;
import com.calvofen.sdk.utils.Opt;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Dispatches the remote push messages to the registered invitation listeners
 */
@Annotate
public class NotificationCenter {

    private static final String TAG = "NotificationCenter";

    /**
     * Shared instance; the private constructor allows no other.
     */
    public static NotificationCenter instance = new NotificationCenter();

    /**
     * One Holder per mode. NONE is present from the start with no listener and no filters.
     */
    private Map<NotificationMode, Holder> invitationProviderForModes = new HashMap<>();
    private ReceiveSpecificEvents events;
    private Context context;
    private EnforcedNotificationMode enforcedNotificationMode;

    private NotificationCenter() {
        events = new ReceiveSpecificEvents();

        // Default mode list. Its order decides which registered listener is tried first.
        enforcedNotificationMode = EnforcedNotificationMode.FULLSCREEN_INCOMING_CALL;
        invitationProviderForModes.put(NotificationMode.NONE, new Holder());
    }

    /**
     * Return the right IIncomingInvitationListener to use or null
     *
     * @return the invitation listener or null
     */
    private IIncomingInvitationListener getIncomingInvitation() {
        // Modes are tried in the order the enforced mode gives. A mode is skipped when it has no
        // holder, or when any of its filters rejects this device's manufacturer and API level.
        for (NotificationMode mode : enforcedNotificationMode.getModes()) {
            Holder dispatcher = invitationProviderForModes.get(mode);
            if (dispatcher == null) continue;
            if (dispatcher.mustFilter(Build.MANUFACTURER, Build.VERSION.SDK_INT)) continue;
            // A holder with no listener still ends the search and yields null; later modes are not
            // tried.
            return dispatcher.invitationHolder;
        }

        return null;
    }

    /**
     * Keeps the context and registers the event receiver on the given bus
     *
     * @param bus     the bus to listen to
     * @param context the context
     */
    public void init(EventBus bus, Context context) {
        this.context = context;
        // The check keeps repeated init calls from registering the receiver twice. The context is
        // replaced on every call.
        if (!bus.isRegistered(events)) bus.register(events);
    }

    /**
     * Handles a remote message: an invitation (type 1) or a cancelled invitation (type 5)
     *
     * @param context the context
     * @param data    the message data
     * @return true if the message has a notification type, false otherwise (not a calvofen message)
     */
    public boolean manageRemoteMessage(Context context, Map<String, String> data) {
        // Any message carrying NotifType is claimed and returns true, even with an empty or
        // unknown type. Only "5" and "1" trigger any action.
        if (data.containsKey("NotifType")) {
            String notifType = data.get("NotifType");
            if (notifType == null || TextUtils.isEmpty(notifType)) {
                // A switch on a null String throws NullPointerException, so null is mapped to an
                // empty string that matches no case.
                notifType = "";
            }

            switch (notifType) {
                case "5":
                    // A missing conference id becomes an empty string. PushConferenceDestroyed is
                    // posted even when no listener handled the cancellation.
                    String conferenceId = Opt.of(new InvitationBundle(data)).then(invitation -> invitation.conferenceId).or("");
                    String cancelledId = onInvitationCanceledReceived(context, conferenceId);
                    EventBus.getDefault().post(new PushConferenceDestroyed(cancelledId));
                    break;
                case "1":
                    onInvitationReceived(context, data);
                    break;
            }

            return true;
        }

        return false;
    }

    /**
     * When an invitation needs to be cancelled, this method can be called
     *
     * @param context      the context
     * @param conferenceId the id of the conference whose invitation is cancelled
     * @return the conference id that must be cancelled
     */
    public String onInvitationCanceledReceived(Context context, String conferenceId) {
        IIncomingInvitationListener lt = getIncomingInvitation();

        // When no listener matches, nothing is notified, yet the id is still returned.
        if (null != lt) lt.onInvitationCanceled(context, conferenceId);
        return conferenceId;
    }

    /**
     * When the SDK has received an invitation, this method should be called.
     *
     * @param context the context
     * @param bundle  the notification information from a remote message
     */
    public void onInvitationReceived(Context context, InvitationBundle bundle) {
        onInvitationReceived(context, bundle.asMap());
    }

    /**
     * Use this method to prioritized the {@link IIncomingInvitationListener} for a specific {@link NotificationMode} (which also must match {@link #setEnforcedNotificationMode(EnforcedNotificationMode)} value).
     * You can specify filters to which version/manufacture the implementation can work with by using the method {@link #register(NotificationMode, VersionFilter)}
     *
     * @param mode             the mode to which the implementaiton will respond
     * @param invitationHolder the implementation holder
     * @return the notification center to call multiple register
     */
    public NotificationCenter register(NotificationMode mode, IIncomingInvitationListener invitationHolder) {
        // The mode's existing holder is reused, so filters added earlier are kept. A second
        // listener for the same mode replaces the first.
        Holder holder = invitationProviderForModes.get(mode);
        if (holder == null) {
            holder = new Holder();
            invitationProviderForModes.put(mode, holder);
        }
        holder.invitationHolder = invitationHolder;

        return this;
    }

    /**
     * Define a new mode that will be used to call later
     * invitation methods.
     *
     * @param enforcedNotificationMode the mode to select
     * @return the Notification center to call multiple register
     */
    public NotificationCenter setEnforcedNotificationMode(EnforcedNotificationMode enforcedNotificationMode) {
        this.enforcedNotificationMode = enforcedNotificationMode;
        return this;
    }

    private void onInvitationReceived(Context context, Map<String, String> map) {
        IIncomingInvitationListener lt = getIncomingInvitation();
        if (null != lt) {
            lt.onInvitation(context, new InvitationBundle(map));
        }
    }


    /**
     * Register a new version filter for the mode specified. The
     * {@link VersionFilter#mustFilter(String, int)} will be called
     * to manufactured and value in order to see if the
     * holder must be taken into account (considered) or not
     *
     * @param mode   the mode to filter
     * @param filter the filter to consider
     * @return the notification center to call multiple register
     */
    public NotificationCenter register(NotificationMode mode, VersionFilter filter) {
        Holder holder = invitationProviderForModes.get(mode);
        if (holder == null) {
            holder = new Holder();
            invitationProviderForModes.put(mode, holder);
        }

        // A filter equal to one already present is not added again.
        if (!holder.filters.contains(filter))
            holder.filters.add(filter);

        return this;
    }

    public class Holder {

        public IIncomingInvitationListener invitationHolder;
        /**
         * Copy-on-write: iteration in mustFilter works on a snapshot and cannot fail if a filter
         * is added meanwhile.
         */
        public List<VersionFilter> filters = new CopyOnWriteArrayList<>();

        private Holder() {
        }

        /**
         * Check if the data can be manage by the holder of not
         *
         * @param manufacturer the manufacturer name
         * @param version      the api version
         * @return true if this holder must be filtered out, false otherwise.
         */
        public boolean mustFilter(String manufacturer, int version) {
            // A single filter returning true excludes the holder. With no filters, the holder is
            // never excluded.
            for (VersionFilter filter : filters)
                if (filter.mustFilter(manufacturer, version))
                    return true;
            return false;
        }
    }

    /**
     * Receiver registered by init(). Both handlers run on the main thread and use the context from
     * the latest init call.
     */
    public class ReceiveSpecificEvents {

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(InvitationReceivedNotificationEvent event) {
            onInvitationReceived(context, event.invitation);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ConferenceEndedNotificationEvent event) {
            // Unlike a type 5 remote message, this path posts no PushConferenceDestroyed.
            onInvitationCanceledReceived(context, event.conferenceId);
        }
    }
}
