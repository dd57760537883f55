/*
 * Runs a foreground service that keeps screen capture running while showing an ongoing
 * notification. An activity must first be passed to register, because startService and stopService
 * build their intents from it. When no activity is held, startService rejects the callback with
 * ScreenCapturerServiceStartException. Pending Solver callbacks sit in a static list:
 * onStartCommand resolves each with true, and onDestroy rejects any still queued. onCreate creates
 * the notification channel and then calls start to promote the service to the foreground.
 */
package com.calvofen.sdk.services.screenshare;

import notification.NotificationBuilder;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.R;
import com.calvofen.sdk.exceptions.ScreenCapturerServiceStartException;
import com.calvofen.sdk.push.utils.NotificationHelper;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.NoDocumentation;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

@Annotate
public class ScreenCapturerService extends Service {

    // Unique ID for the foreground notification.
    private static final int NOTIFICATION_ID = 11;

    /**
     * Held weakly so the service does not keep an activity alive; get returns null once it is
     * collected or after unregisterActivity.
     */
    private static WeakReference<Activity> registered_activity;
    static {
        registered_activity = new WeakReference<>(null);
    }
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Callbacks waiting for the next onStartCommand or onDestroy, shared by all instances because
     * the list is static.
     */
    private static CopyOnWriteArrayList<Solver<Boolean>> callbacks;

    static{
        callbacks = new CopyOnWriteArrayList<>();
    }

    public static void register(Activity context) {
        registered_activity = new WeakReference<>(context);
    }

    @NoDocumentation
    public static void startService(Solver<Boolean> callback) {
        Activity activity = registered_activity.get();

        if (null != activity) {
            // Queued before the start request so that onStartCommand finds it when the system
            // delivers the command.
            callbacks.add(callback);
            Intent intent = new Intent(activity, ScreenCapturerService.class);
            activity.startService(intent);
        } else {
            callback.reject(new ScreenCapturerServiceStartException());
        }
    }

    @NoDocumentation
    public static void stopService() {
        Activity activity = registered_activity.get();

        if (null != activity) {
            Intent intent = new Intent(activity, ScreenCapturerService.class);
            activity.stopService(intent);
        }
    }

    @NoDocumentation
    public static void unregisterActivity() {
        registered_activity = new WeakReference<>(null);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        final String id = getString(R.string.screenshare_session_channel_name_channel_id);
        final String name = getString(R.string.screenshare_session_channel_name);
        final String description = getString(R.string.screenshare_session_channel_name_description);
        NotificationHelper.createNotificationChannel(this, id, name, description, Color.RED);

        start();
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Rejects callbacks still pending if the service is destroyed before a start command
        // drained them, so their promises do not stay unsettled.
        while (callbacks.size() > 0) {
            Promise.reject(callbacks.get(0), new IllegalStateException("ScreenshareService stopped right after started"));
            callbacks.remove(0);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Resolves every queued callback, including ones from repeated startService calls, and
        // empties the list; a later start with nothing queued resolves nothing.
        while (callbacks.size() > 0) {
            callbacks.get(0).resolve(true);
            callbacks.remove(0);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void start() {
        final NotificationBuilder builder = new NotificationBuilder(this, getString(R.string.screenshare_session_channel_name_channel_id));
        builder.notification.icon = R.drawable.ic_stat_screenshare;
        builder.setContentTitle(getString(R.string.screenshare_session_started));
        builder.setContentText(getString(R.string.screenshare_session_content));

        // From Android Q (API 29) the media projection foreground service type is passed; older
        // versions use the two-argument startForeground.
        if (Build.VERSION_CODES.Q <= Build.VERSION.SDK_INT) {
            startForeground(NOTIFICATION_ID, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, builder.build());
        }
    }
}
