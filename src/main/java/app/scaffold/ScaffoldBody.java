/*
 * Holds a complete set of ColorSchemeHolder.Scaffold arguments so the call can be repeated later
 * with only a Composer supplied. The constructor captures the modifier, slots, colours, padding,
 * content and three flag words. Each invoke then copies them into locals and calls Scaffold with
 * them in Scaffold's own parameter order. Two calls differ only in the Composer they receive,
 * because the captured fields are final.
 */
package app.scaffold;

import composable.ComposableLambda;

import layout.PaddingValues;

import material.CancellableProvider;

import runtime.Composer;
import runtime.ComposerKt;

import ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScaffoldBody implements Function2 {
    public final boolean $drawerOpen;
    public final int $fabPosition;
    public final Function2 $fabContent;
    public final Modifier $modifier;
    public final Function2 $topBar;
    public final Function2 $snackbar;
    public final PaddingValues $contentPadding;
    public final ComposableLambda $content;
    public final long $containerColor;
    public final long $contentColor;
    public final CancellableProvider $contentWindowInsets;
    public final Function3 $scaffoldState;
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    public ScaffoldBody(Modifier $modifier, Function2 $topBar, Function2 $snackbar, CancellableProvider $contentWindowInsets, Function3 $scaffoldState, Function2 $fabContent, int $fabPosition, boolean $drawerOpen, long $containerColor, long $contentColor, PaddingValues $contentPadding, ComposableLambda $content, int $$changed, int $$changed1, int $$default) {
        this.$modifier = $modifier;
        this.$topBar = $topBar;
        this.$snackbar = $snackbar;
        this.$contentWindowInsets = $contentWindowInsets;
        this.$scaffoldState = $scaffoldState;
        this.$fabContent = $fabContent;
        this.$fabPosition = $fabPosition;
        this.$drawerOpen = $drawerOpen;
        this.$containerColor = $containerColor;
        this.$contentColor = $contentColor;
        this.$contentPadding = $contentPadding;
        this.$content = $content;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the boxed flags to Integer rather than Number, so the caller must pass an Integer
        // here.
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The incoming flags i are ignored; the stored change flags are what Scaffold receives.
     */
    public final void invoke(Composer composer, int i) {
        Modifier modifier = this.$modifier;
        Function2 function2 = this.$topBar;
        Function2 function22 = this.$snackbar;
        CancellableProvider cancellableProvider = this.$contentWindowInsets;
        Function3 function3 = this.$scaffoldState;
        Function2 function23 = this.$fabContent;
        int i2 = this.$fabPosition;
        boolean z = this.$drawerOpen;
        long j = this.$containerColor;
        long j2 = this.$contentColor;
        PaddingValues paddingValues = this.$contentPadding;
        ComposableLambda composableLambda = this.$content;
        // Only the first change-flag word gets bit 0 set before ComposerKt.updateChangedFlags. The
        // second word only goes through updateChangedFlags.
        int iUpdateChangedFlags = ComposerKt.updateChangedFlags(this.$$changed | 1);
        int iUpdateChangedFlags2 = ComposerKt.updateChangedFlags(this.$$changed1);
        // The default mask is forwarded as it was captured, so arguments left out in the first
        // call are still left out when the call is repeated.
        int i3 = this.$$default;
        // The arguments follow Scaffold's parameter order, which differs from this constructor's
        // order. Keep the two in step when either changes.
        ColorSchemeHolder.Scaffold(modifier, function2, function22, cancellableProvider, function3, function23, i2, z, j, j2, paddingValues, composableLambda, composer, iUpdateChangedFlags, iUpdateChangedFlags2, i3);
    }
}
