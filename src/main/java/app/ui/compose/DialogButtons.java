/*
 * Draws the text of a dialog's OK or cancel button, choosing the string resource by kind and
 * resolving it through StringResources with the current composer. ComposableSingletons wraps the
 * two shared instances in ComposableLambda objects.
 */
package app.ui.compose;

import com.lantalia.valtarel.nuffield.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import material.ButtonsKt;

import res.StringResources;

import runtime.Composer;

public final class DialogButtons implements Function3 {

    /**
     * Shared instances: kind 0 shows the OK label, and kind 1, like any other kind through the
     * default branch, shows the cancel label.
     */
    public static final DialogButtons okButton = new DialogButtons(0);
    public static final DialogButtons cancelButton = new DialogButtons(1);
    public final int kind;

    public DialogButtons(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object buttonScope, Object composerArg, Object flagsArg) {
        // Both branches use the same skip rule: nothing is drawn when flags & 17 equals 16 and the
        // composer is skipping, so flags 16 may skip but flags 17 always redraws.
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int flags = ((Number) flagsArg).intValue();
                    if ((flags & 17) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Only the localized label string is set; every other argument of text is
                        // null, zero or false.
                        ButtonsKt.text(StringResources.stringResource(R.string.ok, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 0x1fffe);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int flags = ((Number) flagsArg).intValue();
                    if ((flags & 17) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        ButtonsKt.text(StringResources.stringResource(R.string.cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 0x1fffe);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
