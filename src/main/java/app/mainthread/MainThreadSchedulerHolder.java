/*
 * Captures the main-thread scheduler once, during class initialization. A null value or any other
 * throwable is passed to io.reactivex.internal.util.a_2.c, and what that returns is thrown.
 */
package app.mainthread;

public abstract class MainThreadSchedulerHolder {
  public static final HandlerScheduler mainScheduler;

  static {
    HandlerScheduler scheduler;
    try {
      scheduler = MainThreadSchedulers.MAIN_SCHEDULER;
      if (scheduler == null) {
        throw new NullPointerException("Scheduler Callable returned null");
      }
    } catch (Throwable e) {
      throw io.reactivex.internal.util.a_2.c(e);
    }
    mainScheduler = scheduler;
  }
}
