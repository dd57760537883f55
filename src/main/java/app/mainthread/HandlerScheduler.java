/*
 * Scheduler bound to one Handler. a creates a HandlerWorker that shares the handler, and c posts a
 * HandlerRunnableTask that can later be removed.
 */
package app.mainthread;

import Ae.n_2;
import Ae.o_2;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

/**
 * Runs tasks by posting them to {@code handler}.
 */
public final class HandlerScheduler extends o_2 {
  public final Handler handler;

  public HandlerScheduler(Handler handler) {
    this.handler = handler;
  }

  @Override public n_2 a() {
    return new HandlerWorker(handler);
  }

  @Override public Ce.b_2 c(Runnable run, TimeUnit unit) {
    if (unit == null) throw new NullPointerException("unit == null");

    HandlerRunnableTask scheduled = new HandlerRunnableTask(handler, run);
    // The delay is always zero milliseconds, whatever unit is passed, so the task runs on a later
    // turn of the handler's looper.
    handler.postDelayed(scheduled, unit.toMillis(0L));
    return scheduled;
  }
}
