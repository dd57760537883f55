/*
 * Keeps the result and label of a LocaleCollector.emit call that suspended; invokeSuspend marks
 * label with the sign bit and calls emit again with null and itself.
 */
package app.pages.load;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ObserveLocaleContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final LocaleCollector collector;

   public ObserveLocaleContinuation(LocaleCollector collector, Continuation continuation) {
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
