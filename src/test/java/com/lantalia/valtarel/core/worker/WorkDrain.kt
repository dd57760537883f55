package com.lantalia.valtarel.core.worker

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.impl.WorkManagerImpl
import com.valtarel.ValtaRel
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/** Runs the work the app enqueued on a connected network, for the tests that need the workers' results. */
object WorkDrain {
    fun work(app: Context): List<WorkInfo> =
        WorkManager.getInstance(app).getWorkInfos(WorkQuery.Builder.fromStates(WorkInfo.State.values().toList()).build()).get()

    /**
     * WorkManager keeps the process's first instance, built with the first test's application and graph: this test's
     * application gets its own until [release].
     */
    fun useOwnWorkManager(app: ValtaRel) = WorkManagerImpl.setDelegate(WorkManagerImpl(app, app.workManagerConfiguration))

    fun release() = WorkManagerImpl.setDelegate(null)

    /** Lets WorkManager run what is enqueued until nothing is pending or running. */
    fun drain(app: Context) {
        val end = System.currentTimeMillis() + 20_000
        do {
            goOnline(app)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        } while (work(app).any { !it.state.isFinished } && System.currentTimeMillis() < end)
    }

    @Suppress("DEPRECATION")
    fun goOnline(app: Context) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED))
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        for (callback in shadowOf(cm).networkCallbacks) {
            callback.onAvailable(cm.activeNetwork!!)
            callback.onCapabilitiesChanged(cm.activeNetwork!!, caps)
        }
    }
}
