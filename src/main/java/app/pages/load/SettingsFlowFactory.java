/*
 * Flow over a single source whose collect builds a new collector around the downstream collector
 * on every call and then runs the source's collect with it. Variants 0 to 3 use a StateCollector
 * and variants from 4 up a SettingsCollector, each given its own code. The downstream collector
 * therefore sees only what the chosen wrapper forwards.
 */
package app.pages.load;

import Gf.c0_2;
import app.education.media.StateCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

// Collects the source flow through the collector picked by the variant.
public final class SettingsFlowFactory implements Flow {
   public final int variant;
   public final c0_2 source;

   public SettingsFlowFactory(c0_2 source, int variant) {
      this.variant = variant;
      this.source = source;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      // Variants 0 to 3 pass variant + 26, so variant 2 yields code 28; variants 4 and 5 pass 0
      // and 1; every other value, including negatives and 6 or above, passes 2.
      switch (this.variant) {
         case 0: {
            StateCollector stateCollector = new StateCollector(collector, 26);
            Object outcome = this.source.collect(stateCollector, continuation);
            // Only the suspension marker is passed up; a completed collect, whatever it returned,
            // is reported as Unit.
            return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
         }
         case 1: {
            StateCollector stateCollector = new StateCollector(collector, 27);
            Object outcome = this.source.collect(stateCollector, continuation);
            return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
         }
         case 2: {
            StateCollector stateCollector = new StateCollector(collector, 28);
            Object outcome = this.source.collect(stateCollector, continuation);
            return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
         }
         case 3: {
            StateCollector stateCollector = new StateCollector(collector, 29);
            Object outcome = this.source.collect(stateCollector, continuation);
            return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
         }
         case 4: {
            SettingsCollector settingsCollector = new SettingsCollector(collector, 0);
            Object outcome = this.source.collect(settingsCollector, continuation);
            return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
         }
         case 5: {
            SettingsCollector settingsCollector = new SettingsCollector(collector, 1);
            Object outcome = this.source.collect(settingsCollector, continuation);
            return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
         }
         default: {
            SettingsCollector settingsCollector = new SettingsCollector(collector, 2);
            Object outcome = this.source.collect(settingsCollector, continuation);
            return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
         }
      }
   }
}
