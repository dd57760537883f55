package auth;

import tasks.Task2;

/**
 * Supplies the token directly or as a Task2. TokenListener declares no methods of its own.
 */
public interface TokenProvider {

    Task2<String> getTokenTask();
    
    /**
     * Returns the current token.
     *
     * @return token string.
     */
    String getToken();

    /**
     * Listener for token changes.
     */
    interface TokenListener {
        
    }

    /**
     * Add listener for token changes.
     *
     * @param listener {@link TokenListener} callback.
     */
    void addListener(TokenListener listener);
}
