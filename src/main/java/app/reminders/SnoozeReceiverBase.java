/*
 * Injects a SnoozeReceiver's dependencies on its first broadcast through SnoozeReceiverInjector,
 * casting the Hilt component obtained from the context to that interface.
 */
package app.reminders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valtarel.reminders.SnoozeReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class SnoozeReceiverBase extends BroadcastReceiver {

  public volatile boolean injected = false;
  public final Object lock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    if (!injected) {
      synchronized (lock) {
        if (!injected) {
          SnoozeReceiverInjector injector =
              (SnoozeReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context);

          // Only a SnoozeReceiver subclass passes this cast; injected is set after success, so
          // later broadcasts skip the lock entirely.
          injector.inject((SnoozeReceiver) this);

          injected = true;
        }
      }
    }
  }
}
