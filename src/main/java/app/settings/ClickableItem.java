/*
 * Immutable settings row that holds a title, an optional summary, an optional icon and a
 * SettingsCategory identifier. It returns the first three through the SettingsItem getters.
 * Equality and hashing cover all four fields, so two rows built from the same values compare
 * equal.
 */
package app.settings;

import app.text.TextResource;
import kotlin.jvm.internal.Intrinsics;

public final class ClickableItem implements SettingsItem {
    public final TextResource title;
    public final IconResource icon;
    public final TextResource summary;
    public final SettingsCategory identifier;

    /**
     * Only the identifier is null-checked. hashCode dereferences title, so callers must also pass
     * a non-null title.
     */
    public ClickableItem(TextResource title, TextResource textResource, IconResource icon, SettingsCategory id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.title = title;
        this.summary = textResource;
        this.icon = icon;
        this.identifier = id;
    }

    @Override // app.settings.SettingsItem
    public final TextResource getSummary() {
        return this.summary;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClickableItem)) {
            return false;
        }
        ClickableItem clickableItem = (ClickableItem) obj;
        // Title and summary use null-tolerant equality, while icon and identifier are compared by
        // reference.
        return Intrinsics.areEqual(this.title, clickableItem.title) && Intrinsics.areEqual(this.summary, clickableItem.summary) && this.icon == clickableItem.icon && this.identifier == clickableItem.identifier;
    }

    @Override
    public final IconResource getIcon() {
        return this.icon;
    }

    @Override
    public final TextResource getTitle() {
        return this.title;
    }

    @Override
    public final int hashCode() {
        // Title, summary and icon are chained with the multiplier 31, with a null summary or icon
        // counting as 0. The identifier hash is then added without scaling.
        return this.identifier.hashCode() + ((((this.title.hashCode() * 31) + (this.summary == null ? 0 : this.summary.hashCode())) * 31 + (this.icon == null ? 0 : this.icon.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "Clickable(title=" + this.title + ", summary=" + this.summary + ", icon=" + this.icon + ", id=" + this.identifier + ")";
    }
}
