/*
 * Defers one call: the constructor stores a one-argument callback, a Language and an id, and
 * invoke later passes that Language to the callback and returns Unit.a.
 */
package app.ui.settings;

import Xe.Unit;

public final class DeferredCallback implements kf.Function0 {

    public final int id;
    public final kf.Function1 callback;
    public final Language argument;

    @Override
    public final Object invoke() {
        // Both branches make the same call, so the result does not depend on the id.
        return switch (id) {
            case 0 -> this.invokeCallback();
            default -> this.invokeCallbackDefault();
        };
    }

    public DeferredCallback(kf.Function1 callback, Language argument, int id) {
        this.id = id;
        this.callback = callback;
        this.argument = argument;
    }

    private Object invokeCallback() {
        callback.invoke(argument);
        return Unit.a;
    }

    private Object invokeCallbackDefault() {
        callback.invoke(argument);
        return Unit.a;
    }
}
