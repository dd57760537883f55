// Video SDK user agent (missing from the SDK copy): names the app (registered by the SDK's provider) and the SDK version.
package com.calvofen.sdk.authent.user_agent;

import android.os.Build;

import okhttp3.Request;

public final class UserAgentHelper {
    private static String application = "";

    private UserAgentHelper() {
    }

    public static void registerApplicationInformation(String packageName, String versionName, long versionCode) {
        application = packageName + "/" + versionName + " (" + versionCode + ")";
    }

    public static String userAgent(String sdkVersion) {
        return application + " CalvofenSDK/" + sdkVersion + " Android/" + Build.VERSION.RELEASE;
    }

    public static Request.Builder setUserAgent(Request.Builder builder, String sdkVersion) {
        return builder.header("User-Agent", userAgent(sdkVersion));
    }
}
