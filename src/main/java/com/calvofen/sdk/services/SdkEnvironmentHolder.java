/*
 * Bundles the SDK instance, the HTTP helper, the environment holder, the application context, the
 * event bus and the conference information holder into one object that services receive in their
 * constructors. Services read the public fields directly and reach the context and the event bus
 * through the getters.
 */
package com.calvofen.sdk.services;

import android.content.Context;

import com.calvofen.CalvofenSDK;
import com.calvofen.sdk.services.conference.information.ConferenceInformationHolder;
import com.calvofen.sdk.utils.AbstractCalvofenEnvironmentHolder;
import org.greenrobot.eventbus.EventBus;

public class SdkEnvironmentHolder {
    public final CalvofenSDK calvofenSdk;
    public final CalvofenHttp calvofenHttp;
    public final AbstractCalvofenEnvironmentHolder calvofenEnvironmentHolder;

    private Context context;

    private EventBus eventBus;

    public final ConferenceInformationHolder conferenceInformationHolder;


    /**
     * Stores each argument as given, with no null checks; the parameter named dustfactory becomes
     * the calvofenHttp field.
     */
    public SdkEnvironmentHolder(CalvofenSDK calvofenSdk,
                                CalvofenHttp dustfactory,
                                AbstractCalvofenEnvironmentHolder environmentHolder,
                                Context context, EventBus eventBus,
                                ConferenceInformationHolder information) {
        this.calvofenSdk = calvofenSdk;
        this.calvofenHttp = dustfactory;
        this.calvofenEnvironmentHolder = environmentHolder;
        this.context = context;
        this.eventBus = eventBus;
        this.conferenceInformationHolder = information;
    }

    public Context getApplicationContext() {
        return context;
    }

    public EventBus getEventBus() {
        return eventBus;
    }
}
