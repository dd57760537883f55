package com.calvofen.sdk.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the SDK's Android context and current region, and notifies registered callbacks each time
 * setRegion changes the region. Subclasses supply the URLs and version strings; callbacks run in
 * registration order.
 */
public abstract class AbstractCalvofenEnvironmentHolder {

    private Context _context;

    public String region;

    private List<Callback<AbstractCalvofenEnvironmentHolder>> callbacks = new ArrayList<>();

    private AbstractCalvofenEnvironmentHolder() {
    }

    public Context getContext() {
        return _context;
    }

    public abstract String getRegisterErrorMessage();

    public abstract String getVersionName();

    public abstract String getServerUrl();

    public abstract String getTelemetryServerUrl();

    public abstract String getSocketUrlSuffixOnly();

    public abstract String getSocketUrl();

    public abstract String getManifestUrl();

    public void register(Callback<AbstractCalvofenEnvironmentHolder> callback) {
        // A callback already present by equals is not added again, so registering it twice still
        // gives one call per setRegion.
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public void setRegion(String region) {
        // The field is set before notifying, so each callback sees the new value; writing the
        // public field directly notifies no one.
        this.region = region;

        for (Callback<AbstractCalvofenEnvironmentHolder> callback : callbacks) {
            // A failing callback is printed and skipped, and the remaining callbacks still run.
            try {
                callback.apply(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void unregister(Callback<AbstractCalvofenEnvironmentHolder> callback) {
        callbacks.remove(callback);
    }

    public AbstractCalvofenEnvironmentHolder(Context context) {
        this();
        this._context = context;
    }
}
