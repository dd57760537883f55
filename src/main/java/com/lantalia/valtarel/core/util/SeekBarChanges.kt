/*
 * Turns a seek bar's progress callbacks into a cold Flow that installs the listener on collection
 * and clears it when the collector cancels.
 */
package com.lantalia.valtarel.core.util

import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

private typealias SB = SeekBar.OnSeekBarChangeListener
fun AppCompatSeekBar.changes(): Flow<Int> = callbackFlow<Int> {
    setOnSeekBarChangeListener(object : SB {
        override fun onProgressChanged(item: SeekBar, value: Int, fromUser: Boolean) {
            // This emits on both user and programmatic changes, because fromUser is ignored.
            trySend(value)
        }

        override fun onStartTrackingTouch(item: SeekBar) = Unit
        override fun onStopTrackingTouch(item: SeekBar) = Unit
    })
    awaitClose {
        setOnSeekBarChangeListener(null)
    }
}
