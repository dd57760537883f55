/*
 * Each get() builds a new object chosen by id: 0 gives le.h_2, 1 gives RemoteRepository, and any
 * other id throws AssertionError.
 */
package app.di2;

import uc.RemoteRepository;

public final class SwitchProvider implements qe.c_2 {
    public final int id;

    public SwitchProvider(int i) {
        this.id = i;
    }

    @Override
    public final Object get() {
        int i = this.id;
        if (i == 0) {
            return new le.h_2();
        }
        if (i == 1) {
            return new RemoteRepository();
        }
        throw new AssertionError(this.id);
    }
}
