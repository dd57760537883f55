/*
 * Saves the result handed back to a suspended StateCollector.emit, sets the sign bit of label, and
 * calls emit once more with a null value and this continuation.
 */
package app.pages.load;

import app.education.media.StateCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReminderSettingsContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final StateCollector collector;

   public ReminderSettingsContinuation(StateCollector collector, Continuation continuation) {
      super(continuation);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit(null, this);
   }
}
