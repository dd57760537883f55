/*
 * Application class that runs process-wide startup and gives WorkManager its configuration. Hilt
 * fills the three lateinit fields during super.onCreate(), so every use of them has to stay after
 * that call. The injected worker factory feeds the WorkManager configuration, and the auto-sync
 * manager is tied to the app's process lifecycle.
 */
package com.valtarel

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.WorkerFactory
import app.di.ApplicationController
import app.di.CrashlyticsExceptionListener
import com.github.mikephil.charting.utils.Utils
import com.lantalia.valtarel.core.repository.AutoSyncManager
import com.calvofen.CalvofenSDK
import com.calvofen.sdk.exceptions.ExceptionManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import notifications.ChannelHelper

@HiltAndroidApp(Application::class)
class ValtaRel : Hilt_ValtaRel(), Configuration.Provider {

    @Inject lateinit var applicationController: ApplicationController
    @Inject lateinit var workerFactory: WorkerFactory
    @Inject lateinit var autoSyncManager: AutoSyncManager

    override fun onCreate() {
        super.onCreate()

        val crashlytics = FirebaseCrashlytics.getInstance()
        // Uploads crash reports that Crashlytics cached on earlier runs and has not yet sent.
        crashlytics.sendUnsentReports()

        applicationController.initializeApplicationSystems()

        // The observer gets process-wide lifecycle events, such as the app moving to foreground or
        // background, and not per-activity ones.
        ProcessLifecycleOwner.get().lifecycle.addObserver(autoSyncManager)

        CalvofenSDK.initialize("OW40MXMzNXBmdWNvbg==", "NTA5dW04cW4xN3JwajQxMmd2ZDI2NzU0cDg=")

        Utils.init(this)

        // Create Notification Channels
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "ValtaRel"
            val channelId = "default"
            val importance = NotificationManager.IMPORTANCE_HIGH
            // NotificationChannel exists only from API 26, hence the version guard; channel id
            // "default" is created with high importance.
            val mChannel = NotificationChannel(channelId, name, importance)

            val channelHelper = ChannelHelper(this)
            channelHelper.createChannel(mChannel)
        }
        ExceptionManager.register(CrashlyticsExceptionListener)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * WorkManager reads this when it initializes on demand; the injected factory lets it build
     * workers that need dependencies.
     */
    override val workManagerConfiguration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
}
