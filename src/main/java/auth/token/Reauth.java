/*
 * Re-authentication request used as a list item, carrying a program code and an optional year of
 * birth; equality compares both strings through Intrinsics.b.
 */
package auth.token;

import Y.MigrationUtils;

import lf.Intrinsics;

public final class Reauth implements ListItem {
    public final String programCode;
    public final String yearOfBirth;

    /**
     * Only programCode goes through Intrinsics.g, so a null yearOfBirth can be stored here.
     */
    public Reauth(String str, String str2) {
        Intrinsics.g(str, "programCode");
        this.programCode = str;
        this.yearOfBirth = str2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Reauth)) {
            return false;
        }
        Reauth reauth = (Reauth) obj;
        if (Intrinsics.b(this.programCode, reauth.programCode) && Intrinsics.b(this.yearOfBirth, reauth.yearOfBirth)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // yearOfBirth is not checked at construction, so a null one hashes as zero;
        // hash is yearOfBirth + 31 * programCode.
        String str = this.yearOfBirth;
        // For example, programCode "A" (hash 65) with a null year gives 0 + 65 * 31 = 2015.
        return (str == null ? 0 : str.hashCode()) + (this.programCode.hashCode() * 31);
    }

    public final String toString() {
        return MigrationUtils.appendAndClose(new StringBuilder("Reauth(programCode=").append(this.programCode).append(", yearOfBirth="), this.yearOfBirth, ")");
    }
}
