/*
 * Flow collector whose variant, set at construction, chooses which setting a collected value
 * updates. emit casts the value to the type that variant expects, wraps it in the matching toggle
 * or choice object where needed, and passes it with a key singleton to Q on the events store. It
 * returns Unit at once and never suspends.
 */
package app.pages.load;

import java.util.Locale;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import settingsscreen.SettingEvents;
import settingstate.MeasureChoice;

// Forwards each collected value to the events store under the key selected by the variant.
public final class SettingsEventEmitter implements FlowCollector {
   public final int variant;
   public final SettingEvents events;

   public SettingsEventEmitter(SettingEvents events, int variant) {
      this.variant = variant;
      this.events = events;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      // Variants 0 to 8 have explicit cases; every other value, negatives included, falls to the
      // measure case.
      switch (this.variant) {
         case 0: {
            // A value of another type throws ClassCastException here, before the store is touched.
            settingstate.LayoutChoice choice = (settingstate.LayoutChoice)value;
            ((h4.f_2)this.events.store).Q(settingstate.LayoutKey.INSTANCE, choice);
            return Unit.INSTANCE;
         }
         case 1: {
            // Unboxing a null Boolean throws NullPointerException; the same holds in each toggle
            // case.
            boolean enabled = (Boolean)value;
            ((h4.f_2)this.events.store).Q(settingstate.AutoAdvanceKey.INSTANCE, new settingstate.AutoAdvanceToggle(enabled));
            return Unit.INSTANCE;
         }
         case 2: {
            boolean enabled = (Boolean)value;
            ((h4.f_2)this.events.store).Q(settingstate.AudioFocusKey.INSTANCE, new settingstate.AudioFocusToggle(enabled));
            return Unit.INSTANCE;
         }
         case 3: {
            boolean enabled = (Boolean)value;
            ((h4.f_2)this.events.store).Q(settingstate.AutoPlayKey.INSTANCE, new settingstate.AutoPlayToggle(enabled));
            return Unit.INSTANCE;
         }
         case 4: {
            boolean enabled = (Boolean)value;
            ((h4.f_2)this.events.store).Q(settingstate.DownloadKey.INSTANCE, new settingstate.DownloadToggle(enabled));
            return Unit.INSTANCE;
         }
         case 5: {
            boolean enabled = (Boolean)value;
            ((h4.f_2)this.events.store).Q(settingstate.WifiOnlyKey.INSTANCE, new settingstate.WifiOnlyToggle(enabled));
            return Unit.INSTANCE;
         }
         case 6: {
            settingstate.ThemeChoice choice = (settingstate.ThemeChoice)value;
            ((h4.f_2)this.events.store).Q(settingstate.ThemeKey.INSTANCE, choice);
            return Unit.INSTANCE;
         }
         case 7: {
            Locale locale = (Locale)value;
            ((h4.f_2)this.events.store).Q(settingstate.LocaleKey.INSTANCE, new settingstate.LocaleChoice(locale));
            return Unit.INSTANCE;
         }
         case 8: {
            // intValue narrows any Number, so a Long of 2^32 + 5 becomes 5 and a Double of 2.9
            // becomes 2.
            int count = ((Number)value).intValue();
            ((h4.f_2)this.events.store).Q(settingstate.CountKey.INSTANCE, new settingstate.CountChoice(count));
            return Unit.INSTANCE;
         }
         default: {
            MeasureChoice choice = (MeasureChoice)value;
            ((h4.f_2)this.events.store).Q(settingstate.MeasureKey.INSTANCE, choice);
            return Unit.INSTANCE;
         }
      }
   }
}
