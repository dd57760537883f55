/*
 * A ThrowableStrategy whose suppress does nothing, so the suppressed throwable is dropped.
 */
package app.events;

public final class NoopThrowableSuppressor extends ThrowableStrategy {
    public NoopThrowableSuppressor() {
        super(0);
    }

    @Override
    public final void suppress(Throwable throwable, Throwable suppressed) {
    }
}
