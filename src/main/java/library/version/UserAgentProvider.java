/*
 * Builds a user-agent string from library name and version pairs. Libraries known when the
 * provider is constructed are serialized once. Libraries held by the registry delegate are read
 * again on every getUserAgent call and appended after them, so later registrations appear without
 * rebuilding the provider.
 */
package library.version;

import java.util.Iterator;
import java.util.Set;

public class UserAgentProvider implements UserAgentSource {

    public final String userAgent;

    public final MultiDelegate libraryRegistry;

    /**
     * The starting set is serialized once here, so later changes to that set are not reflected.
     */
    public UserAgentProvider(Set<LibraryInfo> set, MultiDelegate multiDelegate) {
        this.userAgent = serializeLibraries(set);
        this.libraryRegistry = multiDelegate;
    }

    /**
     * Joins entries as name/version separated by single spaces, with no trailing space. For
     * example, {a/1, b/2} gives "a/1 b/2", in the set's iteration order; an empty set gives "".
     */
    public static String serializeLibraries(Set<LibraryInfo> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryInfo> it = set.iterator();
        while (it.hasNext()) {
            LibraryInfo next = it.next();
            sb.append(next.getLibraryName());
            sb.append('/');
            sb.append(next.getVersion());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override // library.version.UserAgentSource
    public String getUserAgent() {
        // When the registry is empty, the prebuilt string is returned unchanged with no extra
        // space.
        if (this.libraryRegistry.getLibraries().isEmpty()) {
            return this.userAgent;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.userAgent);
        sb.append(" ");
        sb.append(serializeLibraries(this.libraryRegistry.getLibraries()));
        return sb.toString();
    }
}
