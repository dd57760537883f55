package app.mainthread;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds the scheduler that runs tasks on the main looper.
 */
public abstract class MainThreadSchedulers {

  /**
   * Created once when the class initializes. getMainLooper() may be called from any thread.
   */
  public static final HandlerScheduler MAIN_SCHEDULER =
      new HandlerScheduler(new Handler(Looper.getMainLooper()));
}
