/*
 * Settings row for reminders that pairs a title and summary with a suggestions value of type
 * yf.a_2. Equality and hashing combine all three fields, so rows that differ only in their
 * suggestions compare unequal.
 */
package app.settings;

import app.format.StringFormatter;
import app.text.TextResource;
import kotlin.jvm.internal.Intrinsics;

public final class RemindersItem implements SettingsEntry {
    public final yf.a_2 suggestions;
    public final TextResource summary;
    public final TextResource title;

    /**
     * Only suggestions is null-checked, yet equals calls title.equals and summary.equals, so both
     * texts must be non-null too.
     */
    public RemindersItem(TextResource title, TextResource textResource, yf.a_2 suggestions) {
        Intrinsics.checkNotNullParameter(suggestions, "suggestions");
        this.title = title;
        this.summary = textResource;
        this.suggestions = suggestions;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemindersItem)) {
            return false;
        }
        RemindersItem remindersItem = (RemindersItem) obj;
        return this.title.equals(remindersItem.title) && this.summary.equals(remindersItem.summary) && Intrinsics.areEqual(this.suggestions, remindersItem.suggestions);
    }

    @Override
    public final int hashCode() {
        // The title hash times 31 is merged with the summary through StringFormatter.combineHash,
        // and the suggestions hash is added on top.
        return this.suggestions.hashCode() + StringFormatter.combineHash(this.summary, this.title.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "Reminders(title=" + this.title + ", summary=" + this.summary + ", suggestions=" + this.suggestions + ")";
    }
}
