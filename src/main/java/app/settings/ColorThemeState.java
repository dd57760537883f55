/*
 * Value type for a bottom-sheet state carrying one flag, requestDismiss; equality, hash and text
 * form all derive from that flag alone.
 */
package app.settings;

import runtime.MigrationUtils;

public final class ColorThemeState implements BottomSheetState {
    public final boolean requestDismiss;

    public ColorThemeState(boolean requestDismiss) {
        this.requestDismiss = requestDismiss;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorThemeState)) {
            return false;
        }
        if (this.requestDismiss != ((ColorThemeState) obj).requestDismiss) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Two instances with the same flag hash alike, matching equals, which compares nothing
        // else.
        return Boolean.hashCode(this.requestDismiss);
    }

    @Override
    public final String toString() {
        // A true flag renders as ColorTheme(requestDismiss=true).
        return MigrationUtils.appendBooleanClosing(new StringBuilder("ColorTheme(requestDismiss="), this.requestDismiss, ")");
    }
}
