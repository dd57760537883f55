/*
 * Immutable snapshot of the chat's message list and the id of the item last scrolled to, kept in
 * MessagesViewModel.stateFlow. copy builds a changed snapshot from an old one, and a bitmask
 * chooses which fields come from the old snapshot instead of from the arguments.
 */
package app.chat;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InternalMessageState {
    public final List messages;
    public final Long lastScrolledToItemId;

    public InternalMessageState(List messages, Long lastScrolledToItemId) {
        this.messages = messages;
        this.lastScrolledToItemId = lastScrolledToItemId;
    }

    /**
     * Bit 0x1 keeps the old messages and bit 0x2 keeps the old lastScrolledToItemId.
     * MessageStateUpdater passes 2, so the new list replaces the old one while the scroll target
     * survives. The resulting messages must be non-null, or checkNotNullParameter throws.
     */
    public static InternalMessageState copy(InternalMessageState internalMessageState, List messages, Long lastScrolledToItemId, int n) {
        if ((n & 0x1) != 0x0) {
            messages = internalMessageState.messages;
        }
        Long scrolledToItemId = (n & 0x2) != 0x0 ? internalMessageState.lastScrolledToItemId : lastScrolledToItemId;
        Intrinsics.checkNotNullParameter(messages, "messages");
        return new InternalMessageState(messages, scrolledToItemId);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InternalMessageState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messages, ((InternalMessageState) o).messages)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastScrolledToItemId, ((InternalMessageState) o).lastScrolledToItemId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final int hashCode = this.messages.hashCode();
        int hashCode3 = 0;
        int hashCode2 = hashCode * 31;
        final Long lastScrolledToItemId = this.lastScrolledToItemId;
        // A null scroll id adds 0 to the hash.
        if (lastScrolledToItemId != null) {
            hashCode3 = lastScrolledToItemId.hashCode();
        }
        return hashCode2 + hashCode3;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("InternalMessageState(messages=");
        sb.append(this.messages);
        sb.append(", lastScrolledToItemId=");
        sb.append(this.lastScrolledToItemId);
        sb.append(")");
        return sb.toString();
    }
}
