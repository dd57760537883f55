/*
 * Measures and places the scaffold's slots inside a layout's placement callback, subcomposing each
 * slot in turn: top bar, snackbar, FAB, bottom bar, then main content. The order matters. The
 * bottom bar's lambda receives the FAB placement, so the FAB must be measured first. The main
 * content reads the paddings from ScaffoldPaddings, so those must be written just before the main
 * content is subcomposed. Every bottom-anchored item is placed at $mainContentConstraints minus
 * its own offset. The top bar and main content are placed at the origin.
 */
package app.scaffold;

import androidx.compose.foundation.layout.PaddingKt;

import chat.ChatSlotLambda;

import composable.ComposableLambda;

import layout.PaddingValues;

import measure.Measurable;
import measure.MeasureScope;
import measure.Placeable;
import measure.PlacementScope;

import placement.FabPlacement;

import unit.Constraints;
import unit.Dp;
import unit.LayoutDirection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ScaffoldLayout implements Function1 {
    /**
     * Shared padding holder. It is written here and read by the main content through
     * ScaffoldSlotContent.
     */
    public final ScaffoldPaddings $scaffoldFields;
    public final ComposableLambda $mainContentSlot;
    public final MeasureScope $this_SubcomposeLayout;
    public final int $fabPlacement;
    public final Function2 $topBarSlot;
    public final ComposableLambda $snackbarSlot;
    public final long $looseConstraints;
    public final Function2 $bottomBarSlot;
    public final Function2 $fabSlot;
    public final boolean $fabVisible;
    public final PaddingValues $insets;
    public final int $mainContentConstraints;
    public final int $fabSpacing;

    public ScaffoldLayout(MeasureScope $this_SubcomposeLayout, Function2 $topBarSlot, ComposableLambda $snackbarSlot, Function2 $fabSlot, int $fabPlacement, int $fabSpacing, boolean $fabVisible, ScaffoldPaddings $scaffoldFields, long $looseConstraints, Function2 $bottomBarSlot, PaddingValues $insets, ComposableLambda $mainContentSlot, int $mainContentConstraints) {
        this.$this_SubcomposeLayout = $this_SubcomposeLayout;
        this.$topBarSlot = $topBarSlot;
        this.$snackbarSlot = $snackbarSlot;
        this.$fabSlot = $fabSlot;
        this.$fabPlacement = $fabPlacement;
        this.$fabSpacing = $fabSpacing;
        this.$fabVisible = $fabVisible;
        this.$scaffoldFields = $scaffoldFields;
        this.$looseConstraints = $looseConstraints;
        this.$bottomBarSlot = $bottomBarSlot;
        this.$insets = $insets;
        this.$mainContentSlot = $mainContentSlot;
        this.$mainContentConstraints = $mainContentConstraints;
    }

    @Override
    public final Object invoke(Object obj) {
        PlacementScope PlacementScope = (PlacementScope) obj;
        Intrinsics.checkNotNullParameter(PlacementScope, "$this$layout");
        ScaffoldSlot topBar = ScaffoldSlot.TopBar;
        Function2 function2 = this.$topBarSlot;
        MeasureScope measureScope = this.$this_SubcomposeLayout;
        long j = this.$looseConstraints;
        // Each top bar measurable is measured with the loose constraints. Only the tallest height
        // is used afterwards.
        List<Measurable> listSubcompose = measureScope.subcompose(topBar, function2);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(listSubcompose, 10));
        Iterator<Measurable> it = listSubcompose.iterator();
        while (it.hasNext()) {
            arrayList.add(((Measurable) it.next()).measure(j));
        }
        // Finds the placeable with the greatest height by hand. On a tie, the first one found
        // wins.
        Iterator it2 = arrayList.iterator();
        Object next;
        if (it2.hasNext()) {
            next = it2.next();
            if (it2.hasNext()) {
                int maxOrNull = ((Placeable) next).height;
                do {
                    Object objNext = it2.next();
                    int i = ((Placeable) objNext).height;
                    if (maxOrNull < i) {
                        next = objNext;
                        maxOrNull = i;
                    }
                } while (it2.hasNext());
            }
        } else {
            next = null;
        }
        Placeable placeable = (Placeable) next;
        // An empty top bar slot gives a height of 0, so it adds nothing to the top padding.
        int i2 = placeable != null ? placeable.height : 0;
        MeasureScope measureScope2 = this.$this_SubcomposeLayout;
        long j2 = this.$looseConstraints;
        List<Measurable> listSubcompose2 = measureScope2.subcompose(ScaffoldSlot.Snackbar, this.$snackbarSlot);
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(listSubcompose2, 10));
        Iterator<Measurable> it3 = listSubcompose2.iterator();
        while (it3.hasNext()) {
            arrayList2.add(((Measurable) it3.next()).measure(j2));
        }
        Iterator it4 = arrayList2.iterator();
        Object next2;
        if (it4.hasNext()) {
            next2 = it4.next();
            if (it4.hasNext()) {
                int maxOrNull2 = ((Placeable) next2).height;
                do {
                    Object objNext2 = it4.next();
                    int i3 = ((Placeable) objNext2).height;
                    if (maxOrNull2 < i3) {
                        next2 = objNext2;
                        maxOrNull2 = i3;
                    }
                } while (it4.hasNext());
            }
        } else {
            next2 = null;
        }
        Placeable placeable2 = (Placeable) next2;
        // The snackbar's tallest height, or 0 if there is none. A height of 0 later sets the
        // snackbar offset to 0.
        int i4 = placeable2 != null ? placeable2.height : 0;
        Iterator it5 = arrayList2.iterator();
        Object next3;
        if (it5.hasNext()) {
            next3 = it5.next();
            if (it5.hasNext()) {
                int maxOrNull3 = ((Placeable) next3).width;
                do {
                    Object objNext3 = it5.next();
                    int i5 = ((Placeable) objNext3).width;
                    if (maxOrNull3 < i5) {
                        next3 = objNext3;
                        maxOrNull3 = i5;
                    }
                } while (it5.hasNext());
            }
        } else {
            next3 = null;
        }
        Placeable placeable3 = (Placeable) next3;
        // The snackbar's widest width, used for horizontal centring.
        int i6 = placeable3 != null ? placeable3.width : 0;
        MeasureScope measureScope3 = this.$this_SubcomposeLayout;
        long j3 = this.$looseConstraints;
        List<Measurable> listSubcompose3 = measureScope3.subcompose(ScaffoldSlot.Fab, this.$fabSlot);
        ArrayList arrayList3 = new ArrayList();
        for (Measurable it6 : listSubcompose3) {
            Placeable placeableMeasure = it6.measure(j3);
            // A FAB placeable with zero width or zero height is dropped. A FAB that measures empty
            // therefore leaves fabPlacement null.
            Placeable placeable4 = (placeableMeasure.height == 0 || placeableMeasure.width == 0) ? null : placeableMeasure;
            if (placeable4 != null) {
                arrayList3.add(placeable4);
            }
        }
        ArrayList arrayList4 = arrayList3;
        FabPlacement fabPlacement;
        if (!arrayList4.isEmpty()) {
            Iterator it7 = arrayList4.iterator();
            Object next4;
            if (it7.hasNext()) {
                next4 = it7.next();
                if (it7.hasNext()) {
                    int maxOrNull4 = ((Placeable) next4).width;
                    do {
                        Object objNext4 = it7.next();
                        int i7 = ((Placeable) objNext4).width;
                        if (maxOrNull4 < i7) {
                            maxOrNull4 = i7;
                            next4 = objNext4;
                        }
                    } while (it7.hasNext());
                }
            } else {
                next4 = null;
            }
            // This check cannot fail, because the list was tested as non-empty above.
            Intrinsics.checkNotNull(next4);
            int fabWidth = ((Placeable) next4).width;
            Iterator it8 = arrayList4.iterator();
            Object next5;
            if (it8.hasNext()) {
                next5 = it8.next();
                if (it8.hasNext()) {
                    int maxOrNull5 = ((Placeable) next5).height;
                    do {
                        Object objNext5 = it8.next();
                        int i8 = ((Placeable) objNext5).height;
                        if (maxOrNull5 < i8) {
                            maxOrNull5 = i8;
                            next5 = objNext5;
                        }
                    } while (it8.hasNext());
                }
            } else {
                next5 = null;
            }
            Intrinsics.checkNotNull(next5);
            int fabHeight = ((Placeable) next5).height;
            // Position 2 puts the FAB at the end edge; any other position centers it
            int fabLeft = this.$fabPlacement == 2 ? (this.$this_SubcomposeLayout.getLayoutDirection() == LayoutDirection.Ltr ? (this.$fabSpacing - this.$this_SubcomposeLayout.roundToPx(ColorSchemeHolder.FabMargin)) - fabWidth : this.$this_SubcomposeLayout.roundToPx(ColorSchemeHolder.FabMargin)) : (this.$fabSpacing - fabWidth) / 2;
            fabPlacement = new FabPlacement(fabLeft, fabHeight, 1);
        } else {
            fabPlacement = null;
        }
        ScaffoldSlot bottomBar = ScaffoldSlot.BottomBar;
        // The bottom bar lambda is built with the FAB placement, which may be null. This is why
        // the FAB is measured before the bottom bar.
        ComposableLambda composableLambdaComposableLambdaInstance = new ComposableLambda(1622534465, new ChatSlotLambda(3, fabPlacement, this.$bottomBarSlot), true);
        MeasureScope measureScope4 = this.$this_SubcomposeLayout;
        long j4 = this.$looseConstraints;
        List<Measurable> listSubcompose4 = measureScope4.subcompose(bottomBar, composableLambdaComposableLambdaInstance);
        ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(listSubcompose4, 10));
        Iterator<Measurable> it9 = listSubcompose4.iterator();
        while (it9.hasNext()) {
            arrayList5.add(((Measurable) it9.next()).measure(j4));
        }
        Iterator it10 = arrayList5.iterator();
        Object next6;
        if (it10.hasNext()) {
            next6 = it10.next();
            if (it10.hasNext()) {
                int maxOrNull6 = ((Placeable) next6).height;
                do {
                    Object objNext6 = it10.next();
                    int i9 = ((Placeable) objNext6).height;
                    if (maxOrNull6 < i9) {
                        maxOrNull6 = i9;
                        next6 = objNext6;
                    }
                } while (it10.hasNext());
            }
        } else {
            next6 = null;
        }
        Placeable placeable5 = (Placeable) next6;
        // The bottom bar's tallest height, or 0 if it has none. It sets both the bottom bar's y
        // position and the bottom padding.
        int i8 = placeable5 != null ? placeable5.height : 0;
        PaddingValues paddingValues = this.$insets;
        Integer numValueOf;
        if (fabPlacement != null) {
            int fabHeight = fabPlacement.height;
            int iRoundToPx;
            // With no bottom bar, the FAB sits a margin above the bottom inset. For margin 16, FAB
            // height 56 and inset 24, the offset is 96.
            if (i8 == 0) {
                int i10 = this.$this_SubcomposeLayout.roundToPx(ColorSchemeHolder.FabMargin) + fabHeight;
                iRoundToPx = this.$this_SubcomposeLayout.roundToPx(paddingValues.calculateBottomPadding()) + i10;
            } else {
                // With a bottom bar and $fabVisible set, half the FAB overlaps the bar: 56 / 2 +
                // 80 = 108. Otherwise the FAB clears the bar by a margin: 56 + 80 + 16 = 152.
                iRoundToPx = this.$fabVisible ? fabHeight / 2 + i8 : fabHeight + i8 + this.$this_SubcomposeLayout.roundToPx(ColorSchemeHolder.FabMargin);
            }
            numValueOf = iRoundToPx;
        } else {
            numValueOf = null;
        }
        // The snackbar stacks on top of the FAB offset if there is one, otherwise on top of the
        // bottom bar. A snackbar of height 48 over a FAB offset of 108 gives 156. A snackbar of
        // zero height gives 0.
        int iRoundToPx2 = i4 != 0 ? (numValueOf != null ? numValueOf.intValue() : i8) + i4 : 0;
        LayoutDirection layoutDirection = this.$this_SubcomposeLayout.getLayoutDirection();
        MeasureScope measureScope5 = this.$this_SubcomposeLayout;
        ScaffoldPaddings scaffoldPaddings = this.$scaffoldFields;
        // Start and end paddings come only from the insets and follow the current layout
        // direction.
        scaffoldPaddings.start.setValue(new Dp(PaddingKt.calculateStartPadding(paddingValues, layoutDirection)));
        // The top padding is the top bar height in dp plus the top inset. The bottom padding below
        // is the bottom bar height plus the bottom inset. The FAB and snackbar do not add to
        // either padding.
        scaffoldPaddings.top.setValue(new Dp(measureScope5.toDp(i2) + paddingValues.calculateTopPadding()));
        scaffoldPaddings.end.setValue(new Dp(PaddingKt.calculateEndPadding(paddingValues, layoutDirection)));
        scaffoldPaddings.bottom.setValue(new Dp(measureScope5.toDp(i8) + paddingValues.calculateBottomPadding()));
        ScaffoldSlot mainContent = ScaffoldSlot.MainContent;
        // The ScaffoldPaddings-first constructor order selects ScaffoldSlotContent's providing
        // branch, which makes the paddings written above visible to the main content.
        ComposableLambda composableLambdaComposableLambdaInstance2 = new ComposableLambda(-731789680, new ScaffoldSlotContent(this.$scaffoldFields, this.$mainContentSlot), true);
        MeasureScope measureScope6 = this.$this_SubcomposeLayout;
        List<Measurable> listSubcompose5 = measureScope6.subcompose(mainContent, composableLambdaComposableLambdaInstance2);
        ArrayList arrayList6 = new ArrayList(CollectionsKt.collectionSizeOrDefault(listSubcompose5, 10));
        Iterator<Measurable> it11 = listSubcompose5.iterator();
        while (it11.hasNext()) {
            // Each main content measurable is measured against a copy of the loose constraints
            // derived from $mainContentConstraints.
            arrayList6.add(((Measurable) it11.next()).measure(Constraints.copy$default(this.$looseConstraints, 0, 0, 0, this.$mainContentConstraints, 7)));
        }
        ArrayList arrayList7 = arrayList6;
        int i10 = this.$fabSpacing;
        int i11 = this.$fabSpacing;
        // The snackbar is centred within $fabSpacing when it is narrower, otherwise it starts at
        // 0. For 400 and 344, x is 28.
        int i12 = i10 > i6 ? (i11 - i6) / 2 : 0;
        // The reference line for every bottom-anchored y position below.
        int i13 = this.$mainContentConstraints;
        Iterator it12 = arrayList7.iterator();
        while (it12.hasNext()) {
            PlacementScope.place((Placeable) it12.next(), 0, 0, 0.0f);
        }
        Iterator it13 = arrayList.iterator();
        while (it13.hasNext()) {
            PlacementScope.place((Placeable) it13.next(), 0, 0, 0.0f);
        }
        Iterator it14 = arrayList2.iterator();
        while (it14.hasNext()) {
            // The snackbar's y is the reference line minus the combined snackbar offset, so a
            // snackbar of zero height would land on the line itself.
            PlacementScope.place((Placeable) it14.next(), i12, i13 - iRoundToPx2, 0.0f);
        }
        Iterator it15 = arrayList5.iterator();
        while (it15.hasNext()) {
            // The bottom bar's y is the reference line minus its own height.
            PlacementScope.place((Placeable) it15.next(), 0, i13 - i8, 0.0f);
        }
        if (fabPlacement != null) {
            for (Object it16 : arrayList4) {
                // numValueOf is always set when fabPlacement is set, so this check holds.
                Intrinsics.checkNotNull(numValueOf);
                PlacementScope.place((Placeable) it16, fabPlacement.left, i13 - numValueOf.intValue(), 0.0f);
            }
        }
        return Unit.INSTANCE;
    }
}
