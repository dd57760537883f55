package com.zalsalin.voice.devicemanagement.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Class to help verify permissions that are required. Permissions themselves are gathered from
 * {@link Manifest.permission}.
 */
public final class OsPermissionHelper {
    private final Context mContext;

    /**
     * Creates helper.
     *
     * @param context valid, non-null context
     */
    public OsPermissionHelper(Context context) {
        mContext = Objects.requireNonNull(context);
    }

    /**
     * Checks to see if all {@link Manifest.permission#BLUETOOTH},
     * {@link Manifest.permission#MODIFY_AUDIO_SETTINGS},
     * and {@link Manifest.permission#BROADCAST_STICKY} are declared in the app manifest.
     *
     * @return array of missing permissions, if any; otherwise, an empty array
     */
    public String[] hasAllDeclaredPermissions() {
        // Permissions are checked for this app's own package and reported in a fixed order:
        // BLUETOOTH, MODIFY_AUDIO_SETTINGS, then BROADCAST_STICKY.
        PackageManager pm = mContext.getPackageManager();
        List<String> missing = new ArrayList<>();
        if(pm.checkPermission(Manifest.permission.BLUETOOTH, mContext.getPackageName()) == PackageManager.PERMISSION_DENIED) {
            missing.add(Manifest.permission.BLUETOOTH);
        }
        if(pm.checkPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS, mContext.getPackageName()) == PackageManager.PERMISSION_DENIED) {
            missing.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
        }
        if(pm.checkPermission(Manifest.permission.BROADCAST_STICKY, mContext.getPackageName()) == PackageManager.PERMISSION_DENIED) {
            missing.add(Manifest.permission.BROADCAST_STICKY);
        }
        // Returns an empty array, never null, when nothing is missing.
        return missing.toArray(new String[0]);
    }

    /**
     * RECORD_AUDIO is a runtime permission from API 23, so this reflects the current grant, not
     * just the manifest. checkSelfPermission needs API 23.
     */
    public boolean hasRecordPermission(){
        return mContext.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }
}
