/*
 * Flow that collects its source through a LocaleCollector, built anew on each collect call from
 * the downstream collector, the shared events and a variant of 0, 1 or 2.
 */
package app.pages.load;

import Gf.c0_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import settingsscreen.SettingEvents;

public final class SettingsFlow implements Flow {
   public final int variant;
   public final c0_2 source;
   public final SettingEvents events;

   public SettingsFlow(c0_2 source, SettingEvents events, int variant) {
      this.variant = variant;
      this.source = source;
      this.events = events;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      // Any variant other than 0 or 1 uses 2.
      switch (this.variant) {
         case 0: {
            LocaleCollector localeCollector = new LocaleCollector(collector, this.events, 0);
            Object outcome = this.source.collect(localeCollector, continuation);
            // If the source suspended, the COROUTINE_SUSPENDED marker is returned so the caller
            // suspends too; any other outcome means collection finished and becomes Unit.
            return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
         }
         case 1: {
            LocaleCollector localeCollector = new LocaleCollector(collector, this.events, 1);
            Object outcome = this.source.collect(localeCollector, continuation);
            return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
         }
         default: {
            LocaleCollector localeCollector = new LocaleCollector(collector, this.events, 2);
            Object outcome = this.source.collect(localeCollector, continuation);
            return outcome != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : outcome;
         }
      }
   }
}
