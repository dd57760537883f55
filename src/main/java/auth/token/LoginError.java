/*
 * Lists the three kinds of login error; $ENTRIES holds the values as enum entries.
 */
package auth.token;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoginError {
    AccountLocked,
    InvalidCredentials,
    Unknown;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
