/*
 * Mode 0 passes the sentAt times of two Message2 objects to Z9.a_2.E in argument order; every
 * other mode passes the int values of the b fields of two Xe.h_2 objects with the arguments
 * swapped.
 */
package app.chat;

import app.messages.Message2;

import java.util.Comparator;

public final class MessageComparator implements Comparator {
    public final int mode;

    public MessageComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(final Object o, final Object o1) {
        switch (this.mode) {
            case 0:
                return Z9.a_2.E(((Message2) o).sentAt, ((Message2) o1).sentAt);
            default:
                return Z9.a_2.E(((Number) ((Xe.h_2) o1).b).intValue(), ((Number) ((Xe.h_2) o).b).intValue());
        }
    }
}
