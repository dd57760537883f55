/*
 * Builds Component registrations that provide a LibraryInfo of builder type 1. The value is either
 * a fixed LibraryVersion or one whose version is computed from the Android Context when the
 * container creates it.
 */
package library.version;

import android.content.Context;

import components.Component;
import components.ConstantFactory;
import components.Dependency;

public class LibraryVersionComponent {

    public interface VersionExtractor<T> {
        String extractVersion(T value);
    }

    /**
     * Wraps one prebuilt LibraryVersion in a ConstantFactory, so every lookup gets the same
     * instance.
     */
    public static Component<?> create(String str, String str2) {
        Component.Builder builder = Component.builder(LibraryInfo.class);
        builder.type = 1;
        builder.factory = new ConstantFactory(new LibraryVersion(str, str2), 0);
        return builder.build();
    }

    /**
     * Declares a Context dependency so that the container can hand LibraryVersionFactory a Context
     * when it creates the value.
     */
    public static Component<?> createWithContext(String str, VersionExtractor<Context> versionExtractor) {
        Component.Builder builder = Component.builder(LibraryInfo.class);
        builder.type = 1;
        builder.add(new Dependency(Context.class, 1, 0));
        builder.factory = new LibraryVersionFactory(str, versionExtractor);
        return builder.build();
    }
}
