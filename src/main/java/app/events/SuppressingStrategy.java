/*
 * Implements ThrowableStrategy by recording the second exception as suppressed on the first
 * through Throwable.addSuppressed, and passes 0 to the superclass.
 */
package app.events;

public final class SuppressingStrategy extends ThrowableStrategy {

        // Delegates to Throwable#addSuppressed().
        @Override
        public final void addSuppressed(Throwable throwable, Throwable exception) {
            throwable.addSuppressed(exception);
        }

        public SuppressingStrategy() {
            super(0);
        }
    }
