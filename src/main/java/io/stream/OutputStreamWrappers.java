/*
 * Groups stream wrappers; the one here passes every write and flush unchanged to the delegate it
 * is given.
 */
package io.stream;

import java.io.IOException;
import java.io.OutputStream;

public interface OutputStreamWrappers {

    final class DelegatingOutputStream extends OutputStream {
        public final OutputStream delegate;

        public DelegatingOutputStream(OutputStream delegate) {
            this.delegate = delegate;
        }

        @Override
        public void write(int b) throws IOException {
            this.delegate.write(b);
        }

        /**
         * Overridden so a whole array goes to the delegate in one call, not through OutputStream's
         * default byte-by-byte loop.
         */
        @Override
        public void write(byte[] b) throws IOException {
            this.delegate.write(b);
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            this.delegate.write(b, off, len);
        }

        @Override
        public void flush() throws IOException {
            this.delegate.flush();
        }

        // Leaves the wrapped stream open.
        @Override
        public void close() {
        }
    }
}
