package com.lantalia.valtarel.core.session

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * Generic wrapper to allow coroutine-based event management from [androidx.lifecycle.Lifecycle] events.
 *
 */
class AppLifecycleFlow : LifecycleObserver {

    /**
     * Starts at ON_ANY, which no handler here sets, so observeActive emits false until the first
     * lifecycle event arrives.
     */
    val lifecycleEvents =
        MutableStateFlow(Lifecycle.Event.ON_ANY)

    /**
     * An indication of whether the app is active and in focus.
     *
     * @return flow that is true on ON_START, ON_RESUME and ON_PAUSE, false otherwise
     */
    fun observeActive(): Flow<Boolean> = lifecycleEvents.map {
        // Mapped values are not deduplicated, so ON_START followed by ON_RESUME emits true twice.
        when (it) {
            Lifecycle.Event.ON_START -> true
            Lifecycle.Event.ON_RESUME -> true
            // Pause still counts as active; the flow turns false only on ON_STOP, ON_CREATE or
            // ON_DESTROY.
            Lifecycle.Event.ON_PAUSE -> true
            else -> false
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate()  {
        lifecycleEvents.value = Lifecycle.Event.ON_CREATE
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy()  {
        lifecycleEvents.value = Lifecycle.Event.ON_DESTROY
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause()  {
        lifecycleEvents.value = Lifecycle.Event.ON_PAUSE
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume()  {
        lifecycleEvents.value = Lifecycle.Event.ON_RESUME
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart()  {
        lifecycleEvents.value = Lifecycle.Event.ON_START
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop()  {
        lifecycleEvents.value = Lifecycle.Event.ON_STOP
    }
}
