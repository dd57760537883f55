/*
 * Immutable settings row for an on/off option keyed by an ExerciseVideoOption, holding a title, a
 * summary and the current boolean value. Equality and hashing use all four fields, so the row
 * behaves as a plain value.
 */
package app.settings;

import app.format.StringFormatter;
import app.hash.HashUtils;
import app.text.TextResource;
import kotlin.jvm.internal.Intrinsics;

public final class ClickableSwitchItem implements SettingsEntry {
    public final ExerciseVideoOption identifier;
    public final TextResource summary;
    public final TextResource title;
    public final boolean value;

    public ClickableSwitchItem(TextResource title, TextResource textResource, boolean z, ExerciseVideoOption id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.title = title;
        this.summary = textResource;
        this.value = z;
        this.identifier = id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClickableSwitchItem)) {
            return false;
        }
        ClickableSwitchItem clickableSwitchItem = (ClickableSwitchItem) obj;
        // Title and summary are compared through their own equals, so both must be non-null on
        // this side. The value must match, and the identifier must be the same reference.
        return this.title.equals(clickableSwitchItem.title) && this.summary.equals(clickableSwitchItem.summary) && Intrinsics.areEqual((Object) null, (Object) null) && this.value == clickableSwitchItem.value && this.identifier == clickableSwitchItem.identifier;
    }

    @Override
    public final int hashCode() {
        // StringFormatter.combineHash merges the summary into the title hash times 31,
        // HashUtils.combineBoolean then folds in the value, and the identifier hash is added last.
        return this.identifier.hashCode() + HashUtils.combineBoolean(StringFormatter.combineHash(this.summary, this.title.hashCode() * 31, 961), 31, this.value);
    }

    @Override
    public final String toString() {
        // The additionalText part is a fixed literal and always prints as null.
        return "ClickableSwitch(title=" + this.title + ", summary=" + this.summary + ", additionalText=null, value=" + this.value + ", id=" + this.identifier + ")";
    }
}
