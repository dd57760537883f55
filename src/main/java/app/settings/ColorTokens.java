/*
 * Holds one fixed ComposableLambdaRef built from a TokenRefresher constant.
 */
package app.settings;

import composable.ComposableLambdaRef;

public abstract class ColorTokens {
    public static final ComposableLambdaRef defaultStyle = new ComposableLambdaRef(-577751516, TokenRefresher.STYLE_E, false);
}
