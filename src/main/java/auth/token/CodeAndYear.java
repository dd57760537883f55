/*
 * Pairs a program code with a year of birth as a list item; two pairs are equal when both strings
 * match, and the hash is yearOfBirth plus 31 times programCode.
 */
package auth.token;

import Y.MigrationUtils;

import lf.Intrinsics;

public final class CodeAndYear implements ListItem {
    public final String programCode;
    public final String yearOfBirth;

    /**
     * Neither argument is checked here, yet hashCode calls hashCode on both strings, so both are
     * expected to be non-null.
     */
    public CodeAndYear(String str, String str2) {
        this.programCode = str;
        this.yearOfBirth = str2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CodeAndYear)) {
            return false;
        }
        CodeAndYear codeAndYear = (CodeAndYear) obj;
        if (Intrinsics.b(this.programCode, codeAndYear.programCode) && Intrinsics.b(this.yearOfBirth, codeAndYear.yearOfBirth)) {
            return true;
        }
        return false;
    }

    /**
     * For example, programCode "A" (hash 65) and yearOfBirth "B" (hash 66) give 66 + 65 * 31 =
     * 2081.
     */
    public final int hashCode() {
        return this.yearOfBirth.hashCode() + (this.programCode.hashCode() * 31);
    }

    public final String toString() {
        return MigrationUtils.appendAndClose(new StringBuilder("CodeAndYear(programCode=").append(this.programCode).append(", yearOfBirth="), this.yearOfBirth, ")");
    }
}
