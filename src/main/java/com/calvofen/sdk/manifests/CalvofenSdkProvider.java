package com.calvofen.sdk.manifests;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Build;

import com.calvofen.CalvofenSDK;
import com.calvofen.sdk.authent.user_agent.UserAgentHelper;

/**
 * This provider is used to init the android application on start up. It prevents from the user to apply themselves the given method,
 * and it also prevent to forget the method call.
 * <p>
 * It also registers the application information used for the user agent.
 */
public final class CalvofenSdkProvider extends AbstractManifestComponentProvider {

    @Override
    public String getComponentName() {
        return "CalvofenSdkProvider";
    }

    @Override
    public String getDefaultAuthority() {
        // Trailing dot included, so an authority such as
        // "com.calvofen.sdk.manifests.CalvofenSdkProvider" fails the check in attachInfo.
        return "com.calvofen.sdk.manifests.";
    }

    @Override
    public void init(Context context, ProviderInfo info) {
        //MUST init the sdk app variable
        CalvofenSDK.setApplication(context);

        //register ua information
        ApplicationInfo infos = null == info ? null : info.applicationInfo;
        // Application information is registered only when the ProviderInfo carries it.
        if (null != infos) {
            // These defaults stay in place when the package lookup throws, so registration still
            // happens with version code 0 and an empty name.
            long versionCode = 0L;
            String value = "";
            try {
                PackageManager manager = context.getPackageManager();
                PackageInfo packageInfo = manager.getPackageInfo(infos.packageName, 0);

                // API 28 added the long version code; older releases only have the int field.
                if (Build.VERSION.SDK_INT >= 28) {
                    versionCode = packageInfo.getLongVersionCode();
                } else {
                    versionCode = packageInfo.versionCode;
                }
                value = packageInfo.versionName;
            } catch (Exception e) {
                e.printStackTrace();
                value = "";
            }
            UserAgentHelper.registerApplicationInformation(infos.packageName, value, versionCode);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }
}
