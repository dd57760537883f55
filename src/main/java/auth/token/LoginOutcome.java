/*
 * Common type for login results, each of which can turn itself into a LoginState.
 */
package auth.token;

public interface LoginOutcome {
    LoginState toState();
}
