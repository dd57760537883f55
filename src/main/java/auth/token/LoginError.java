package auth.token;

import ef.EnumEntries;
import ef.b_2;

public enum LoginError {
    AccountLocked,
    InvalidCredentials,
    Unknown;

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntries $ENTRIES = b_2.K(values());
}
