package app.mainthread;

import Ae.n_2;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

public final class HandlerWorker extends n_2 {

  public final Handler handler;

  /**
   * volatile so that disposal from another thread is seen by a() without locking.
   */
  public volatile boolean disposed;

  public HandlerWorker(Handler handler) {
    this.handler = handler;
  }

  @Override
  public Ce.b_2 a(Runnable task, TimeUnit unit) {
    if (unit == null) {
      throw new NullPointerException("unit == null");
    }
    // Once disposed, nothing is posted and a no-op result is returned.
    if (disposed) {
      return Fe.b_2.INSTANCE;
    }

    HandlerRunnableTask scheduled = new HandlerRunnableTask(handler, task);
    Message message = Message.obtain(handler, scheduled);
    message.obj = this; // token so that c() can remove all of this worker's messages at once
    handler.sendMessageDelayed(message, unit.toMillis(0L));

    if (disposed) {
      // c() may have run while the message was being sent.
      handler.removeCallbacks(scheduled);
      return Fe.b_2.INSTANCE;
    }

    return scheduled;
  }

  @Override
  public void c() {
    disposed = true;
    // Removes every message that carries this worker as its token, covering all earlier a() calls
    // in one step.
    handler.removeCallbacksAndMessages(this /* token */);
  }

}
