/*
 * Supplies default values on demand: the constructor fixes a kind, and each invoke returns or
 * throws the value for that kind. Some kinds build a fresh object on every call, and others return
 * object instances or freshly created serializers. Kinds 0 and 1 throw IllegalStateException
 * instead of returning, so any caller that reaches them fails with that message.
 */
package defaults;

import C.C0_2;

import D.D_2;

import E.B_2;

import T.S5_2;

import Y.O_2;
import Y.R0_2;
import Y.w_2;

import com.lantalia.valtarel.core.navigation.BottomBarDestination;
import com.lantalia.valtarel.core.navigation.BrandConfigLoadingDestination;
import com.lantalia.valtarel.core.navigation.Destinations;
import com.lantalia.valtarel.core.navigation.IntakeDestination;
import com.lantalia.valtarel.core.navigation.OnboardingDestination;
import com.lantalia.valtarel.core.navigation.ProfileRemovedDestination;
import com.lantalia.valtarel.core.navigation.TodayDestination;
import com.lantalia.valtarel.features.exercisedetails.RootExerciseDetailsDestination;
import com.lantalia.valtarel.features.settings.downloadvideos.DownloadVideosSettingsDestination;
import com.lantalia.valtarel.features.settings.language.LanguageSettingsDestination;
import com.lantalia.valtarel.features.settings.licenses.LicensesDestination;

import java.time.LocalTime;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import locals.OptionalLocals;

import schedule.TimeSlots;

import state.ScreenUiState;

public final class DefaultValueLambda implements Function0 {
    /**
     * Fixed at construction. Values 0 to 28 select a specific value; every other int, negative
     * included, selects the LicensesDestination serializer.
     */
    public final int kind;

    public DefaultValueLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // No value exists for kinds 0 and 1: each invoke throws, and each kind has its own
                // message, so the failure shows which value was missing.
                throw new IllegalStateException("Custom colors not set.");
            case 1:
                throw new IllegalStateException("Color theme not set.");
            case 2:
                {
                    // Reading LOCAL forces FlagLocals to be initialized before the constant FALSE
                    // is returned. The local variable itself is not used.
                    w_2 local = FlagLocals.LOCAL;
                    return Boolean.FALSE;
                }
            case 3:
                // Case 3 returns the MessagesDestination object itself, while case 20 returns its
                // serializer. Cases 12 and 21, and cases 17 and 22, pair the same way.
                return BottomBarDestination.MessagesDestination.INSTANCE;
            case 4:
                // Cases 4, 13 and 14 each build a new D_2(0, 0) per call, so callers never share
                // one instance.
                return new D_2(0, 0);
            case 5:
                return Y.d_2.N(null, O_2.f);
            case 6:
                {
                    float f = 0;
                    return new C0_2(f, f, f, f);
                }
            case 7:
                {
                    // Same pattern as kind 2: the read initializes OptionalLocals, and the value
                    // handed back is null.
                    R0_2 local = OptionalLocals.LOCAL;
                    return null;
                }
            case 8:
                return new S5_2(-3.4028235E38F, 0.0F, 0.0F);
            case 9:
                return new B_2(0, 0);
            case 10:
                {
                    // Every time from start to end in 15-minute steps.
                    List<LocalTime> times = CollectionsKt.createListBuilder();
                    LocalTime time = TimeSlots.START_TIME;
                    times.add(time);
                    // START_TIME is added before the loop and END_TIME inside it, so both ends are
                    // included. For example, 08:00 to 09:00 gives 08:00, 08:15, 08:30, 08:45 and
                    // 09:00, and equal times give a one-element list. END_TIME must lie a whole
                    // number of 15-minute steps after START_TIME (LocalTime wraps at midnight);
                    // otherwise equality never holds and the loop keeps cycling.
                    while (!Intrinsics.areEqual(time, TimeSlots.END_TIME)) {
                        time = time.plusMinutes(15L);
                        times.add(time);
                    }
                    return CollectionsKt.build(times);
                }
            case 11:
                // Cases 11, 16, 18 to 28 and the default call createSerializer on every invoke
                // rather than caching the result.
                return Destinations.createSerializer();
            case 12:
                return BottomBarDestination.ResultsDestination.INSTANCE;
            case 13:
                return new D_2(0, 0);
            case 14:
                return new D_2(0, 0);
            case 15:
                return new ScreenUiState(null, 3);
            case 16:
                return RootExerciseDetailsDestination.createSerializer();
            case 17:
                return BottomBarDestination.SettingsDestination.INSTANCE;
            case 18:
                return DownloadVideosSettingsDestination.createSerializer();
            case 19:
                return LanguageSettingsDestination.createSerializer();
            case 20:
                return BottomBarDestination.MessagesDestination.createSerializer();
            case 21:
                return BottomBarDestination.ResultsDestination.createSerializer();
            case 22:
                return BottomBarDestination.SettingsDestination.createSerializer();
            case 23:
                return BottomBarDestination.TodayDestination.createSerializer();
            case 24:
                return BrandConfigLoadingDestination.createSerializer();
            case 25:
                return IntakeDestination.createSerializer();
            case 26:
                return OnboardingDestination.createSerializer();
            case 27:
                return ProfileRemovedDestination.createSerializer();
            case 28:
                return TodayDestination.createSerializer();
            default:
                return LicensesDestination.createSerializer();
        }
    }
}
