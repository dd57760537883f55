/*
 * Value object with final fields that holds a numeric id and a text resource;
 * MessageItemFactory.createDividerItem builds it with an epoch-second id and a formatted date.
 * Equality, hash and string form all cover both fields.
 */
package app.chat;

import app.text.TextResource;

import kotlin.jvm.internal.Intrinsics;

public final class DividerItem implements ListItem {
    public final long id;
    public final TextResource text;

    public DividerItem(long id, TextResource text) {
        this.id = id;
        this.text = text;
    }

    @Override
    public final long getId() {
        return this.id;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DividerItem)) {
            return false;
        }
        if (this.id != ((DividerItem) o).id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, ((DividerItem) o).text)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // text must be non-null here, because its hashCode is called directly, while equals
        // compares it null-safely.
        final int hashCode = Long.hashCode(this.id);
        return this.text.hashCode() + hashCode * 31;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("DividerItem(id=");
        sb.append(this.id);
        sb.append(", text=");
        sb.append(this.text);
        sb.append(")");
        return sb.toString();
    }
}
