/*
 * Holds two shared ComposableLambda wrappers, keyed by fixed integers, around the DialogButtons OK
 * and cancel label bodies.
 */
package app.ui.compose;

import lambdas.ComposableLambda;

public abstract class ComposableSingletons {
    public static final ComposableLambda okButton = new ComposableLambda(-219345992, DialogButtons.okButton, false);
    public static final ComposableLambda cancelButton = new ComposableLambda(2139699446, DialogButtons.cancelButton, false);
}
