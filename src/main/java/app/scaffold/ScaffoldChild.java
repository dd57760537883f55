/*
 * Receives a child modifier and draws a Surface that carries the scaffold's container and content
 * colours. The surface's body is a ScaffoldBarsContent built from the captured slots and settings.
 * Before drawing, it works out whether the modifier changed and skips the whole group when nothing
 * changed and the composer allows skipping.
 */
package app.scaffold;

import composable.ComposableLambda;
import composable.ComposableLambdaKt;

import layout.PaddingValues;

import material.CancellableProvider;
import material.SurfaceKt;

import runtime.Composer;

import ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ScaffoldChild implements Function3 {
    public final CancellableProvider $contentWindowInsets;
    public final boolean $drawerOpen;
    public final Function2 $topBar;
    public final ComposableLambda $content;
    public final long $containerColor;
    public final long $contentColor;
    public final PaddingValues $contentPadding;
    public final Function2 $fabContent;
    public final int $fabPosition;

    public ScaffoldChild(long $containerColor, long $contentColor, boolean $drawerOpen, int $fabPosition, Function2 $fabContent, ComposableLambda $content, Function2 $topBar, Function2 $snackbar, PaddingValues $contentPadding, Function3 $scaffoldState, CancellableProvider $contentWindowInsets) {
        this.$containerColor = $containerColor;
        this.$contentColor = $contentColor;
        this.$drawerOpen = $drawerOpen;
        this.$fabPosition = $fabPosition;
        this.$fabContent = $fabContent;
        this.$content = $content;
        this.$topBar = $topBar;
        this.$snackbar = $snackbar;
        this.$contentPadding = $contentPadding;
        this.$scaffoldState = $scaffoldState;
        this.$contentWindowInsets = $contentWindowInsets;
    }

    public final Function2 $snackbar;
    public final Function3 $scaffoldState;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((Modifier) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Modifier modifier, Composer composer, int i) {
        int i2;
        // A null modifier throws at once, before the composer is touched.
        Intrinsics.checkNotNullParameter(modifier, "childModifier");
        // If the caller's flags say nothing about the modifier (bits 1 and 2 both clear), the
        // composer is asked. A changed modifier adds 4 and an unchanged one adds 2, so the skip
        // test below sees a definite answer.
        if ((i & 6) == 0) {
            if (composer.changed(modifier)) {
                i2 = 4;
            } else {
                i2 = 2;
            }
            i |= i2;
        }
        // Skips only when the masked flags equal 18 and the composer permits skipping. Otherwise
        // the surface is rebuilt.
        if ((i & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Builds the surface content lambda on each run that is not skipped.
            // ScaffoldBarsContent takes its arguments by position, so this call and that
            // constructor must be reordered together. Only the modifier bits of i are forwarded,
            // combined with fixed flag constants.
            SurfaceKt.Surface(modifier, null, this.$containerColor, this.$contentColor, 0.0f, 0.0f, null, ComposableLambdaKt.composableLambda(614483703, new ScaffoldBarsContent(this.$drawerOpen, this.$fabPosition, this.$fabContent, this.$content, this.$topBar, this.$snackbar, this.$contentPadding, this.$scaffoldState, this.$contentWindowInsets), composer), composer, (i & 14) | 12582912, 114);
        }
    }
}
