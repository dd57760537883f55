/*
 * Value object for one permission suggestion: a PermissionType with a title and a description
 * text. Equality and hashing cover all three fields, and unlike the row classes it implements no
 * SettingsEntry type.
 */
package app.settings;

import app.format.StringFormatter;
import app.text.TextResource;
import kotlin.jvm.internal.Intrinsics;

public final class SuggestionItem {
    public final TextResource description;
    public final TextResource title;
    public final PermissionType type;

    /**
     * Only type is null-checked. hashCode calls description.hashCode(), so a null description
     * fails as soon as the item is hashed.
     */
    public SuggestionItem(PermissionType type, TextResource title, TextResource description) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.title = title;
        this.description = description;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuggestionItem)) {
            return false;
        }
        SuggestionItem suggestionItem = (SuggestionItem) obj;
        return this.type == suggestionItem.type && Intrinsics.areEqual(this.title, suggestionItem.title) && Intrinsics.areEqual(this.description, suggestionItem.description);
    }

    @Override
    public final int hashCode() {
        // The type hash times 31 is combined with the title through StringFormatter.combineHash,
        // and the description hash is added last.
        return this.description.hashCode() + StringFormatter.combineHash(this.title, this.type.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "Suggestion(type=" + this.type + ", title=" + this.title + ", description=" + this.description + ")";
    }
}
