/*
 * Settings row for logging out that records only whether a logout is already in progress. Equality
 * and hashing depend on that flag alone, so rows with the same flag are interchangeable.
 */
package app.settings;

public final class LogoutItem implements SettingsEntry {
    public final boolean logoutInProgress;

    public LogoutItem(boolean isLogoutInProgress) {
        this.logoutInProgress = isLogoutInProgress;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogoutItem)) {
            return false;
        }
        return this.logoutInProgress == ((LogoutItem) obj).logoutInProgress;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false.
        return Boolean.hashCode(this.logoutInProgress);
    }

    @Override
    public final String toString() {
        return "Logout(isLogoutInProgress=" + this.logoutInProgress + ")";
    }
}
