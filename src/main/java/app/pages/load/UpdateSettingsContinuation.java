/*
 * Resumption state for one suspended SettingsCollector.emit call: it stores the resumed result,
 * sets label's sign bit, and re-enters emit with a null value and itself.
 */
package app.pages.load;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateSettingsContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final SettingsCollector collector;

   public UpdateSettingsContinuation(SettingsCollector collector, Continuation continuation) {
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
