/*
 * Keeps the arguments of one ActionButtons.ShowActionButton call and replays them when invoked,
 * taking the composer from the first argument and only casting the second. changed gets its lowest
 * bit set and goes through Y.d_2.Z.
 */
package app.scaffold;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableUpdateWrapper3 implements Function2 {
    public final int count;
    public final boolean flag;
    public final Function1 callback;
    public final k0.q_2 modifier;
    public final int changed;
    public final int defaults;

    public ComposableUpdateWrapper3(int count, boolean flag, Function1 callback, k0.q_2 modifier, int changed, int defaults) {
        this.count = count;
        this.flag = flag;
        this.callback = callback;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Y.o_2 composer = (Y.o_2) p1;
        ((Integer) p2).intValue();
        int j = Y.d_2.Z(this.changed | 1);
        k0.q_2 modifier = this.modifier;
        // defaults skips Y.d_2.Z and is handed on exactly as stored.
        int i = this.defaults;
        ActionButtons.ShowActionButton(this.count, this.flag, this.callback, modifier, composer, j, i);
        return Unit.INSTANCE;
    }
}
