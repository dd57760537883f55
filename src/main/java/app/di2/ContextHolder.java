/*
 * Keeps an AppGraph reference in a type that implements ContextProvider.
 */
package app.di2;

import context.ContextProvider;

public final class ContextHolder implements ContextProvider, pe.a_2 {
    public final AppGraph parent;

    public ContextHolder(AppGraph appGraph) {
        this.parent = appGraph;
    }
}
