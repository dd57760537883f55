/*
 * Acts as the content body passed to a surface: it either skips, or forwards its captured slots
 * and settings to ColorSchemeHolder.ScaffoldInner. On each run that is not skipped, it wraps
 * $layoutDirection and $contentWindowInsets in a new ChatSlotLambda (kind 2), registers that
 * lambda through the composer, and passes it to ScaffoldInner next to the body content. Every
 * other captured value reaches ScaffoldInner as it is.
 */
package app.scaffold;

import chat.ChatSlotLambda;

import composable.ComposableLambda;
import composable.ComposableLambdaKt;

import layout.PaddingValues;

import material.CancellableProvider;

import runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScaffoldBarsContent implements Function2 {
    public final CancellableProvider $contentWindowInsets;
    public final Function2 $snackbarSlot;
    public final boolean $drawerOpen;
    public final Function2 $fabSlot;
    public final Function2 $topBarSlot;
    public final PaddingValues $insets;
    public final ComposableLambda $bodyContent;
    public final Function3 $layoutDirection;
    public final int $containerColor;

    public ScaffoldBarsContent(boolean $drawerOpen, int $containerColor, Function2 $topBarSlot, ComposableLambda $bodyContent, Function2 $snackbarSlot, Function2 $fabSlot, PaddingValues $insets, Function3 $layoutDirection, CancellableProvider $contentWindowInsets) {
        this.$drawerOpen = $drawerOpen;
        this.$containerColor = $containerColor;
        this.$topBarSlot = $topBarSlot;
        this.$bodyContent = $bodyContent;
        this.$snackbarSlot = $snackbarSlot;
        this.$fabSlot = $fabSlot;
        this.$insets = $insets;
        this.$layoutDirection = $layoutDirection;
        this.$contentWindowInsets = $contentWindowInsets;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unboxes the flags through Number, so any numeric boxed type is accepted, then calls the
        // typed overload.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // When the low two flag bits equal 2 and the composer reports that skipping is allowed,
        // the group ends with no recomposition and ScaffoldInner is not called.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // The wrapper is rebuilt through the composer under a fixed key on every run that is not
        // skipped.
        ComposableLambda composableLambdaComposableLambdaInstance = ComposableLambdaKt.composableLambda(1912844360, new ChatSlotLambda(2, this.$layoutDirection, this.$contentWindowInsets), composer);
        // The argument order must match ScaffoldInner's parameter order exactly. The flag constant
        // is passed through unchanged.
        ColorSchemeHolder.ScaffoldInner(this.$drawerOpen, this.$containerColor, this.$topBarSlot, this.$bodyContent, composableLambdaComposableLambdaInstance, this.$snackbarSlot, this.$fabSlot, this.$insets, composer, 24576);
    }
}
