/*
 * Settings row for an on/off option keyed by a SwitchOption, carrying a title, a summary and the
 * current value. It mirrors ClickableSwitchItem in its fields, equals, hashCode and toString. It
 * differs only in the identifier type and the Switch prefix of its string form.
 */
package app.settings;

import app.format.StringFormatter;
import app.hash.HashUtils;
import app.text.TextResource;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchItem implements SettingsEntry {
    public final SwitchOption identifier;
    public final TextResource summary;
    public final TextResource title;
    public final boolean value;

    /**
     * Only the identifier is null-checked, while equals dereferences title and summary, so those
     * must be non-null as well.
     */
    public SwitchItem(TextResource title, TextResource textResource, boolean z, SwitchOption id) {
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
        if (!(obj instanceof SwitchItem)) {
            return false;
        }
        SwitchItem switchItem = (SwitchItem) obj;
        // Title and summary must match by equals and the value must be identical. The identifier
        // must be the same reference.
        return this.title.equals(switchItem.title) && this.summary.equals(switchItem.summary) && Intrinsics.areEqual((Object) null, (Object) null) && this.value == switchItem.value && this.identifier == switchItem.identifier;
    }

    @Override
    public final int hashCode() {
        // The value is folded in by HashUtils.combineBoolean after the title and summary are
        // combined, and the SwitchOption hash is added last.
        return this.identifier.hashCode() + HashUtils.combineBoolean(StringFormatter.combineHash(this.summary, this.title.hashCode() * 31, 961), 31, this.value);
    }

    @Override
    public final String toString() {
        return "Switch(title=" + this.title + ", summary=" + this.summary + ", additionalText=null, value=" + this.value + ", id=" + this.identifier + ")";
    }
}
