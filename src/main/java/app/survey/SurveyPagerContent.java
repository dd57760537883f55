/*
 * Three-argument composable content for survey list items and pager buttons, chosen by id. Ids 0
 * to 2 emit a single spacer inside a lazy list item. Id 3 draws a left arrow icon, a gap and the
 * previous label. Any other id draws the next label, a gap and a right arrow icon. The shared
 * instances in the static fields are the ones SurveyComposables wraps.
 */
package app.survey;

import foundation.ButtonScope;
import foundation.SpacerFunctions;

import functions.TriCallback;

import material.IconFunctions;
import material.TextFunctions;

import lang.Unit;

import runtime.Composer;

import com.lantalia.valtarel.nuffield.R;

import resources.CoroutineUtils;

import ui.ModifierCompanion;

import checks.Intrinsics;

import compose.ComposeHelpers;

public final class SurveyPagerContent implements TriCallback {
    public static final SurveyPagerContent spacerSmall = new SurveyPagerContent(0);
    public static final SurveyPagerContent spacerMedium = new SurveyPagerContent(1);
    public static final SurveyPagerContent spacerTiny = new SurveyPagerContent(2);
    public static final SurveyPagerContent previousButton = new SurveyPagerContent(3);
    public static final SurveyPagerContent nextButton = new SurveyPagerContent(4);
    /**
     * Set by the constructor. Only 0 to 3 have their own branch; every other value renders the
     * next button.
     */
    public final int id;

    public SurveyPagerContent(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each branch skips its content when nothing changed and the composer allows skipping.
        switch (this.id) {
            case 0: {
                // The first argument is cast to the lazy item scope type and checked, but nothing
                // else reads it.
                androidx.compose.foundation.lazy.a_2 item = (androidx.compose.foundation.lazy.a_2) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(item, "$this$item");
                // The flags are masked with 17 (bits 0 and 4). The spacer is skipped only when the
                // result equals 16 and the composer reports skipping. For example, 16 or 18 can
                // skip, while 17 or 0 always emit the spacer.
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    // Ids 0 and 2 are identical and pass 8 when building the spacer modifier; id 1
                    // passes 16.
                    SpacerFunctions.spacer(composer, androidx.compose.foundation.layout.c_2.c(ModifierCompanion.INSTANCE, 8));
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 1: {
                androidx.compose.foundation.lazy.a_2 item = (androidx.compose.foundation.lazy.a_2) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    SpacerFunctions.spacer(composer, androidx.compose.foundation.layout.c_2.c(ModifierCompanion.INSTANCE, 16));
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 2: {
                androidx.compose.foundation.lazy.a_2 item = (androidx.compose.foundation.lazy.a_2) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    SpacerFunctions.spacer(composer, androidx.compose.foundation.layout.c_2.c(ModifierCompanion.INSTANCE, 8));
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 3: {
                // The button scope is only checked; the content uses just the composer.
                ButtonScope TextButton = (ButtonScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    // Emitted in the order icon, spacer, label. The default branch emits label,
                    // spacer, icon, mirroring this order.
                    IconFunctions.icon(CoroutineUtils.painter(R.drawable.ic_arrows_button_left_24, composer, 0), null, null, 0L, composer, 48, 12);
                    SpacerFunctions.spacer(composer, androidx.compose.foundation.layout.c_2.o(ModifierCompanion.INSTANCE, 14));
                    TextFunctions.text(ComposeHelpers.stringResource(R.string.surveys_previous_button, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            default: {
                ButtonScope TextButton = (ButtonScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(TextButton, "$this$TextButton");
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    TextFunctions.text(ComposeHelpers.stringResource(R.string.next, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    SpacerFunctions.spacer(composer, androidx.compose.foundation.layout.c_2.o(ModifierCompanion.INSTANCE, 14));
                    IconFunctions.icon(CoroutineUtils.painter(R.drawable.ic_arrows_button_right_24, composer, 0), null, null, 0L, composer, 48, 12);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
        }
        // Every branch, including the skipped ones, breaks out of the switch to this single
        // return.
        return Unit.INSTANCE;
    }
}
