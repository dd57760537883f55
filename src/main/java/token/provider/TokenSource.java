/*
 * Declares fetching an installation token asynchronously, optionally forcing a refresh, and
 * registering token-change listeners.
 */
package token.provider;

import async.Task2;
import callbacks.TokenChangeListener;
import installations.InstallationToken;

public interface TokenSource {
    Task2<InstallationToken> fetchToken(boolean forceRefresh);

    void addListener(TokenChangeListener listener);
}
