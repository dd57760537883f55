/*
 * Resumption state for LocaleCollector.emit: the resumed result is stored, label gets its sign
 * bit, and emit runs again with a null value and this object.
 */
package app.pages.load;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveLocaleContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final LocaleCollector collector;

   public SaveLocaleContinuation(LocaleCollector collector, Continuation continuation) {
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
