/*
 * Resumption state for StateCollector.emit: invokeSuspend stores the incoming result, flags label
 * with its sign bit, and re-enters emit passing null as the value and itself as continuation.
 */
package app.pages.load;

import app.education.media.StateCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteSettingsContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final StateCollector collector;

   public DeleteSettingsContinuation(StateCollector collector, Continuation continuation) {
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
