/*
 * Declares a binder interface that reports a version and receives timestamped events.
 */
package app.events;

import android.os.Bundle;
import android.os.IInterface;

public interface EventHandlerProxy2 extends IInterface {
   int getVersion();

   void onEvent(String origin, String name, Bundle params, long timestamp);
}
