/*
 * Describes the build with fixed values only: equality ignores state, hashCode folds the constant
 * values in a multiply-by-31 chain, and toString prints them.
 */
package app.info;

public final class AppInfo {
    /**
     * No fields are compared, so every AppInfo equals every other AppInfo.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppInfo)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Boolean.hashCode(false) + (("release".hashCode() + (("nuffield".hashCode() + ((Integer.hashCode(19384) + ("4.26.0".hashCode() * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "AppInfo(versionName=4.26.0, versionCode=19384, flavor=nuffield, buildType=release, debug=false)";
    }
}
