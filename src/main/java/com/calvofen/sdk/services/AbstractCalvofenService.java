/*
 * Provides the shared base for SDK services. It gives each service access to one environment
 * holder, which carries the HTTP client, event bus, conference information holder and SDK
 * instance. It also supplies static main-thread and background handlers and helpers to register on
 * the event bus. The first service constructed starts the background HandlerThread, and later
 * services reuse it. Service lookup asks the conference information holder for the current
 * conference's instance and falls back to the HTTP client's instance when there is no conference
 * service or no current conference.
 */
package com.calvofen.sdk.services;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.calvofen.CalvofenSDK;
import com.calvofen.promise.solve.ErrorPromise;
import com.calvofen.sdk.media.audio.MediaAudioErrors;
import com.calvofen.sdk.push.utils.NoDocumentation;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.conference.information.ConferenceInformationHolder;

import org.greenrobot.eventbus.EventBus;

public abstract class AbstractCalvofenService {
    /**
     * Static and bound to the main looper, so every service posts through the same handler in
     * postOnMainThread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    private static final String TAG = AbstractCalvofenService.class.getSimpleName();
    /**
     * One background thread is shared by all services, and only the private constructor starts it.
     */
    public static final HandlerThread HANDLER_THREAD = new HandlerThread("BACKGROUND_POST_SERVICES");
    /**
     * Stays null until the first service is constructed, so postBackground drops runnables posted
     * before that.
     */
    public static Handler background_handler;
    public Context context;
    private SdkEnvironmentHolder sdk_environment_holder;

    public AbstractCalvofenService(SdkEnvironmentHolder sdk_environment_holder) {
        // Chains to the private constructor first, so the shared background handler exists before
        // this service's fields are set.
        this();
        this.sdk_environment_holder = sdk_environment_holder;
        // The holder must be non-null, because it is dereferenced here.
        this.context = sdk_environment_holder.getApplicationContext();
    }

    /**
     * Should not be called manually
     */
    private AbstractCalvofenService() {
        // A HandlerThread may be started only once, so the null check limits start() to the first
        // construction; getLooper() then waits until the thread's looper is ready.
        if (background_handler == null) {
            HANDLER_THREAD.start();
            background_handler = new Handler(HANDLER_THREAD.getLooper());
        }
    }

    public final ConferenceInformationHolder getConferenceInformationHolder() {
        return getSdkEnvironmentHolder().conferenceInformationHolder;
    }

    public EventBus getEventBus() {
        return sdk_environment_holder.getEventBus();
    }

    public final String getInternalJwtToken() {
        return getCalvofenHttp().getJwtToken();
    }

    public final String getInternalToken() {
        return sdk_environment_holder.calvofenHttp.getToken();
    }

    public final SdkEnvironmentHolder getSdkEnvironmentHolder() {
        return sdk_environment_holder;
    }

    public final <TYPE> TYPE getService(Class<TYPE> service_class) {
        // Uses CalvofenSDK.conference() as the source of the current conference; the two-argument
        // overload decides the fallback.
        return getService(service_class, CalvofenSDK.conference());
    }

    public final <TYPE> TYPE getServiceForConference(ConferenceInformation information, Class<TYPE> service_class) {
        // A null information returns null here without trying the HTTP fallback; only the overload
        // taking a ConferenceService falls back.
        if (null != information)
            return getConferenceInformationHolder().getService(sdk_environment_holder.calvofenHttp, information, service_class);
        return null;
    }

    public final String getURLRoot() {
        return sdk_environment_holder.calvofenHttp.getBuiltServerUrl();
    }

    public final CalvofenHttp getCalvofenHttp() {
        return sdk_environment_holder.calvofenHttp;
    }

    /**
     * Get the current SDK representation
     *
     * @return the CalvofenSDK used to instantiate this service
     */
    public final CalvofenSDK getCalvofenSDK() {
        return getSdkEnvironmentHolder().calvofenSdk;
    }

    /**
     * Only the class name is logged, and the returned message can itself be null; for example, new
     * IllegalStateException("x") yields "x".
     */
    public String handleError(Throwable error) {
        if (null != error) {
            Log.d(TAG, "handleError: " + error.getClass().getSimpleName());
            return error.getMessage();
        }

        return "invalid error";
    }

    /**
     * Check that services were given and that none of them is missing.
     *
     * @param abstractCalvofenServices all the service associated to the current program, to be verified
     * @return true if at least one service was given and none is null
     */
    public boolean isInProperServiceState(AbstractCalvofenService... abstractCalvofenServices) {
        // A null or empty argument list counts as an invalid state; for example, (a, null) returns
        // false on the second element.
        if (null == abstractCalvofenServices || abstractCalvofenServices.length == 0)
            return false;

        for (AbstractCalvofenService abstractCalvofenService : abstractCalvofenServices) {
            if (null == abstractCalvofenService) {
                return false;
            }
        }

        return true;
    }

    @NoDocumentation
    public ErrorPromise manageError() {
        // Ignores the service's state and returns the shared default promise from
        // MediaAudioErrors.
        return MediaAudioErrors.DEFAULT_ERROR_PROMISE;
    }

    public void postBackground(Runnable pRunnable) {
        // A runnable posted before any service has been constructed is discarded, not queued.
        if (null != background_handler) {
            background_handler.post(pRunnable);
        }
    }

    public void postOnMainThread(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Registers this service on the event bus if it is not registered yet.
     */
    public void registerEventBus() {
        EventBus pEventBus = getEventBus();
        try {
            // EventBus throws when an object registers twice or has no @Subscribe methods, so
            // registration is checked first and any failure is only logged.
            if (!pEventBus.isRegistered(this)) {
                pEventBus.register(this);
            }
        } catch (Exception e) {
            Log.d(TAG, "registerEventBus: logging for debug purposes :" + e.getMessage());
        }
    }

    /**
     * Behaviour is to throw an error to not continue this.
     *
     * @return never returns, always throws an IllegalStateException
     */
    public boolean throwInvalidServices() {
        // The boolean return type lets the call be written inside a boolean expression, although
        // control never returns from it.
        throw new IllegalStateException("Invalid service state... stopping...");
    }

    public void unRegisterEventBus() {
        EventBus pEventBus = getEventBus();
        try {
            if (pEventBus.isRegistered(this)) {
                pEventBus.unregister(this);
            }
        } catch (Exception e) {
            // An unregister failure is printed and swallowed, so callers continue.
            e.printStackTrace();
        }
    }

    public final <TYPE> TYPE getService(Class<TYPE> service_class, ConferenceService conferenceService) {
        // The per-conference service is used only when both the conference service and its current
        // conference are non-null; otherwise the HTTP client's fallback instance is returned.
        if (null != conferenceService) {
            ConferenceInformation current = conferenceService.getCurrentConference();
            if (null != current) {
                return getServiceForConference(current, service_class);
            }
        }

        return sdk_environment_holder.calvofenHttp.getServiceFallback(service_class);
    }

    /**
     * An empty hook that subclasses may override to clear their own state.
     */
    public void resetService() {
    }

    /**
     * Turns a service's debug logging on or off; this base class has none.
     */
    public void log(boolean enable) {
    }
}
