/*
 * Implements the script function log. It evaluates its arguments through the SharedHolder context
 * and writes one entry to the LogWriter held by the LogTarget, passing the internal and debug
 * flags unchanged. With one argument it logs that value at level 3. With more arguments, the first
 * is a level code and the second is the message.
 */
package app.events;

import com.google.android.gms.internal.firebase_auth_api.h_2;

import logging.LogWriter;
import app.binding.item.SharedHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Script function that forwards "log" calls to {@link LogTarget}.
 */
public final class LogFunction extends IntentObserverReceiver {

  public final LogTarget logger;
  public final boolean internal;
  public final boolean debug;

  public LogFunction(LogTarget logger, boolean internal, boolean debug) {
    super("log");
    this.logger = logger;
    this.internal = internal;
    this.debug = debug;
  }

  @Override
  public final JsValue call(SharedHolder context, List<JsValue> args) {
    h_2.v("log", 1, args);
    // A lone argument is the message itself, logged at level 3 with no parameters.
    if (args.size() == 1) {
      ((LogWriter) logger.delegate)
          .log(
              3,
              context.evaluate(args.get(0)).getString(),
              Collections.<String>emptyList(),
              internal,
              debug);
      return JsValue.UNDEFINED;
    }
    // Maps the script's level argument to the writer's level; anything else stays 3.
    int level = 3;
    // For example, a first argument of 2 logs at level 4 and one of 3 logs at level 1, while an
    // unlisted code such as 4 stays at 3.
    switch (h_2.A(context.evaluate(args.get(0)).getDouble())) {
      case 2:
        level = 4;
        break;
      case 3:
        level = 1;
        break;
      case 5:
        level = 5;
        break;
      case 6:
        level = 2;
        break;
      default:
        break;
    }
    String message = context.evaluate(args.get(1)).getString();
    if (args.size() == 2) {
      ((LogWriter) logger.delegate)
          .log(
              level,
              message,
              Collections.<String>emptyList(),
              internal,
              debug);
      return JsValue.UNDEFINED;
    }
    List<String> messageParams = new ArrayList<>();
    // At most three parameters are kept, from indices 2 to 4; with seven arguments, indices 5 and
    // 6 are ignored.
    for (int i = 2; i < Math.min(args.size(), 5); i++) {
      messageParams.add(context.evaluate(args.get(i)).getString());
    }
    ((LogWriter) logger.delegate)
        .log(
            level,
            message,
            messageParams,
            internal,
            debug);
    return JsValue.UNDEFINED;
  }
}
