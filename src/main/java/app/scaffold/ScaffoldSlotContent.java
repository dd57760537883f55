/*
 * Runs a slot's content with the scaffold paddings, in one of two ways chosen by kind. Kind 1
 * provides the ScaffoldPaddings through ColorSchemeHolder.DefaultShapes and nests a new kind 0
 * instance inside that provider. Kind 0 calls the slot content with the same paddings as its
 * argument. The constructor's argument order decides the kind, so swapping the two arguments
 * changes which branch runs.
 */
package app.scaffold;

import composable.ComposableLambda;
import composable.ComposableLambdaKt;

import runtime.Composer;
import runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScaffoldSlotContent implements Function2 {
    public final ComposableLambda $slotContent;
    // 0 invokes the slot content with the paddings; 1 provides the paddings around it
    public final int kind;
    public final ScaffoldPaddings $slotState;

    public ScaffoldSlotContent(ComposableLambda $slotContent, ScaffoldPaddings $slotState) {
        this.kind = 0;
        this.$slotContent = $slotContent;
        this.$slotState = $slotState;
    }

    public ScaffoldSlotContent(ScaffoldPaddings scaffoldPaddings, ComposableLambda composableLambda) {
        this.kind = 1;
        this.$slotState = scaffoldPaddings;
        this.$slotContent = composableLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Both branches skip the group when the low two flag bits equal 2 and the composer
                // allows skipping.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The paddings object itself is passed to the content, so values written to it
                    // later during layout are visible through the same reference.
                    this.$slotContent.invoke(this.$slotState, composer, 6);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The nested lambda is rebuilt through the composer under a fixed key on each
                    // run that is not skipped. It uses the content-first constructor, so the inner
                    // call takes the kind 0 branch.
                    ComposerKt.CompositionLocalProvider(ColorSchemeHolder.DefaultShapes.provides(this.$slotState), ComposableLambdaKt.composableLambda(365521744, new ScaffoldSlotContent(this.$slotContent, this.$slotState), composer2), composer2, 56);
                }
                return Unit.INSTANCE;
        }
    }
}
