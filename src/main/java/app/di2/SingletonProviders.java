/*
 * Keeps the parent graph and two providers, SwitchProvider ids 0 and 1, each passed through
 * qe.a_2.b. The self field refers to this same instance.
 */
package app.di2;

public final class SingletonProviders implements me.a_2, me.e_2, pe.a_2 {
    public final AppGraph parent;
    public final SingletonProviders self = this;
    public final qe.c_2 provider0;
    public final qe.c_2 provider1;

    public SingletonProviders(AppGraph appGraph) {
        this.parent = appGraph;
        this.provider0 = qe.a_2.b(new SwitchProvider(0));
        this.provider1 = qe.a_2.b(new SwitchProvider(1));
    }
}
