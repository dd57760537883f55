/*
 * Redraws one of thirty composables when Compose restarts a recompose scope. The constructor
 * stores which composable to call (kind), the state object and the changed bits from the original
 * call. Later, invoke receives a fresh Composer and replays that call. It picks a branch by kind,
 * casts the saved state to that composable's state type, sets the lowest bit of the saved flags
 * and passes them through updateChangedFlags. It then calls the composable. All fields are final
 * and invoke writes none of them, so one instance can be invoked any number of times with the same
 * inputs.
 */
package composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import avatars.AvatarState;
import avatars.Avatars;

import banners.BannerState;

import calendar.CalendarState;

import cards.CardListState;
import cards.CardState;

import charts.ChartState;

import clocks.Clocks;

import common.CommonViews;

import dates.DateViews;
import dates.SummaryViews;

import details.Details;

import dialogs.DialogState;
import dialogs.Dialogs;

import emptyviews.EmptyContentState;

import forms.FieldState;
import forms.FormState;

import graphs.Graphs;

import inputs.Inputs;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import layouts.Layouts;

import lists.Lists;

import panels.Panels;

import pickers.PickerState;

import placeholders.Placeholders;

import players.ControlsState;
import players.PlayerState;
import players.Players;

import progress.ProgressState;

import rows.RowState;

import screens.ScreenState;

import sections.SectionState;

import sheets.SheetContentState;

import summaries.DetailState;
import summaries.SummaryState;

import tabs.TabState;
import tabs.TabViews;
import tabs.TabsState;

import tiles.BadgeState;
import tiles.HintState;
import tiles.TileState;

import timers.TimerState;

import ui.Components;

import widgets.Widgets;

/**
 * Recomposition callback that redraws one composable with its saved state.
 */
public final class RecomposeLambda implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 28 map to specific composables; every other value,
     * negative ones included, falls to the default branch.
     */
    public final int kind;
    /**
     * Typed Object so one class serves every branch. A non-null value whose type differs from the
     * type the kind's branch casts to makes invoke throw ClassCastException.
     */
    public final Object state;
    /**
     * The changed bits the composable received on its original call. They are kept unmodified, so
     * each invoke derives fresh flags from the same starting value.
     */
    public final int changed;

    /**
     * The parameter order (state, changed, kind) differs from the field order, so callers must
     * pass the kind last. Swapping changed and kind still compiles, because both are int.
     */
    public RecomposeLambda(Object state, int changed, int kind) {
        this.kind = kind;
        this.state = state;
        this.changed = changed;
    }

    /**
     * Called by the runtime with the Composer first and an Integer second. The Integer's value is
     * never used, only dereferenced, so a null second argument throws NullPointerException before
     * anything is drawn. Every branch returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        // Both casts run before the switch, so a wrong argument type fails with ClassCastException
        // for every kind alike.
        Composer composer = (Composer) o;
        Integer integer = (Integer) o1;
        switch (kind) {
            case 0:
                {
                    // Calling intValue() here and getClass() in other branches has the same
                    // effect: the result is discarded and only the null dereference matters.
                    integer.intValue();
                    // OR-ing 1 sets the lowest bit, which Compose uses as the force flag for the
                    // restarted call. For example, changed = 6 becomes 7 before updateChangedFlags
                    // rewrites the remaining bits.
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // The composable receives the Composer passed to this invoke, not one from the
                    // original call, together with the recomputed flags.
                    Components.Header((HeaderState) state, composer, flags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    integer.getClass();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Components.Card((CardState) state, composer, flags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    integer.getClass();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Components.Footer((FooterState) state, composer, flags);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    integer.getClass();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Layouts.Banner((BannerState) state, composer, flags);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    integer.getClass();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Layouts.Frame((H.d_2) state, composer, flags);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    integer.getClass();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Worked example: kind 5 with changed 0 casts state to CardListState and
                    // passes updateChangedFlags(1) to Lists.CardList.
                    Lists.CardList((CardListState) state, composer, flags);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    integer.getClass();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Panels.Section((SectionState) state, composer, flags);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    integer.intValue();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Dialogs.AppDialog((DialogState) state, composer, flags);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    integer.getClass();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    android.support.v4.media.session.b_2.j((SheetContentState) state, composer, flags);
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    integer.getClass();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    CommonViews.Row((RowState) state, composer, flags);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    integer.intValue();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Widgets.Picker((PickerState) state, composer, flags);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    integer.intValue();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Widgets.Form((FormState) state, composer, flags);
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    integer.getClass();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Inputs.Field((FieldState) state, composer, flags);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    integer.intValue();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Cases 13 to 15 all call Components methods but with three different state
                    // types. The kind must therefore match the state's type, not just the target
                    // class.
                    Components.Tile((TileState) state, composer, flags);
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    integer.intValue();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Components.Badge((BadgeState) state, composer, flags);
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    integer.getClass();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Components.Hint((HintState) state, composer, flags);
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    integer.getClass();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Widgets.Screen((ScreenState) state, composer, flags);
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    integer.getClass();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Graphs.Chart((ChartState) state, composer, flags);
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    integer.getClass();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Clocks.Timer((TimerState) state, composer, flags);
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    integer.intValue();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Cases 19, 20 and 24 all target Players. The number alone picks the call, so
                    // renumbering a kind changes what every existing instance with that kind
                    // draws.
                    Players.Player((PlayerState) state, composer, flags);
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    integer.getClass();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Players.Controls((ControlsState) state, composer, flags);
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    integer.intValue();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    TabViews.Tabs((TabsState) state, composer, flags);
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    integer.intValue();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    TabViews.Tab((TabState) state, composer, flags);
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    integer.getClass();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    TabViews.TabRow((yf.a_2) state, composer, flags);
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    integer.getClass();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Players.Progress((ProgressState) state, composer, flags);
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    integer.getClass();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    DateViews.Calendar((CalendarState) state, composer, flags);
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    integer.getClass();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Avatars.Avatar((AvatarState) state, composer, flags);
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    integer.getClass();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Placeholders.EmptyContent((EmptyContentState) state, composer, flags);
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    integer.getClass();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    SummaryViews.Summary((SummaryState) state, composer, flags);
                    return Unit.INSTANCE;
                }
            // Any kind other than 0 to 28 ends here; kind 29 and kind -1 both call Details.Detail.
            // An out-of-range kind is not reported and only fails if state is not a DetailState.
            default:
                {
                    integer.intValue();
                    int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    Details.Detail((DetailState) state, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
