/*
 * One restartable callback that re-runs one of two composables, picked by kind, with the same
 * visibility flag and change flags. The shared $dragHandle field holds that composable's second
 * argument, so its runtime type must match the kind. Both branches set bit 0 of the stored change
 * flags before passing them through ComposerKt.updateChangedFlags.
 */
package app.scaffold;

import bar.ScaffoldBarContent;

import factory.RoomSqlFactory;

import runtime.Composer;
import runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScaffoldDelegate implements Function2 {
    /**
     * Typed as Object because it holds a Function3 for kind 0 and a ScaffoldBarContent for any
     * other kind.
     */
    public final Object $dragHandle;
    public final int $$changed;
    public final boolean $visible;
    // 0 renders through RoomSqlFactory, any other value through ScaffoldBarKt
    public final int kind;

    public ScaffoldDelegate(boolean $visible, Object $dragHandle, int $$changed, int i) {
        this.kind = i;
        this.$visible = $visible;
        this.$dragHandle = $dragHandle;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The boxed flags argument is only unboxed and then ignored. The stored $$changed is used
        // instead.
        int iIntValue = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (iIntValue) {
            case 0:
                int iUpdateChangedFlags = ComposerKt.updateChangedFlags(this.$$changed | 1);
                // Throws ClassCastException if this instance was built with kind 0 but a value
                // that is not a Function3.
                RoomSqlFactory.Scaffold(this.$visible, (Function3) this.$dragHandle, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                int iUpdateChangedFlags2 = ComposerKt.updateChangedFlags(this.$$changed | 1);
                // Throws ClassCastException if $dragHandle is not a ScaffoldBarContent.
                ScaffoldBarKt.ScaffoldBar(this.$visible, (ScaffoldBarContent) this.$dragHandle, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
