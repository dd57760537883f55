/*
 * Holds five ComposableLambdaRef values, each built from an int key, a style constant and false;
 * the first two are public and the other three are private.
 */
package app.settings;

import composable.ComposableLambdaRef;

public abstract class ThemeTokens {
    public static final ComposableLambdaRef primaryStyle = new ComposableLambdaRef(2103264755, StyleKind.STYLE_C, false);
    /**
     * Only secondaryStyle takes its constant from TokenRefresher; the rest use StyleKind.
     */
    public static final ComposableLambdaRef secondaryStyle = new ComposableLambdaRef(1852728385, TokenRefresher.STYLE_D, false);
    private static final ComposableLambdaRef tertiaryStyle = new ComposableLambdaRef(-367294706, StyleKind.STYLE_D, false);
    private static final ComposableLambdaRef backgroundStyle = new ComposableLambdaRef(-245159406, StyleKind.STYLE_E, false);
    private static final ComposableLambdaRef surfaceStyle = new ComposableLambdaRef(2085094501, StyleKind.STYLE_F, false);
}
