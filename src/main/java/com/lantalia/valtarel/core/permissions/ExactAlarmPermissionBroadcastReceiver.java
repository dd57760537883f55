/*
 * Receives broadcasts and, for the exact-alarm permission state change action, reads whether exact
 * alarms can be scheduled and hands that value to a state holder. The ModuleFactory that supplies
 * the holder and the AlarmManager is looked up once from the application's component graph through
 * double-checked locking in initListener. onReceive must run initListener before it reads
 * listener.
 */
package com.lantalia.valtarel.core.permissions;

import Gf.A0_2;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import injection.ComponentLookup;

import app.di2.AppComponent2;

import kotlin.jvm.internal.Intrinsics;

import alarms.AppComponentHolder;
import alarms.ModuleFactory;

import compat.AlarmApi;

/**
 * Runs whenever the user changes the [SCHEDULE_EXACT_ALARM] permission, either revoking it or
 * providing it.
 */
public final class ExactAlarmPermissionBroadcastReceiver extends BroadcastReceiver {

    /**
     * Volatile, so a thread doing the unlocked first check sees a true written by another thread
     * under the lock.
     */
    public volatile boolean initialized = false;
    public ModuleFactory listener;
    public final Object lock = new Object();

    /**
     * The outer check skips locking once setup is done, and the inner check stops two threads that
     * both got past it from resolving the factory twice.
     */
    public final void initListener(Context context, Intent intent) {
        if (!initialized) {
            synchronized (lock) {
                if (!initialized) {
                    ModuleFactory module = (ModuleFactory) ((AppComponent2) (AppComponentHolder) ComponentLookup.from(context)).moduleFactoryProvider.get();
                    listener = module;
                    // Set after listener is assigned, so under volatile ordering a thread that
                    // reads true also sees the assigned listener.
                    initialized = true;
                }
            }
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Runs before the action check, so the factory is resolved even for broadcasts that are
        // then ignored.
        initListener(context, intent);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");

        if (!Intrinsics.areEqual(
                intent.getAction(),
                AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED
        )) {
            return;
        }

        ModuleFactory listener = this.listener;
        // Stays null only if initialization did not assign it; the helper throws, so the following
        // throw is never reached.
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
            throw null;
        }

        A0_2 canScheduleExactAlarmStateFlow = (A0_2) listener.canScheduleExactAlarmStateFlow.getValue();
        AlarmManager alarmManager = (AlarmManager) listener.alarmManager.getValue();

        // Below API level S the value is fixed at true; from S on it comes from
        // AlarmApi.canScheduleExactAlarms with the factory's AlarmManager.
        Boolean canSchedule = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? AlarmApi.canScheduleExactAlarms(alarmManager) : true;

        // Throws NullPointerException if the holder is null, before m is called.
        canScheduleExactAlarmStateFlow.getClass();
        canScheduleExactAlarmStateFlow.m(null, canSchedule);
    }
}
