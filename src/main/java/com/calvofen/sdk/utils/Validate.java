package com.calvofen.sdk.utils;


import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Log;


import java.util.Collection;

/**
 * Argument, thread and permission validation helpers
 */
public final class Validate
{

    private static final String TAG = "com.calvofen.sdk.utils.Validate";

    /**
     * Ensures that a given collection is non null and contains no null or empty strings
     *
     * @param          elements The collection to be validated
     * @param          argument The argument name.  This is visible in the exception message if an exception occurs.
     * @throws IllegalArgumentException if an element is empty
     * @throws NullPointerException     if the collection or an element is null
     */
    public static void containsNoNullOrEmpty(Collection<String> elements, String argument)
    {
        // A null collection fails here with the argument name in the message. An empty collection
        // passes. The first bad element found in iteration order throws.
        notNull(elements, argument);
        for (String inList: elements)
        {
            if (inList == null) throw new NullPointerException("Container '" + argument + "' cannot contain null values");
            if (inList.length() == 0) throw new IllegalArgumentException("Container '" + argument + "' cannot contain empty values");
        }
    }

    /**
     * Ensures the containing list does not contain null elements
     *
     * @param <T>          The type of the list
     * @param              elements the collection containing the elements
     * @param argument     The name of the parameter, as it will be visible in the exception message if this fails
     * @throws NullPointerException     if a null element is found in the list
     */
    public static <T> void containsNoNulls(Collection<T> elements, String argument)
    {
        // An empty collection passes; only null elements are rejected.
        notNull(elements, argument);
        for (T inList : elements)
        {
            if (inList == null) throw new NullPointerException("Container '" + argument + "' cannot contain null values");
        }
    }

    private static boolean deniedPermission(Context context, String permission) {
        // A permission counts as denied unless both checks report PERMISSION_GRANTED.
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission) !=
                PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
    }

    private static final String NO_BLUETOOTH_PERMISSION_REASON = "No bluetooth permissions granted for the app, please add <uses-permission android:name=\"android.permission.BLUETOOTH\" /> to your AndroidManifest.xml.";

    /**
     * Checks that the Bluetooth permission is declared in the manifest and granted
     *
     * @param context : the application context
     */
    public static boolean hasBluetoothPermissions(Context context) {
        // Logs at error level and returns false instead of throwing when the permission is not
        // declared or not granted.
        String permission = android.Manifest.permission.BLUETOOTH;

        return hasPermission(context, permission, NO_BLUETOOTH_PERMISSION_REASON);
    }

    private static final String NO_INTERNET_PERMISSION_REASON = "No internet permissions granted for the app, please add <uses-permission android:name=\"android.permission.INTERNET\" /> to your AndroidManifest.xml.";

    /**
     * Throws if the Internet permission is not granted
     *
     * @param context : the application context
     */
    public static void hasInternetPermissions(Context context) {
        // Throws IllegalStateException when the permission is denied; the two-argument overload
        // can only warn instead.
        hasInternetPermissions(context, true);
    }

    private static final String NO_CAMERA_PERMISSION_REASON = "No Camera permission granted for the app, please add <uses-permission android:name=\"android.permission.CAMERA\" /> to your AndroidManifest.xml and request for the permission to use it if sdk > 21 ";

    public static boolean hasCameraPermissions(Context context) {
        String permission = android.Manifest.permission.CAMERA;
        return hasPermission(context, permission, NO_CAMERA_PERMISSION_REASON);
    }

    private static final String NO_RECORD_AUDIO_PERMISSION_REASON = "No Audio permission granted for the app, please add <uses-permission android:name=\"android.permission.RECORD_AUDIO\" /> to your AndroidManifest.xml and request for the permission to use it if sdk > 21 ";

    public static boolean hasMicrophonePermissions(Context context) {
        String audio_permission = android.Manifest.permission.RECORD_AUDIO;
        return hasPermission(context, audio_permission, NO_RECORD_AUDIO_PERMISSION_REASON);
    }

    /**
     * Ensures that a non null parameter is present
     *
     * @throws NullPointerException if the element is null
     */
    public static void notNull(Object element, String argument)
    {
        // argument is used only in the exception message.
        if (element == null) throw new NullPointerException("Argument '" + argument + "' cannot be null");
    }

    /**
     * Ensures that the parameter is one of the values supplied into the method
     *
     * @throws IllegalArgumentException if the argument is not included in other parameters
     */
    public static void oneOf(Object element, String argument, Object ... options)
    {
        // A null option matches only a null element; other options use option.equals(element).
        // Calling with no options always throws.
        for (Object o: options)
        {
            if (o == null)
            {
                if (element == null) return;
            }
            else
            {
                if (o.equals(element)) return;
            }
        }

        throw new IllegalArgumentException("Argument '" + argument + "' was not one of the allowed values");
    }

    public static void runningOnUiThread() {
        // myLooper() is null on a thread without a Looper, which never equals the main looper, so
        // such threads also throw.
        if (!Looper.getMainLooper().equals(Looper.myLooper())) {
            throw new IllegalStateException("This method should be called from the UI thread");
        }
    }

    /**
     * Ensures that a given collection not empty
     *
     * @param             list The list to be validated
     * @param             argument The argument name.  This is visible in the exception message if an exception occurs.
     * @throws IllegalArgumentException if the list is empty
     */
    public static <T> void notEmpty(Collection<T> list, String argument)
    {
        // The list must not be null, or isEmpty throws a NullPointerException without the argument
        // name.
        if (list.isEmpty()) throw new IllegalArgumentException("Container '" + argument + "' cannot be empty");
    }

    /**
     * Ensures the containing list does not contain null elements and at least one element is present
     *
     * @param <T>          The type of the list
     * @param              list The list to be validated
     * @param              argument The argument name.  This is visible in the exception message if an exception occurs.
     * @throws IllegalArgumentException if the list is empty
     * @throws NullPointerException if a null element is found in the list
     */
    public static <T> void notEmptyAndContainsNoNulls(Collection<T> list, String argument) {
        // The null checks run first, so a null list or a null element is reported before the empty
        // check.
        containsNoNulls(list, argument);
        notEmpty(list, argument);
    }

    /**
     * Checks only that the manifest declares the permission, not whether it is granted. An
     * unreadable package or an empty requested list gives false.
     */
    public static boolean hasPermissionInManifest(Context context, String permission) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] requestedPermissions = packageInfo == null ? null : packageInfo.requestedPermissions;
            if (requestedPermissions != null) {
                for (String info : requestedPermissions) {
                    // Names must match exactly, including case.
                    if (info.equals(permission)) {
                        Log.d(TAG, "hasPermissionInManifest: permission " + info + " is in manifest");
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "hasPermissionInManifest: the permission " + permission + " is not in the manifest");
        return false;
    }

    public static void hasInternetPermissions(Context context, boolean throwOnMissing) {
        String permission = android.Manifest.permission.INTERNET;
        Validate.notNull(context, "context");
        // Unlike hasPermission, this skips the manifest check and relies only on deniedPermission.
        if (true == deniedPermission(context, permission)) {
            if (throwOnMissing) throw new IllegalStateException(NO_INTERNET_PERMISSION_REASON);
            else Log.w(TAG, NO_INTERNET_PERMISSION_REASON);
        }
    }

    public static void sdkInitialized(boolean initialized) {
        // Does nothing when initialized is true.
        if (false == initialized) {
            throw new IllegalStateException("The SDK has not been initialized, make sure to call CalvofenClientSdk.sdkInitialize() first.");
        }
    }

    private static boolean hasPermission(Context context, String permission, String reason) {
        Validate.notNull(context, "context");
        // Succeeds only when the permission is both declared in the manifest and granted.
        // Otherwise the reason is logged and false is returned; this never throws.
        if (hasPermissionInManifest(context, permission) && !deniedPermission(context, permission)) {
            return true;
        } else {
            Log.e(TAG, reason);
            return false;
        }
    }

    public static boolean requestMandatoryPermissions(Activity activity, String[] permissions, int requestCode) {
        androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, requestCode);
        // Always returns true, so the result does not show whether the permission was granted.
        return true;
    }
}
