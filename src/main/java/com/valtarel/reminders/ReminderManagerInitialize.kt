/*
 * Adds an initialize step to ReminderManager that reschedules all reminders once right away and
 * again each time the stored reminder-times preference set emits.
 */
package com.valtarel.reminders

import com.lantalia.valtarel.nuffield.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import reminders.ReminderManager

fun ReminderManager.initialize(scope: CoroutineScope) {
    scope.launch {
        // Reschedule all reminders whenever the stored reminder times change.
        launch {
            // collectLatest cancels an unfinished rescheduleAll when a newer value arrives.
            flowSharedPreferences.getStringSet(context.getString(R.string.pref_remind_times_key))
                .asFlow()
                .collectLatest { rescheduleAll() }
        }
        // This runs alongside the collector in the child launch, not after it.
        rescheduleAll()
    }
}
