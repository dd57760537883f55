/*
 * Immutable value pairing a ThemeMode with a TextResource title and an int icon, with equals,
 * hashCode and toString all built from those three fields.
 */
package app.settings;

import appearance.ThemeMode;
import text.TextResource;

public final class ColorThemeItem2 {
    public final int icon;
    public final TextResource title;
    public final ThemeMode themeMode;

    public ColorThemeItem2(ThemeMode themeMode, TextResource textResource, int i) {
        lf.k.g(themeMode, "themeMode");
        this.themeMode = themeMode;
        this.title = textResource;
        this.icon = i;
    }

    /**
     * Matches only another ColorThemeItem2 with the same themeMode constant, an equal title and
     * the same icon. A null title makes this call throw NullPointerException, because title.equals
     * is called on it directly.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorThemeItem2)) {
            return false;
        }
        ColorThemeItem2 colorThemeItem = (ColorThemeItem2) obj;
        if (this.themeMode != colorThemeItem.themeMode || !this.title.equals(colorThemeItem.title)) {
            return false;
        }
        if (this.icon == colorThemeItem.icon) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return Integer.hashCode(this.icon) + B0.a_2.b(this.title, this.themeMode.hashCode() * 31, 31);
    }

    /**
     * The output starts with "ColorThemeItem(" rather than this class's own name, for example
     * ColorThemeItem(themeMode=<mode>, title=<title>, icon=<icon>).
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("ColorThemeItem(themeMode=");
        sb.append(this.themeMode);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", icon=");
        return B0.a_2.g(this.icon, ")", sb);
    }
}
