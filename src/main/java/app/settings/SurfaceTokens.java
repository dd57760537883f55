/*
 * Holds two fixed ComposableLambdaRef values, one built from a TokenRefresher constant and one
 * from a StyleKind constant.
 */
package app.settings;

import composable.ComposableLambdaRef;

public abstract class SurfaceTokens {
    public static final ComposableLambdaRef headerStyle = new ComposableLambdaRef(-2130540482, TokenRefresher.STYLE_I, false);
    public static final ComposableLambdaRef footerStyle = new ComposableLambdaRef(-845147734, StyleKind.STYLE_L, false);
}
