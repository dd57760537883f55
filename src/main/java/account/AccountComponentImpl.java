/*
 * Immutable holder of an account's creation time, meta data, profile and config; the interface
 * getters return the same profile and config references that the constructor stored.
 */
package account;

import profile.AccountProfile;

/**
 * Holds account data made of creation time, meta data, profile and config.
 */
public class AccountComponentImpl implements AccountComponent {

    /**
     * Creation time and meta data are reachable only through these public fields, not through
     * AccountComponent.
     */
    public final long createdAt;
    public final AccountMeta meta;
    public final AccountProfile profile;
    public final AccountConfig config;

    public AccountComponentImpl(
            long createdAt,
            AccountMeta meta,
            AccountProfile profile,
            AccountConfig config,
            int p,
            int q
    ) {
        this.createdAt = createdAt;
        this.meta = meta;
        this.profile = profile;
        this.config = config;
    }

    @Override
    public AccountProfile getProfile() {
        return profile;
    }

    @Override
    public AccountConfig getConfig() {
        return config;
    }


}
