/*
 * Holds the thirteen arguments of a TokenRefresher.ShowFormSection call and replays them, in the
 * stored order, each time invoke runs with a composer as its first argument. The second argument
 * must be an Integer because it is cast, but its value plays no part. The two trailing ints are
 * prepared differently before the call.
 */
package app.scaffold;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableUpdateWrapper2 implements Function2 {
    public final AppGraph graph;
    public final long first;
    public final long second;
    public final long third;
    public final Function2 leading;
    public final S0.M_2 shape;
    public final C.h_2 sectionColors;
    public final C.g_2 indicator;
    public final Function2 trailing;
    public final g0.c_2 content;
    public final k0.q_2 modifier;
    public final int changed;
    public final int defaults;

    public ComposableUpdateWrapper2(
        AppGraph graph,
        long first,
        long second,
        long third,
        Function2 leading,
        S0.M_2 shape,
        C.h_2 sectionColors,
        C.g_2 indicator,
        Function2 trailing,
        g0.c_2 content,
        k0.q_2 modifier,
        int changed,
        int defaults
    ) {
        this.graph = graph;
        this.first = first;
        this.second = second;
        this.third = third;
        this.leading = leading;
        this.shape = shape;
        this.sectionColors = sectionColors;
        this.indicator = indicator;
        this.trailing = trailing;
        this.content = content;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A first argument of any other type throws ClassCastException here.
        Y.o_2 composer = (Y.o_2) p1;
        ((Integer) p2).intValue();
        int j = Y.d_2.Z(this.changed | 1);
        // Unlike changed, defaults is not ORed with 1 before Y.d_2.Z: a stored 0 in changed
        // reaches Y.d_2.Z as 1, while a stored 0 in defaults reaches it as 0.
        int k2 = Y.d_2.Z(this.defaults);
        g0.c_2 contentLambda = this.content;
        k0.q_2 modifier = this.modifier;
        TokenRefresher.ShowFormSection(this.graph, this.first, this.second, this.third, this.leading, this.shape, this.sectionColors, this.indicator, this.trailing, contentLambda, modifier, composer, j, k2);
        return Unit.INSTANCE;
    }
}
