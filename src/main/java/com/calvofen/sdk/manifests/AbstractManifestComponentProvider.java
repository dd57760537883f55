package com.calvofen.sdk.manifests;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

/**
 * This class needs to be extend to create a Provider and to init your files on automatic App launch
 */
public abstract class AbstractManifestComponentProvider extends ContentProvider {

    /**
     * By implementing this method, the provider class name is then used by default as the authority
     */
    public abstract String getComponentName();

    /**
     * By implementing this method, the provider can provide the default android package prefix
     */
    public abstract String getDefaultAuthority();


    /**
     * This root providers method can be used to do init things
     */
    public abstract void init(Context context, ProviderInfo info);


    /**
     * Final so subclasses cannot skip the authority check; they hook in through init instead.
     */
    @Override
    public final void attachInfo(final Context context, final ProviderInfo info) {
        String className = getClass().getName();

        // Fails before init runs, so init may rely on info being non-null when called from here.
        if (null == info) {
            throw new NullPointerException(getComponentName() + " ProviderInfo cannot be null.");
        }

        // A missing authority is treated as empty so the prefix check below cannot throw.
        String authority = null != info.authority ? info.authority : "";

        // the authority must be prefixed by the application id, not by the default package
        if (authority.startsWith(getDefaultAuthority())) {
            // An authority under the library's own package would be the same in every app using
            // it, and Android refuses to install two providers with one authority. The message
            // shows the expected "${applicationId}.<componentName>" form.
            throw new IllegalStateException("Incorrect authority provider. Please set into your AndroidManifest the following provider :\n" +
                    "    <application>\n" +
                    "        <provider\n" +
                    "            android:authorities=\"${applicationId}." + getComponentName() + "\"\n" +
                    "            android:name=\"" + className + "\"" +
                    "            android:enabled=\"true\"\n" +
                    "            android:exported=\"false\" />\n" +
                    "    </application>");
        }

        // Runs before super.attachInfo, which goes on to call onCreate, so subclass setup is done
        // before the provider is live.
        init(context, info);
        super.attachInfo(context, info);
    }

    @Override
    public boolean onCreate() {
        // The provider exists only for this startup hook; the data methods below serve no content.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[]
            selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[]
            selectionArgs) {
        return 0;
    }
}
