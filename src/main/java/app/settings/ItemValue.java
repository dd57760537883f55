/*
 * Pairs a TimeValue with a checked flag as a serializable value object. The constructor rejects a
 * null timeValue, which equals and hashCode then rely on. Equality needs both fields to match.
 */
package app.settings;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ItemValue implements Serializable {
    public final TimeValue timeValue;
    public final boolean isChecked;

    public ItemValue(TimeValue timeValue, boolean isChecked) {
        Intrinsics.checkNotNullParameter(timeValue, "timeValue");
        this.timeValue = timeValue;
        this.isChecked = isChecked;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemValue)) {
            return false;
        }
        ItemValue itemValue = (ItemValue) obj;
        return Intrinsics.areEqual(timeValue, itemValue.timeValue) && isChecked == itemValue.isChecked;
    }

    @Override
    public final int hashCode() {
        // The hash is timeValue's hash times 31 plus 1231 when checked or 1237 when not. For
        // example, a time hash of 2 gives 62 + 1231 = 1293 when checked.
        return Boolean.hashCode(isChecked) + (timeValue.hashCode() * 31);
    }

    public final String toString() {
        TimeValue timeValue = this.timeValue;
        boolean checked = isChecked;
        StringBuilder sb = new StringBuilder("ItemValue(timeValue=");
        sb.append(timeValue);
        sb.append(", isChecked=");
        sb.append(checked);
        sb.append(")");
        return sb.toString();
    }
}
