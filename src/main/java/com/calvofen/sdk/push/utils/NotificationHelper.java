/*
 * Registers the SDK's notification channel, taking id, name, description and light colour from the
 * application's manifest meta-data and falling back to built-in defaults. The one-argument entry
 * point resolves these values and hands them to the explicit overload, which does the Android
 * work. A static flag makes later calls in the process return early once a channel exists.
 * getChannelId resolves the id the same way, so notifications can target the created channel.
 */
package com.calvofen.sdk.push.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

@Annotate
public class NotificationHelper {
    /**
     * Meta-data keys looked up in the application's manifest, one per channel property.
     */
    public static final String SDK_CHANNEL_ID = "calvofen_sdk_channel_id";
    public static final String SDK_CHANNEL_NAME = "calvofen_sdk_channel_name";
    public static final String SDK_CHANNEL_DESCRIPTION = "calvofen_sdk_channel_description";
    public static final String SDK_CHANNEL_COLOR = "calvofen_sdk_channel_color";
    /**
     * Fallbacks used when the matching meta-data entry is absent, empty or unreadable.
     */
    public static final int DEFAULT_COLOR = -1;
    public static final String DEFAULT_DESCRIPTION = "Incoming calls are managed here";
    public static final String DEFAULT_NAME = "Video Conference";
    public static final String DEFAULT_ID = "VideoConference";
    /**
     * Set only after a channel was actually registered; shared by all calls in the process and
     * never reset.
     */
    private static boolean ChannelSet = false;

    private NotificationHelper() {
    }


    /**
     * Creates the notification channel described by the application's metadata, or by the defaults
     */
    public static boolean createNotificationChannel(Context context) {
        String channelId = readMetadata(context, SDK_CHANNEL_ID, DEFAULT_ID);
        String channelName = readMetadata(context, SDK_CHANNEL_NAME, DEFAULT_NAME);
        String channelDescription = readMetadata(context, SDK_CHANNEL_DESCRIPTION, DEFAULT_DESCRIPTION);
        int channelColorId = readMetadataInt(context, SDK_CHANNEL_COLOR, DEFAULT_COLOR);
        return createNotificationChannel(context, channelId, channelName, channelDescription, channelColorId);
    }


    public static String getChannelId(Context context) {
        return readMetadata(context, SDK_CHANNEL_ID, DEFAULT_ID);
    }


    /**
     * Returns the meta-data string for name, or def when the bundle is missing, the value is null
     * or empty, or the package lookup fails.
     */
    private static String readMetadata(Context context, String name, String def) {
        try {
            final ApplicationInfo app;
            app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            final Bundle bundle = app.metaData;
            if (bundle != null) {
                String value = bundle.getString(name);
                if (!TextUtils.isEmpty(value))
                    return value;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return def;
    }

    private static int readMetadataInt(Context context, String name, int def) {
        try {
            // A null default sends a missing entry to the isEmpty check and on to def; non-numeric
            // text such as "blue" throws NumberFormatException, which also yields def.
            String text = readMetadata(context, name, null);
            if (!TextUtils.isEmpty(text)) {
                return Integer.parseInt(text);
            }
        } catch (Exception e) {
            // fall back to the default value
        }
        return def;
    }

    public static boolean createNotificationChannel(Context context, String id, CharSequence name, String description, int color) {

        // Notification channels exist only from API 26, so older devices report success with
        // nothing to create.
        if (Build.VERSION.SDK_INT < 26) {
            return true;
        }

        // A repeat call returns false, even with different parameters.
        if (ChannelSet) {
            return false;
        }

        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        final NotificationChannel mChannel;

        mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
        mChannel.setDescription(description);
        mChannel.enableLights(true);
        mChannel.setLightColor(color);
        mChannel.enableVibration(true);
        // Android reads this pattern as wait 100 ms, then vibrate 200 ms.
        mChannel.setVibrationPattern(new long[]{100, 200});
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        // Without the service the flag stays false, so a later call tries again, yet this call
        // still returns true.
        if (null != notificationManager) {
            notificationManager.createNotificationChannel(mChannel);
            ChannelSet = true;
        }

        return true;
    }
}
