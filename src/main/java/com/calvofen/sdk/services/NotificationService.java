package com.calvofen.sdk.services;

import com.calvofen.CalvofenSDK;
import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.events.sdk.SocketStateChangeEvent;
import com.calvofen.sdk.exceptions.CalvofenSDKNotInitiliazedException;
import com.calvofen.sdk.json.ParticipantInfo;
import com.calvofen.sdk.json.ParticipantInvited;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiConferenceAccess;
import com.calvofen.sdk.network.endpoints.IRestApiSubscribe;
import com.calvofen.sdk.push.center.NotificationCenter;
import com.calvofen.sdk.push.center.SubscriptionCenter;
import com.calvofen.sdk.push.center.subscription.register.BaseSubscription;
import com.calvofen.sdk.push.center.subscription.register.SubscribeInvitation;
import com.calvofen.sdk.push.utils.Annotate;
import com.calvofen.sdk.services.authenticate.WebSocketState;
import com.calvofen.sdk.services.conference.promises.DeclinePromise;
import com.calvofen.sdk.services.notification.events.ConferenceStatusNotificationEvent;
import com.calvofen.sdk.services.notification.internal.WebSocketConferenceCreated;
import com.calvofen.sdk.services.notification.internal.WebSocketConferenceEnded;
import com.calvofen.sdk.services.notification.internal.WebSocketParticipantJoined;
import com.calvofen.sdk.services.notification.internal.WebSocketParticipantLeft;
import com.calvofen.sdk.services.notification.internal.WebsocketConferenceStatusNotificationEvent;
import com.calvofen.sdk.utils.Callback;
import com.calvofen.sdk.utils.Getter;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.Map;
import com.calvofen.sdk.utils.NoDocumentation;
import com.calvofen.sdk.utils.Opt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Dispatches the notification events received from the socket and manages the subscriptions
 */
@Annotate
public class NotificationService extends AbstractCalvofenService {

    /**
     * Both fields point to process-wide singletons, so every service instance shares the same
     * centers.
     */
    public final NotificationCenter center = NotificationCenter.instance;
    public final SubscriptionCenter subscription = SubscriptionCenter.instance;

    /**
     * Create this service from the given environment
     *
     * @param host the environment holder
     */
    @NoDocumentation
    public NotificationService(SdkEnvironmentHolder host) {
        super(host);
        // Must run before any socket event reaches Events, since the handlers forward into these
        // centers.
        NotificationCenter.instance.init(host.calvofenSdk.getEventBus(), host.calvofenSdk.getApplicationContext());
        // Field initializers run right after super(), so events is already set here even though it
        // is declared further down.
        host.calvofenSdk.register(this.events);
    }

    /**
     * Will return a promise with the result of the subscription operation
     *
     * @param subscribes a list of subscriptions
     * @return a promise of a result
     */
    public Promise<Boolean> subscribe(final BaseSubscription... subscribes) {
        // Copied into a new ArrayList; with no arguments the list is empty and apply rejects it.
        return subscribe(new ArrayList<BaseSubscription>(Arrays.asList(subscribes)));
    }

    /**
     * Invite participants to the given conference
     *
     * @param conferenceId     the conference id
     * @param participantInfos a list of participant information
     * @return a promise of the invited participants
     *
     * @deprecated
     *
     * @see {@link #invite(Conference, List)}
     */
    @NoDocumentation
    @Deprecated
    public Promise<List<Participant>> invite(final String conferenceId, final List<ParticipantInfo> participantInfos) {
        return CalvofenSDK.conference().invite(conferenceId, participantInfos);
    }

    /**
     * Invite participants with permissions to the given conference
     *
     * @param conference         the conference information
     * @param participantInvited a list of participant information
     * @return a promise of the invited participants
     */
    public Promise<List<Participant>> inviteWithPermissions(final Conference conference, final List<ParticipantInvited> participantInvited) {
        // A null conference throws NullPointerException here before any request is made.
        return CalvofenSDK.conference().inviteWithPermissions(conference.getId(), participantInvited);
    }

    /**
     * Invite participants to the given conference
     *
     * @param conference       the conference information
     * @param participantInfos a list of participant information
     * @return a promise of the invited participants
     */
    public Promise<List<Participant>> invite(final Conference conference, final List<ParticipantInfo> participantInfos) {
        return invite(conference.getId(), participantInfos);
    }

    /**
     * Will return a promise with the result of the subscription operation
     *
     * @param subscribes a list of subscriptions
     * @return a promise of a result
     */
    public Promise<Boolean> subscribe(final List<BaseSubscription> subscribes) {
        // The request is built lazily through the getter, so it is only created when at least one
        // entry needs the backend.
        return apply(subscribes,
                SubscriptionCenter.instance::onSubscribed,
                () -> findSubscribeCall(subscribes),
                ServerErrorOrigin.SUBSCRIBE
        );
    }

    /**
     * Will return a promise with the result of the unsubscription operation
     *
     * @param subscribes a list of subscriptions
     * @return a promise of a result
     */
    public Promise<Boolean> unsubscribe(final BaseSubscription... subscribes) {
        return unsubscribe(new ArrayList<>(Arrays.asList(subscribes)));
    }

    /**
     * Will return a promise with the result of the unSubscription operation
     *
     * @param subscribes a list of subscriptions
     * @return a promise of a result
     */
    public Promise<Boolean> unsubscribe(final List<BaseSubscription> subscribes) {
        return apply(subscribes,
                SubscriptionCenter.instance::onUnSubscribed,
                () -> findUnsubscribeCall(subscribes),
                ServerErrorOrigin.UNSUBSCRIBE
        );
    }

    private Events events = new Events();

    private static boolean isSubscribable(BaseSubscription subscription) {
        return Opt.of(subscription).then((instance) -> {
            return instance.isNetworkCall();
        }).or(false);
    }

    private static retrofit2.Call buildSubscribeCall(List<BaseSubscription> list, IRestApiSubscribe restApiSubscribe) {
        return restApiSubscribe.subscribe(new IRestApiSubscribe.Subscriptions(list));
    }

    //send the request and apply the callback once it succeeded
    private static void runHttpRequest(Getter<retrofit2.Call<ResponseBody>> getter, ServerErrorOrigin origin, List<BaseSubscription> list, Callback<BaseSubscription> callback, Solver<Boolean> solver) {
        HttpHelper.promise(getter.get(), origin)
                .then((HttpHelper.HttpAnswer<ResponseBody> answer) -> applyAndResolve(list, callback, solver, answer))
                .error(solver::reject);
    }

    private static retrofit2.Call buildUnsubscribeCall(List<BaseSubscription> list, IRestApiSubscribe restApiSubscribe) {
        return restApiSubscribe.unsubscribe(new IRestApiSubscribe.Subscriptions(list));
    }

    private static void applyAndResolve(List<BaseSubscription> list, Callback<BaseSubscription> callback, Solver<Boolean> solver, HttpHelper.HttpAnswer answer) {
        Map.safeApply(list, callback);
        solver.resolve(true);
    }

    private Promise<Boolean> apply(List<BaseSubscription> list, Callback<BaseSubscription> callback, Getter<retrofit2.Call<ResponseBody>> getter, ServerErrorOrigin origin) {
        // A null getter is reported as an SDK that is not initialized.
        if (null == getter) return Promise.reject(new CalvofenSDKNotInitiliazedException());

        //reject when there is nothing to subscribe
        int size = Opt.of(list).then(List::size).or(0);

        if (0 == size) {
            return Promise.reject(new IllegalStateException("Need to have subscribable object"));
        }

        // When Map.find yields nothing, the callback is applied to every entry locally and the
        // promise resolves true with no request sent.
        boolean withSubscribable = null != Map.find(list, NotificationService::isSubscribable);
        if (!withSubscribable) {
            Map.safeApply(list, callback);
            return Promise.resolve(true);
        }


        //otherwise, we need to build the call to the backend
        return new Promise<>(solver -> runHttpRequest(getter, origin, list, callback, solver));
    }

    //query the current subscribe call
    private retrofit2.Call findSubscribeCall(List<BaseSubscription> list) {
        // Yields null when the IRestApiSubscribe service is unavailable. It differs from
        // findUnsubscribeCall only in the flag passed to SubscriptionFunction.
        return Opt.of(getService(IRestApiSubscribe.class)).then(service -> buildSubscribeCall(list, service)).orNull();
    }

    //query the current unsubscribe call
    private retrofit2.Call findUnsubscribeCall(List<BaseSubscription> list) {
        return Opt.of(getService(IRestApiSubscribe.class)).then(service -> buildUnsubscribeCall(list, service)).orNull();
    }

    /**
     * Will send one or multiple decline for the current invitations
     *
     * @param conference the conference information
     * @return the promise
     */
    public Promise<Boolean> decline(Conference conference) {
        // A null conference does not throw here; it falls back to a default id.
        String conferenceId = Opt.of(conference).then(Conference::getId).or("");
        DeclinePromise declinePromise = new DeclinePromise(
                CalvofenSDK.conference(),
                CalvofenSDK.mediaDevice(),
                getService(IRestApiConferenceAccess.class),
                CalvofenSDK.conference().getConferenceInformation(conferenceId),
                getEventBus(), conferenceId);
        return declinePromise.createPromise();
    }

    /**
     * Decline the given conference invitation
     *
     * @param conferenceId the given conference id
     * @return a promise of completion
     * @deprecated
     * @see {@link #decline(Conference)} to pass in a conference object instead
     *
     */
    @Deprecated
    public Promise<Boolean> decline(String conferenceId) {
        // A null id is replaced before lookup, the same way decline(Conference) handles a null
        // conference.
        return decline(CalvofenSDK.conference().getConference(Opt.of(conferenceId).or("")));
    }

    public class Events {
        /**
         * Only the outer service creates this, so one subscriber object is registered per service.
         */
        private Events() {
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(SocketStateChangeEvent event) {
            // Runs on every transition to CONNECTED, so invitations are subscribed again after
            // each reconnect. The result of execute() is not observed.
            if (WebSocketState.CONNECTED.equals(event.state)) {
                SubscribeInvitation object = new SubscribeInvitation();
                subscribe(object).execute();
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(WebSocketConferenceCreated event) {
            subscription.onEvent(event.to());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(WebSocketConferenceEnded event) {
            subscription.onEvent(event.to());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(WebSocketParticipantJoined event) {
            subscription.onEvent(event.to());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(WebSocketParticipantLeft event) {
            subscription.onEvent(event.to());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(WebsocketConferenceStatusNotificationEvent event) {
            // Republished as the public event type so listeners do not depend on the socket-level
            // class.
            getEventBus().post(new ConferenceStatusNotificationEvent(
                    event.conferenceId,
                    event.conferenceAlias,
                    event.isLive,
                    event.startTimestamp,
                    event.asParticipants()
            ));
        }
    }
}
