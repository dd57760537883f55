/*
 * A stateless lambda with four arguments, shared through one static instance, that checks its
 * first two arguments and calls FlowUtils.u with the composer.
 */
package app.ui.settings;

import B7.FlowUtils;

import C3.m_2;

import Xe.Unit;

import Y.o_2;

import lf.Intrinsics;

import v.p_2;

public final class NavigationSlideLambda implements kf.Function4 {

    public static final NavigationSlideLambda instance = new NavigationSlideLambda();

    @Override
    public final Object h(Object obj, Object obj1, Object obj2, Object obj3) {
        p_2 $this$slideHorizontallyComposable = (p_2) obj;
        m_2 it = (m_2) obj1;
        o_2 $composer = (o_2) obj2;
        ((Number) obj3).intValue();
        Intrinsics.g($this$slideHorizontallyComposable, "$this$slideHorizontallyComposable");
        Intrinsics.g(it, "it");
        FlowUtils.u(null, $composer, 0);
        return Unit.a;
    }
}
