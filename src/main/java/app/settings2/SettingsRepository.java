/*
 * Reads and writes user settings held in a preferences DataStore. Each read method follows one
 * chain: keyFlow builds a per-key flow over the store's data with read errors sent to the error
 * reporter, an optional DefaultSettingsEmitter stage adds a mapping, a ContentFlowMapper of
 * variant 11 and flowWithDefault attach the fallback value, and the result passes through
 * Gf.x_2.n. Writes go through editSettings, which hands an edit block to FlowUtils.editSafely with
 * failures reported the same way.
 */
package app.settings2;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import app.core.locale.LocaleManager;
import app.core.locale.LocaleProvider;
import app.theme.ThemeMode;
import app.units.WeightUnit;
import app.util.flow.FlowUtils;
import app.util.prefs.CoroutineUtils;

import Gf.C_2;

import home.tiles.ContentFlowMapper;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

import java.util.Locale;

public final class SettingsRepository {
    /**
     * Keys are built once as static fields and the writer classes reference them directly, so a
     * key's name must stay the same on both sides.
     */
    public static final Preferences.Key exerciseLayoutKey = CoroutineUtils.stringKey("exercise_layout");
    public static final LayoutMode defaultLayout = LayoutMode.Grid;
    public static final Preferences.Key weightUnitKey = CoroutineUtils.stringKey("weight_unit");
    public static final Preferences.Key autoAdvanceKey = CoroutineUtils.booleanKey("autoadvance_exercises");
    public static final Preferences.Key audioFocusKey = CoroutineUtils.booleanKey("audio_focus");
    public static final Preferences.Key autoplayVideosKey = CoroutineUtils.booleanKey("autoplay_videos");
    public static final Preferences.Key downloadVideosKey = CoroutineUtils.booleanKey("download_videos");
    public static final Preferences.Key downloadOnWifiKey = CoroutineUtils.booleanKey("download_videos_on_wifi_only");
    public static final Preferences.Key remindTimesKey = CoroutineUtils.stringSetKey("remind_times");
    /**
     * Fallback value given to flowWithDefault for the reminder-times flow.
     */
    public static final Ye.x_2 defaultRemindTimes = Ye.x_2.a;
    public static final Preferences.Key themeModeKey = CoroutineUtils.stringKey("theme_mode");
    public final DataStore dataStore;
    public final LocaleProvider localeProvider;
    /**
     * Receives every Throwable that ErrorForwarder passes on, from failed edits and failed reads
     * alike.
     */
    public final app.core.error.ErrorReporter preferences;

    public SettingsRepository(DataStore dataStore, LocaleProvider localeProvider, app.core.error.ErrorReporter preferences) {
        Intrinsics.checkNotNullParameter(dataStore, "dataStore");
        this.dataStore = dataStore;
        this.localeProvider = localeProvider;
        this.preferences = preferences;
    }

    /**
     * Hands the edit block and an error callback of variant 0 to FlowUtils.editSafely along with
     * the store; its return value goes back to the caller unchanged.
     */
    public final Object editSettings(Function2 edit, Continuation $completion) {
        ErrorForwarder onError = new ErrorForwarder(this, 0);
        return FlowUtils.editSafely(this.dataStore, onError, edit, $completion);
    }

    /**
     * Pairs the source with a DefaultValueLambda bound to this repository and the fallback; each
     * getter passes here the same fallback it gave its variant 11 mapper.
     */
    public final C_2 flowWithDefault(ContentFlowMapper source, Object defaultValue) {
        DefaultValueLambda fallback = new DefaultValueLambda(this, defaultValue, null);
        return new C_2(source, fallback);
    }

    /**
     * Takes the store as a parameter rather than reading the field; read errors are routed to
     * ErrorForwarder variant 1 before a ContentFlowMapper of variant 12 is built over the data and
     * the key.
     */
    public final ContentFlowMapper keyFlow(DataStore dataStore, Preferences.Key key) {
        C_2 data = FlowUtils.catchErrors(dataStore.getData(), new ErrorForwarder(this, 1));
        return new ContentFlowMapper(12, data, key);
    }

    public final Flow getAutoplayVideosLiveData() {
        // Autoplay falls back to false when the chain needs a default.
        ContentFlowMapper stored = keyFlow(dataStore, autoplayVideosKey);
        Boolean defaultValue = Boolean.FALSE;
        return Gf.x_2.n(this.flowWithDefault(new ContentFlowMapper(11, stored, defaultValue), defaultValue));
    }

    public final Flow lv_download_videos() {
        ContentFlowMapper stored = keyFlow(dataStore, downloadVideosKey);
        Boolean defaultValue = Boolean.FALSE;
        return Gf.x_2.n(this.flowWithDefault(new ContentFlowMapper(11, stored, defaultValue), defaultValue));
    }

    public final Flow getDownloadOnWifiLiveData() {
        ContentFlowMapper stored = keyFlow(dataStore, downloadOnWifiKey);
        Boolean defaultValue = Boolean.TRUE;
        // Wi-Fi-only download is the one boolean setting whose fallback is true; autoplay and
        // video download fall back to false.
        return Gf.x_2.n(this.flowWithDefault(new ContentFlowMapper(11, stored, defaultValue), defaultValue));
    }

    public final Flow getRemindersLiveData() {
        ContentFlowMapper stored = this.keyFlow(this.dataStore, remindTimesKey);
        // Reminder times pass through two mapping stages, DefaultSettingsEmitter variant 1 and a
        // ContentFlowMapper of variant 10 bound to this repository, before the fallback is
        // attached.
        DefaultSettingsEmitter parsed = new DefaultSettingsEmitter(stored, 1);
        ContentFlowMapper mapped = new ContentFlowMapper(10, parsed, this);
        Ye.x_2 defaultTimes = defaultRemindTimes;
        return Gf.x_2.n(this.flowWithDefault(new ContentFlowMapper(11, mapped, defaultTimes), defaultTimes));
    }

    public final Flow lv_theme_mode() {
        // Theme falls back to ThemeMode.System.
        ThemeMode defaultMode = ThemeMode.System;
        ContentFlowMapper stored = keyFlow(dataStore, themeModeKey);
        DefaultSettingsEmitter parsed = new DefaultSettingsEmitter(stored, 2);
        return Gf.x_2.n(this.flowWithDefault(new ContentFlowMapper(11, parsed, defaultMode), defaultMode));
    }

    public final Flow lv_weight_unit() {
        // The fallback unit is chosen from the country of the locale manager's current locale.
        String upperCase = ((LocaleManager) localeProvider.localeManager).currentLocale().getCountry();
        Locale root;
        Intrinsics.checkNotNullExpressionValue(upperCase,
                "getCountry(...)");
        Intrinsics.checkNotNullExpressionValue(root = Locale.ROOT, "ROOT");
        // Uppercasing with Locale.ROOT keeps the result independent of the device language, so a
        // lower-case code such as us still becomes US.
        upperCase = upperCase.toUpperCase(root);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        // Pounds are the default only in GB, LR, MM and US
        WeightUnit defaultVal;
        // The switch matches on String.hashCode and then confirms with equals: US hashes to 85 *
        // 31 + 83 = 2718 and GB to 71 * 31 + 66 = 2267. A different code sharing one of these
        // hashes fails equals and gets KG, as does an empty country, whose hash is 0.
        switch (upperCase.hashCode()) {
            case 2267:
                if (upperCase.equals("GB")) {
                    defaultVal = WeightUnit.LBS;
                    break;
                }
                defaultVal = WeightUnit.KG;
                break;
            case 2438:
                if (upperCase.equals("LR")) {
                    defaultVal = WeightUnit.LBS;
                    break;
                }

                defaultVal = WeightUnit.KG;
                break;
            case 2464:
                if (upperCase.equals("MM")) {
                    defaultVal = WeightUnit.LBS;
                    break;
                }

                defaultVal = WeightUnit.KG;
                break;
            case 2718:
                if (upperCase.equals("US")) {
                    defaultVal = WeightUnit.LBS;
                    break;
                }
                defaultVal = WeightUnit.KG;
                break;
            default:
                defaultVal = WeightUnit.KG;
                break;
        }

        // The fallback is fixed when this method runs, so a later locale change does not alter it
        // for a flow that was already built.
        ContentFlowMapper stored = keyFlow(dataStore, weightUnitKey);
        DefaultSettingsEmitter parsed = new DefaultSettingsEmitter(stored, 3);
        return Gf.x_2.n(
                flowWithDefault(
                        new ContentFlowMapper(11, parsed, defaultVal),
                        defaultVal));
    }
}
