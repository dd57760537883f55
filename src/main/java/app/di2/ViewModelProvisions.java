/*
 * Offers a map from fixed string keys to Boolean.TRUE, and an androidx.lifecycle.v_2 instance
 * created lazily for a store reached through the saved state holder. createViewModelKeyMap builds
 * a new map on every call. getViewModel keeps one instance in the store's AtomicReference and,
 * once one is stored, hands that same instance to every caller, including callers that raced with
 * the first.
 */
package app.di2;

import Df.F0_2;
import Df.F_2;
import Df.O_2;
import ia.ViewModelBinding;
import ia.ViewModelKeyMapProvider;
import rd.ViewModelSource;

import java.util.concurrent.atomic.AtomicReference;

public final class ViewModelProvisions implements ViewModelKeyMapProvider, ViewModelSource, le.a_2, le.g_2, pe.a_2 {
    public final AppGraph parent;
    public final SingletonProviders singletons;
    public final j.g_2 savedStateHolder;

    public ViewModelProvisions(AppGraph appGraph, SingletonProviders singletonProviders, ViewModelBinding viewModelBinding, ViewModelBinding viewModelBinding2, ViewModelBinding viewModelBinding3, j.g_2 savedStateHolder) {
        this.parent = appGraph;
        this.singletons = singletonProviders;
        this.savedStateHolder = savedStateHolder;
    }

    /**
     * Passes 63 to S6.u_2.b with the label expectedSize, sizes the builder with 63, and then makes
     * 63 w calls, all with the value true. The size and the number of entries must change together
     * when a key is added or removed. The builder's output is wrapped in a new qe.b_2.
     */
    public final qe.b_2 createViewModelKeyMap() {
        S6.u_2.b(63, "expectedSize");
        E3.a_2 mapBuilder = new E3.a_2(63);
        mapBuilder.w("Yb.u", Boolean.TRUE);
        // Every later entry shares this reference. The first entry uses Boolean.TRUE directly,
        // which is the same object.
        Boolean bool = Boolean.TRUE;
        mapBuilder.w("ia.Q", bool);
        mapBuilder.w("jd.n", bool);
        mapBuilder.w("sc.d", bool);
        mapBuilder.w("ec.j", bool);
        mapBuilder.w("ec.s", bool);
        mapBuilder.w("ec.B", bool);
        mapBuilder.w("Tb.k", bool);
        mapBuilder.w("wa.j", bool);
        mapBuilder.w("Ub.u", bool);
        mapBuilder.w("bd.u", bool);
        mapBuilder.w("Wb.z", bool);
        mapBuilder.w("md.v", bool);
        mapBuilder.w("Zb.r", bool);
        mapBuilder.w("Xc.s", bool);
        mapBuilder.w("uc.n", bool);
        mapBuilder.w("rd.T", bool);
        mapBuilder.w("kc.s", bool);
        mapBuilder.w("cd.j", bool);
        mapBuilder.w("dd.u", bool);
        mapBuilder.w("vc.A", bool);
        mapBuilder.w("ia.w0", bool);
        mapBuilder.w("Sc.v", bool);
        mapBuilder.w("Bc.S", bool);
        mapBuilder.w("Cc.k0", bool);
        mapBuilder.w("wc.o", bool);
        mapBuilder.w("Ec.v", bool);
        mapBuilder.w("fc.r", bool);
        mapBuilder.w("fc.v", bool);
        mapBuilder.w("gc.r", bool);
        mapBuilder.w("gc.A", bool);
        mapBuilder.w("gc.C", bool);
        mapBuilder.w("Hc.Y", bool);
        mapBuilder.w("Lc.g", bool);
        mapBuilder.w("Nc.l", bool);
        mapBuilder.w("hc.l", bool);
        mapBuilder.w("hc.s", bool);
        mapBuilder.w("hc.v", bool);
        mapBuilder.w("ic.l", bool);
        mapBuilder.w("ic.o", bool);
        mapBuilder.w("Mc.n1", bool);
        mapBuilder.w("Rc.A", bool);
        mapBuilder.w("jc.I", bool);
        mapBuilder.w("jc.S", bool);
        mapBuilder.w("Sc.n0", bool);
        mapBuilder.w("bc.S", bool);
        mapBuilder.w("xc.r", bool);
        mapBuilder.w("yc.L", bool);
        mapBuilder.w("ad.k1", bool);
        mapBuilder.w("mc.q", bool);
        mapBuilder.w("mc.x", bool);
        mapBuilder.w("mc.y", bool);
        mapBuilder.w("fd.K", bool);
        mapBuilder.w("nc.p", bool);
        mapBuilder.w("nc.t", bool);
        mapBuilder.w("zc.u", bool);
        mapBuilder.w("ed.B", bool);
        mapBuilder.w("cc.t", bool);
        mapBuilder.w("jd.t0", bool);
        mapBuilder.w("rd.l0", bool);
        mapBuilder.w("rd.a1", bool);
        mapBuilder.w("Gc.o0", bool);
        mapBuilder.w("qc.e", bool);
        return new qe.b_2(mapBuilder.g());
    }

    @Override // rd.ViewModelSource
    public final androidx.lifecycle.v_2 getViewModel() {
        C1.n_2 store = this.savedStateHolder.a;
        lf.k.g(store, "<this>");
        // The scope is created once and shared; a concurrent caller may store it first.
        while (true) {
            // store.b is cast on every pass, so it must hold an AtomicReference whose content is
            // either null or an androidx.lifecycle.v_2.
            AtomicReference atomicReference = (AtomicReference) store.b;
            androidx.lifecycle.v_2 closeableCoroutineScope = (androidx.lifecycle.v_2) atomicReference.get();
            if (closeableCoroutineScope == null) {
                F0_2 createDispatcherSet = F_2.e();
                Kf.f_2 dispatcherRef = O_2.a;
                // The candidate is built before the compareAndSet, so a losing caller's candidate
                // is dropped without the F_2.B call ever running on it.
                bf.i_2 createScope = j9.q_2.f0(createDispatcherSet, ((Ef.e_2) If.l.a).f);
                androidx.lifecycle.v_2 closeableCoroutineScope2 = new androidx.lifecycle.v_2(store, createScope);
                do {
                    // Only the caller whose compareAndSet succeeds runs F_2.B with its instance,
                    // so that call happens once for the stored object.
                    if (atomicReference.compareAndSet(null, closeableCoroutineScope2)) {
                        Kf.f_2 dispatcherRef2 = O_2.a;
                        F_2.B(closeableCoroutineScope2, ((Ef.e_2) If.l.a).f, null, new androidx.lifecycle.u_2(closeableCoroutineScope2, null), 2);
                        return closeableCoroutineScope2;
                    }
                } while (atomicReference.get() == null);
            } else {
                return closeableCoroutineScope;
            }
        }
    }
}
