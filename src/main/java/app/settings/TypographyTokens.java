/*
 * Holds five ComposableLambdaRef values built from fixed int keys and StyleKind or TokenRefresher
 * constants, all with false; valueStyle is private and the rest are public.
 */
package app.settings;

import composable.ComposableLambdaRef;

public abstract class TypographyTokens {
    public static final ComposableLambdaRef titleStyle = new ComposableLambdaRef(926348562, StyleKind.STYLE_I, false);
    public static final ComposableLambdaRef bodyStyle = new ComposableLambdaRef(1180737969, StyleKind.STYLE_J, false);
    /**
     * captionStyle and labelStyle draw on TokenRefresher, the others on StyleKind.
     */
    public static final ComposableLambdaRef captionStyle = new ComposableLambdaRef(-1785672806, TokenRefresher.STYLE_G, false);
    public static final ComposableLambdaRef labelStyle = new ComposableLambdaRef(280618476, TokenRefresher.STYLE_H, false);
    private static final ComposableLambdaRef valueStyle = new ComposableLambdaRef(288992803, StyleKind.STYLE_K, false);
}
