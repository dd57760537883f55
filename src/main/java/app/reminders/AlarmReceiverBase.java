/*
 * Fills in an AlarmReceiver's dependencies the first time it receives a broadcast, taking the Hilt
 * component from the context and casting it to AlarmReceiverInjector.
 */
package app.reminders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valtarel.reminders.AlarmReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class AlarmReceiverBase extends BroadcastReceiver {

  public volatile boolean injected = false;
  public final Object lock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    // The volatile flag is checked twice, so later broadcasts skip the lock and two concurrent
    // first calls still inject once.
    if (!injected) {
      synchronized (lock) {
        if (!injected) {
          AlarmReceiverInjector injector =
              (AlarmReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context);

          injector.inject((AlarmReceiver) this);

          injected = true;
        }
      }
    }
  }
}
