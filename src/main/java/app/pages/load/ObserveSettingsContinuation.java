/*
 * Resumption state for a suspended SettingsCollector.emit call: invokeSuspend records the resumed
 * result and re-enters emit with a null value, passing itself so emit can read result and label; a
 * label of 2, for example, becomes 0x80000002.
 */
package app.pages.load;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ObserveSettingsContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final SettingsCollector collector;

   public ObserveSettingsContinuation(SettingsCollector collector, Continuation continuation) {
      super(continuation);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks this continuation as resumed for the collector's state machine.
      this.label |= Integer.MIN_VALUE;
      return this.collector.emit(null, this);
   }
}
