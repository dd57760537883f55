/*
 * Places a top bar, a content element and a snackbar in one row whose height is $topBarHeight, as
 * the placement callback of a layout. The top bar sits at the start edge and the snackbar at the
 * end edge, and both are vertically centred. The content's horizontal offset comes from
 * $topBottomAlignment and its vertical offset from $contentAlignment. The width used throughout is
 * the maximum width of $looseConstraints.
 */
package app.scaffold;

import layout.Alignment;

import measure.Density;
import measure.Placeable;
import measure.PlacementScope;

import unit.Constraints;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ContentLayout implements Function1 {
    public final Alignment.Vertical $contentAlignment;
    public final Placeable $topBarPlaceable;
    public final int $topBarHeight;
    public final Placeable $contentPlaceable;
    public final Alignment.Horizontal $topBottomAlignment;
    public final long $looseConstraints;
    public final Placeable $snackbarPlaceable;
    public final Density $this_SubcomposeLayout;

    public ContentLayout(Placeable $topBarPlaceable, int $topBarHeight, Placeable $contentPlaceable, Alignment.Horizontal $topBottomAlignment, long $looseConstraints, Placeable $snackbarPlaceable, Density $this_SubcomposeLayout, Alignment.Vertical $contentAlignment, int i) {
        this.$topBarPlaceable = $topBarPlaceable;
        this.$topBarHeight = $topBarHeight;
        this.$contentPlaceable = $contentPlaceable;
        this.$topBottomAlignment = $topBottomAlignment;
        this.$looseConstraints = $looseConstraints;
        this.$snackbarPlaceable = $snackbarPlaceable;
        this.$this_SubcomposeLayout = $this_SubcomposeLayout;
        this.$contentAlignment = $contentAlignment;
    }

    @Override
    public final Object invoke(Object obj) {
        PlacementScope PlacementScope = (PlacementScope) obj;
        // Rejects a null scope before any placement happens.
        Intrinsics.checkNotNullParameter(PlacementScope, "$this$layout");
        Placeable placeable = this.$topBarPlaceable;
        // Vertically centres the top bar with integer division. For a row height of 64 and a top
        // bar height of 40, y is 12.
        PlacementScope.placeAt(PlacementScope, placeable, 0, (this.$topBarHeight - placeable.height) / 2);
        int iRoundToPx;
        if (Intrinsics.areEqual(this.$topBottomAlignment, Alignment.Center)) {
            // Centres the content across the full width, then pushes it back inside the free space
            // between the top bar and the snackbar. For width 400, content 200 and top bar 120,
            // the centred x is 100, which is less than 120, so x becomes 120.
            iRoundToPx = (Constraints.getMaxWidth(this.$looseConstraints) - this.$contentPlaceable.width) / 2;
            if (iRoundToPx < this.$topBarPlaceable.width) {
                // This adds the gap, so x ends up exactly equal to the top bar width.
                iRoundToPx += this.$topBarPlaceable.width - iRoundToPx;
            } else if (this.$contentPlaceable.width + iRoundToPx > Constraints.getMaxWidth(this.$looseConstraints) - this.$snackbarPlaceable.width) {
                // Shifts the content left so that its right edge meets the snackbar's left edge.
                // For width 400, content 240, top bar 50 and snackbar 100, the centred x is 80,
                // its right edge is 320 against a limit of 300, so x becomes 60.
                iRoundToPx += (Constraints.getMaxWidth(this.$looseConstraints) - this.$snackbarPlaceable.width) - (this.$contentPlaceable.width + iRoundToPx);
            }
        } else if (Intrinsics.areEqual(this.$topBottomAlignment, Alignment.End)) {
            // Puts the content flush against the snackbar's start edge.
            iRoundToPx = (Constraints.getMaxWidth(this.$looseConstraints) - this.$contentPlaceable.width) - this.$snackbarPlaceable.width;
        } else {
            // Every other alignment starts the content at TitleInset converted to pixels, or after
            // the top bar if the top bar is wider.
            iRoundToPx = Math.max(this.$this_SubcomposeLayout.roundToPx(ScaffoldKt.TitleInset), this.$topBarPlaceable.width);
        }
        // Any vertical alignment other than Center or Bottom keeps y at 0, which is the top of the
        // row.
        int i = 0;
        if (Intrinsics.areEqual(this.$contentAlignment, Alignment.Center)) {
            i = (this.$topBarHeight - this.$contentPlaceable.height) / 2;
        } else if (Intrinsics.areEqual(this.$contentAlignment, Alignment.Bottom)) {
            i = this.$topBarHeight - this.$contentPlaceable.height;
        }
        PlacementScope.placeAt(PlacementScope, this.$contentPlaceable, iRoundToPx, i);
        // Places the snackbar at x = maxWidth - snackbarWidth and centres it vertically like the
        // top bar.
        PlacementScope.placeAt(PlacementScope, this.$snackbarPlaceable, Constraints.getMaxWidth(this.$looseConstraints) - this.$snackbarPlaceable.width, (this.$topBarHeight - this.$snackbarPlaceable.height) / 2);
        return Unit.INSTANCE;
    }
}
