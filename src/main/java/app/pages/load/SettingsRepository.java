/*
 * Settings access for a page: getAllSettings merges nine preference flows from the underlying
 * settings store plus the locale flow into one flow of AllSettings, and setFlag writes one boolean
 * through the store's edit. Each getAllSettings call builds new flows, and the locale flow is read
 * from a lazy value on LocaleManager at that moment.
 */
package app.pages.load;

import Gf.c0_2;
import app.defaults.DefaultValueFactory;
import app.settings2.AudioFocusWriter;
import app.settings2.DefaultSettingsEmitter;
import app.settings2.LayoutMode;
import bodymap.CombineFlows;
import home.tiles.ContentFlowMapper;
import java.time.LocalTime;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import locale.LocaleManager;

public final class SettingsRepository {
   /**
    * Fixed times of 04:00 and 00:00, built once when the class loads.
    */
   public static final LocalTime nightCutoff;
   public static final LocalTime midnight;
   public final app.settings2.SettingsRepository settingsStore;
   public final LocaleManager localeManager;
   public final Lazy scope;

   static {
      LocalTime cutoff = LocalTime.of(4, 0);
      Intrinsics.checkNotNullExpressionValue(cutoff, "of(...)");
      nightCutoff = cutoff;
      LocalTime start = LocalTime.of(0, 0);
      Intrinsics.checkNotNullExpressionValue(start, "of(...)");
      midnight = start;
   }

   public SettingsRepository(app.settings2.SettingsRepository settingsStore, LocaleManager localeManager) {
      Intrinsics.checkNotNullParameter(localeManager, "localeManager");
      this.settingsStore = settingsStore;
      this.localeManager = localeManager;
      this.scope = V5.d_2.c0(new DefaultValueFactory(10));
   }

   // Combines the stored preferences and the current locale into AllSettings.
   public final c0_2 getAllSettings() {
      app.settings2.SettingsRepository store = this.settingsStore;
      e2.e_2 layoutKey = app.settings2.SettingsRepository.exerciseLayoutKey;
      Z1.i_2 dataStore = store.dataStore;
      ContentFlowMapper layoutValues = store.keyFlow(dataStore, layoutKey);
      DefaultSettingsEmitter layouts = new DefaultSettingsEmitter(layoutValues, 0);
      LayoutMode defaultLayout;
      // The layout values are wrapped with defaultLayout, assigned inside the call so the same
      // constant goes both to the mapper and to orDefault.
      Flow layoutFlow = Gf.x_2.n(store.orDefault(new ContentFlowMapper(11, layouts, defaultLayout = app.settings2.SettingsRepository.defaultLayout), defaultLayout));
      Flow weightUnitFlow = store.weightUnitFlow();
      ContentFlowMapper autoAdvanceValues = store.keyFlow(dataStore, app.settings2.SettingsRepository.autoAdvanceKey);
      // Auto-advance and audio focus both use TRUE as default, passed in the same two places as
      // the layout default.
      Boolean enabledByDefault = Boolean.TRUE;
      Flow autoAdvanceFlow = Gf.x_2.n(store.orDefault(new ContentFlowMapper(11, autoAdvanceValues, enabledByDefault), enabledByDefault));
      ContentFlowMapper audioFocusValues = store.keyFlow(dataStore, app.settings2.SettingsRepository.audioFocusKey);
      // Flow order must match the parameter order of AllSettingsCombiner.f: layout, weight unit,
      // auto-advance, audio focus, auto-play, download, Wi-Fi only, remind times, theme, locale;
      // swapping two flows of the same type, such as two booleans, would compile and silently mix
      // up settings.
      return CombineFlows.combine(layoutFlow, weightUnitFlow, autoAdvanceFlow, Gf.x_2.n(store.orDefault(new ContentFlowMapper(11, audioFocusValues, enabledByDefault), enabledByDefault)), store.autoPlayVideosFlow(), store.downloadVideosFlow(), store.downloadOnWifiFlow(), store.remindTimesFlow(), store.themeModeFlow(), (Flow)this.localeManager.localeFlow.getValue(), new AllSettingsCombiner(null));
   }

   public final Object setFlag(boolean enabled, SuspendLambda continuation) {
      // The flag goes into an AudioFocusWriter run by the store's edit; the suspension marker is
      // returned as is so the caller suspends, and any finished result becomes Unit.
      Object outcome = this.settingsStore.edit(new AudioFocusWriter(enabled, null), continuation);
      return outcome == CoroutineSingletons.COROUTINE_SUSPENDED?outcome:Unit.INSTANCE;
   }
}
