/*
 * Read-only settings row whose title is PlainText rather than any TextResource, with a summary and
 * an optional icon returned through the SettingsItem getters. Equality and hashing cover the
 * title, summary and icon.
 */
package app.settings;

import app.format.StringFormatter;
import app.text.PlainText;
import app.text.TextResource;

public final class NonClickableItem implements SettingsItem {
    public final PlainText title;
    public final IconResource icon;
    public final TextResource summary;

    /**
     * Unlike ClickableItem, this row has no identifier and nothing is null-checked. equals
     * dereferences title and summary, and hashCode reads title.text, so those must be non-null.
     */
    public NonClickableItem(PlainText plainText, TextResource textResource, IconResource iconResource) {
        this.title = plainText;
        this.icon = iconResource;
        this.summary = textResource;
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
        if (!(obj instanceof NonClickableItem)) {
            return false;
        }
        NonClickableItem nonClickableItem = (NonClickableItem) obj;
        return this.title.equals(nonClickableItem.title) && this.summary.equals(nonClickableItem.summary) && this.icon == nonClickableItem.icon;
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
        // The title's text string is hashed rather than the PlainText object and scaled by 31. The
        // summary is combined in through StringFormatter.combineHash, then the icon hash is added,
        // or 0 when there is no icon.
        return (this.icon == null ? 0 : this.icon.hashCode()) + StringFormatter.combineHash(this.summary, this.title.text.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "NotClickable(title=" + this.title + ", summary=" + this.summary + ", icon=" + this.icon + ")";
    }
}
