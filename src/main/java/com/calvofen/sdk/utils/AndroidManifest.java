package com.calvofen.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

/**
 * Reads values from the app's manifest meta-data, logging each lookup, and falls back to a caller
 * default when nothing usable is found.
 */
public final class AndroidManifest {
    private static final String TAG = AndroidManifest.class.getSimpleName();

    private AndroidManifest() {
    }

    /**
     * String values come back as they are, Boolean as "true" or "false", and Integer is treated as
     * a string resource id resolved through the context; another type, a missing key or an unknown
     * package returns default_.
     */
    public static String readMetadata(Context context, String key, String default_) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String result = "";
            Log.d(TAG, "readMetadata: checking for " + key);
            if (null != metaData && metaData.containsKey(key)) {
                Object object = metaData.get(key);
                Log.d(TAG, "readMetadata: object ? " + object);
                if (object != null) {
                    Log.d(TAG, "readMetadata: klass := " + object.getClass().getSimpleName());
                    if (object instanceof Integer)
                        result = context.getString(metaData.getInt(key));
                    else if (object instanceof String)
                        result = (String) object;
                    else if (object instanceof Boolean)
                        result = (Boolean) object ? "true" : "false";
                }

            }
            // An empty result falls through to default_, so an entry set to "" reads as default_.
            if (!TextUtils.isEmpty(result)) return result;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            if (e.getMessage() != null) {
                Log.d(TAG, "readMetadata: " + e.getMessage());
            }
        }

        return default_;
    }

    public static int readMetadataInt(Context context, String key, int default_) {
        try {
            // Passing null makes an absent entry come back null and fail the isEmpty test; a
            // string entry "12" parses to 12, and a parse failure or any other exception returns
            // default_.
            String metadata = readMetadata(context, key, null);
            if (!TextUtils.isEmpty(metadata))
                return Integer.parseInt(metadata);
        } catch (Exception e) {
            //ignore
        }

        return default_;
    }

}
