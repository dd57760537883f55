/*
 * Holds three fixed ComposableLambdaRef values, each built from an int key, a StyleKind or
 * TokenRefresher constant and false.
 */
package app.settings;

import composable.ComposableLambdaRef;

public abstract class AccentTokens {
    public static final ComposableLambdaRef accentStyle = new ComposableLambdaRef(1600677378, StyleKind.STYLE_G, false);
    private static final ComposableLambdaRef onAccentStyle = new ComposableLambdaRef(-151714004, TokenRefresher.STYLE_F, false);
    private static final ComposableLambdaRef accentContainerStyle = new ComposableLambdaRef(1662349247, StyleKind.STYLE_H, false);
}
