/*
 * No-argument callback that passes its stored string to action and returns Unit.
 */
package app.settings;

import functions.Function0;
import functions.Function1;
import stdlib.Unit;

public final class StringInvoker implements Function0 {
    public final int kind;
    public final Function1 action;
    public final String value;

    /**
     * The constructor takes kind first and the value before the action, unlike the field order.
     */
    public StringInvoker(int kind, String value, Function1 action) {
        this.kind = kind;
        this.action = action;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // All three branches make the same call, so kind never changes the result.
        switch (this.kind) {
            case 0:
                this.action.invoke(this.value);
                return Unit.INSTANCE;
            case 1:
                this.action.invoke(this.value);
                return Unit.INSTANCE;
            default:
                this.action.invoke(this.value);
                return Unit.INSTANCE;
        }
    }
}
