// Video SDK filter (missing from the SDK copy): rules a notification mode out on some devices or Android versions.
package com.calvofen.sdk.push.center.management;

public interface VersionFilter {
    boolean mustFilter(String manufacturer, int version);
}
