// Video SDK entry class (missing from the SDK copy). The SDK's provider hands it the application and initialize(key,
// secret) the credentials, kept as given for the SDK's HTTP layer; once both are known, the first use creates the copy's
// services on the SDK's event bus (the default EventBus, which the copy's dispatchers post to) and hands them out.
// The SDK's server is the one its resources name, or the one the saved setting SAVED_VIDEO_URL names (in the app's
// default preferences, as SAVED_API_URL is for the app's own API).
package com.calvofen;

import android.content.Context;
import android.preference.PreferenceManager;

import com.calvofen.sdk.exceptions.CalvofenSDKNotInitiliazedException;
import com.calvofen.sdk.preferences.CalvofenPreferences;
import com.calvofen.sdk.preferences.SharedPreferencesCacheWrapper;
import com.calvofen.sdk.services.AudioService;
import com.calvofen.sdk.services.CalvofenHttp;
import com.calvofen.sdk.services.CommandService;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.FilePresentationService;
import com.calvofen.sdk.services.LocalStatsService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.NotificationService;
import com.calvofen.sdk.services.SdkEnvironmentHolder;
import com.calvofen.sdk.services.SensorsService;
import com.calvofen.sdk.services.SessionService;
import com.calvofen.sdk.services.TelemetryService;
import com.calvofen.sdk.services.VideoPresentationService;
import com.calvofen.sdk.services.conference.information.ConferenceInformationHolder;
import com.calvofen.sdk.utils.AbstractCalvofenEnvironmentHolder;
import com.calvofen.sdk.utils.BackendAccessHolder;
import com.calvofen.sdk.utils.CalvofenEnvironmentHolder;

import org.greenrobot.eventbus.EventBus;

public final class CalvofenSDK {
    /** No telecom timeout unless the app sets one. */
    private static final long NO_CONFERENCE_TIMEOUT = -1L;
    private static final String PREFERENCES = "calvofen_sdk";
    private static Context application;
    private static String consumerKey;
    private static String consumerSecret;
    private static CalvofenSDK sdk;

    private final Context context;
    private final EventBus eventBus = EventBus.getDefault();
    private final AbstractCalvofenEnvironmentHolder environmentHolder;
    private final SessionService session;
    private final AudioService audio;
    private final MediaDeviceService mediaDevice;
    private final ConferenceService conference;
    private final SensorsService sensors;
    private final NotificationService notification;
    private final CommandService command;
    private final TelemetryService telemetry;
    private final LocalStatsService localStats;
    private final FilePresentationService filePresentation;
    private final VideoPresentationService videoPresentation;

    private CalvofenSDK(Context context, String key, String secret) {
        this.context = context;
        CalvofenPreferences.init(new SharedPreferencesCacheWrapper(context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)));
        environmentHolder = environment(context);
        CalvofenHttp http = new CalvofenHttp(environmentHolder);
        http.init(new BackendAccessHolder(key, secret, null, null));
        SdkEnvironmentHolder holder = new SdkEnvironmentHolder(this, http, environmentHolder, context, eventBus,
                new ConferenceInformationHolder());
        session = new SessionService(holder);
        audio = new AudioService(holder);
        mediaDevice = new MediaDeviceService(holder);
        conference = new ConferenceService(holder, NO_CONFERENCE_TIMEOUT, session, mediaDevice, audio);
        sensors = new SensorsService(holder);
        notification = new NotificationService(holder);
        command = new CommandService(holder);
        telemetry = new TelemetryService(holder);
        localStats = new LocalStatsService(holder);
        filePresentation = new FilePresentationService(holder);
        videoPresentation = new VideoPresentationService(holder);
    }

    @SuppressWarnings("deprecation")
    private static AbstractCalvofenEnvironmentHolder environment(Context context) {
        String saved = PreferenceManager.getDefaultSharedPreferences(context).getString("SAVED_VIDEO_URL", null);
        if (null == saved) return new CalvofenEnvironmentHolder(context);
        return new CalvofenEnvironmentHolder(context) {
            @Override
            public String getServerUrl() {
                return saved;
            }

            @Override
            public String getTelemetryServerUrl() {
                return saved;
            }

            @Override
            public String getSocketUrl() {
                return saved + getSocketUrlSuffixOnly();
            }
        };
    }

    public static synchronized void setApplication(Context context) {
        Context app = context.getApplicationContext();
        // another application (a new process) gets services of its own
        if (app != application) sdk = null;
        application = app;
    }

    public static void initialize(String key, String secret) {
        consumerKey = key;
        consumerSecret = secret;
    }

    public static boolean isInitialized() {
        return null != consumerKey && null != consumerSecret;
    }

    public static synchronized CalvofenSDK instance() {
        if (null == sdk) {
            if (!isInitialized() || null == application) throw new CalvofenSDKNotInitiliazedException();
            sdk = new CalvofenSDK(application, consumerKey, consumerSecret);
        }
        return sdk;
    }

    public static SessionService session() {
        return instance().session;
    }

    public static ConferenceService conference() {
        return instance().conference;
    }

    public static AudioService audio() {
        return instance().audio;
    }

    public static MediaDeviceService mediaDevice() {
        return instance().mediaDevice;
    }

    public static SensorsService sensors() {
        return instance().sensors;
    }

    public static NotificationService notification() {
        return instance().notification;
    }

    public static CommandService command() {
        return instance().command;
    }

    public static TelemetryService telemetry() {
        return instance().telemetry;
    }

    public static LocalStatsService localStats() {
        return instance().localStats;
    }

    public static FilePresentationService filePresentation() {
        return instance().filePresentation;
    }

    public static VideoPresentationService videoPresentation() {
        return instance().videoPresentation;
    }

    public Context getApplicationContext() {
        return context;
    }

    public AbstractCalvofenEnvironmentHolder getCalvofenEnvironmentHolder() {
        return environmentHolder;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public void register(Object subscriber) {
        if (!eventBus.isRegistered(subscriber)) eventBus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        eventBus.unregister(subscriber);
    }
}
