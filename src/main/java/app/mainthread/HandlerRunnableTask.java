/*
 * Wraps a task for a Handler. run catches any Throwable from the task instead of letting it
 * escape, and c removes this wrapper's pending posts from the handler.
 */
package app.mainthread;

import android.os.Handler;

public final class HandlerRunnableTask implements Runnable, Ce.b_2 {

  public final Handler handler;
  public final Runnable task;

  public HandlerRunnableTask(Handler handler, Runnable task) {
    this.handler = handler;
    this.task = task;
  }

  @Override
  public void run() {
    try {
      task.run();
    } catch (Throwable t) {
      T5.a_2.P(t);
    }
  }

  @Override
  public void c() {
    handler.removeCallbacks(this);
  }
}
