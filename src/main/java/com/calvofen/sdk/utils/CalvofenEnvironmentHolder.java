/*
 * Resolves the SDK's endpoint URLs, version string and registration error message from the
 * context's Android string resources, picking region-specific base and websocket URLs whenever the
 * inherited region value is non-empty.
 */
package com.calvofen.sdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.calvofen.sdk.R;

public class CalvofenEnvironmentHolder extends AbstractCalvofenEnvironmentHolder {

    public CalvofenEnvironmentHolder(Context context) {
        super(context);
    }

    @Override
    public String getServerUrl() {
        // TextUtils.isEmpty treats a null or empty region as unset, which falls back to the
        // default base URL; otherwise the region fills the go_base_url format string.
        if (!TextUtils.isEmpty(region)) {
            return getContext().getString(R.string.go_base_url, region);
        } else {

            return getContext().getString(R.string.base_url);
        }
    }

    @Override
    public String getVersionName() {
        return "3.1.2";
    }

    @Override
    public String getTelemetryServerUrl() {
        return getContext().getString(R.string.telemetry);
    }

    @Override
    public String getManifestUrl() {
        return getContext().getString(R.string.manifestUrl);
    }

    @Override
    public String getSocketUrl() {
        // Same region rule as getServerUrl, applied to the websocket format string.
        if (!TextUtils.isEmpty(region)) {
            return getContext().getString(R.string.go_websocket_url, region);
        } else {

            return getContext().getString(R.string.websocket_url);
        }
    }

    @Override
    public String getSocketUrlSuffixOnly() {
        return getContext().getString(R.string.websocket_url_suffix);
    }

    @Override
    public String getRegisterErrorMessage() {
        return getContext().getString(R.string.register_conf_error);
    }
}
