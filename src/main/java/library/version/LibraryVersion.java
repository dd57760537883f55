/*
 * Immutable value pairing a library name with a version string, used as the concrete LibraryInfo.
 * Equality and hashing are based only on those two strings, so two instances built from equal
 * strings compare equal.
 */
package library.version;

import android.support.v4.media.b_2;

import java.util.Objects;

import app.resources.StringAppender;

public final class LibraryVersion extends LibraryInfo {

    public final String libraryName;

    public final String version;

    /**
     * Both arguments are required; a null name or version throws NullPointerException before any
     * field is set.
     */
    public LibraryVersion(String str, String str2) {
        Objects.requireNonNull(str, "Null libraryName");
        this.libraryName = str;
        Objects.requireNonNull(str2, "Null version");
        this.version = str2;
    }

    @Override // library.version.LibraryInfo
    public String getLibraryName() {
        return this.libraryName;
    }

    @Override // library.version.LibraryInfo
    public String getVersion() {
        return this.version;
    }

    public boolean equals(Object obj) {
        boolean result = true;
        if (obj == this) {
            return true;
        }
        // Any LibraryInfo compares equal when its name and version strings match, not only another
        // LibraryVersion, so equality with other implementations relies on their getters.
        if (obj instanceof LibraryInfo) {
            LibraryInfo other = (LibraryInfo) obj;
            if (!this.libraryName.equals(other.getLibraryName()) || !this.version.equals(other.getVersion())) {
                return false;
            }
            return result;
        }
        return false;
    }

    /**
     * Mixes the two string hashes with the prime 1000003: the name hash is XORed with it and then
     * multiplied by it, and the result is XORed with the version hash.
     */
    public int hashCode() {
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    public String toString() {
        StringBuilder builder = b_2.a("LibraryVersion{libraryName=");
        builder.append(this.libraryName);
        builder.append(", version=");
        return StringAppender.append(builder, this.version, "}");
    }
}
