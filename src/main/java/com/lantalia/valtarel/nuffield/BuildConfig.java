// What the Android build generates for the app module (no Gradle here): only the fields the code reads.
package com.lantalia.valtarel.nuffield;

public final class BuildConfig {
    public static final String BUILD_TYPE = "debug";
}
