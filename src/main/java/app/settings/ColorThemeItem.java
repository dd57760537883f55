/*
 * Settings row that wraps the currently selected color theme. Equality, hashing and the string
 * form all delegate to that one value, so two rows are equal exactly when their themes are equal.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

public final class ColorThemeItem implements SettingsEntry {
    public final ColorThemeItem2 colorTheme;

    public ColorThemeItem(ColorThemeItem2 selectedColorTheme) {
        // Rejecting null here is what lets hashCode call colorTheme.hashCode() without a check.
        Intrinsics.checkNotNullParameter(selectedColorTheme, "selectedColorTheme");
        this.colorTheme = selectedColorTheme;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ColorThemeItem) && Intrinsics.areEqual(this.colorTheme, ((ColorThemeItem) obj).colorTheme);
    }

    @Override
    public final int hashCode() {
        return this.colorTheme.hashCode();
    }

    @Override
    public final String toString() {
        return "ColorTheme(selectedColorTheme=" + this.colorTheme + ")";
    }
}
