/*
 * Read-only access to an account's profile and configuration.
 */
package account;

import profile.AccountProfile;

public interface AccountComponent {

    AccountProfile getProfile();

    AccountConfig getConfig();
}
