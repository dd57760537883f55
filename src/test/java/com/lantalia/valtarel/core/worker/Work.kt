/*
 * Shared helpers for the worker tests. field reads a private field by reflection. goOnline makes
 * the shadowed ConnectivityManager report a validated Wi-Fi network and calls its registered
 * callbacks. drain repeats goOnline plus a main-looper idle until work lists no unfinished
 * WorkInfo.
 */
package com.lantalia.valtarel.core.worker

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/** Test helpers for WorkManager under Robolectric: a field of the app's objects, the device online, the work run. */
@Suppress("UNCHECKED_CAST")
fun <T> field(o: Any, name: String): T =
    o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o) as T

/**
 * Asks for every WorkInfo state, so finished work is listed too.
 */
fun work(app: Context): List<WorkInfo> =
    WorkManager.getInstance(app).getWorkInfos(WorkQuery.Builder.fromStates(WorkInfo.State.values().toList()).build()).get()

/** Lets WorkManager run what is enqueued until nothing is pending or running. */
fun drain(app: Context) {
    // The 20 s real-time cap ends the loop without an error; callers check the outcome themselves.
    val end = System.currentTimeMillis() + 20_000
    // do-while makes at least one pass, so work enqueued just before the call gets a chance to
    // start.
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
    // Callbacks are called by hand with the new network and capabilities.
    for (callback in shadowOf(cm).networkCallbacks) {
        callback.onAvailable(cm.activeNetwork!!)
        callback.onCapabilitiesChanged(cm.activeNetwork!!, caps)
    }
}
