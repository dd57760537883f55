/*
 * Continuation for StateCollector.emit: on resumption it keeps the result, ORs Integer.MIN_VALUE
 * into label, and re-enters emit with null as value and itself as continuation.
 */
package app.pages.load;

import app.education.media.StateCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResetSettingsContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final StateCollector collector;

   public ResetSettingsContinuation(StateCollector collector, Continuation continuation) {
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
