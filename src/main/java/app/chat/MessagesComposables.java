/*
 * Holds one composableContent, created at class load from ScreenContentLambda.INSTANCE and a fixed
 * key, and shared by every caller.
 */
package app.chat;

public abstract class MessagesComposables {
    public static final g0.c_2 composableContent;

    static {
        final ScreenContentLambda screenContentLambda = ScreenContentLambda.INSTANCE;
        final int key = -1092091639;
        composableContent = new g0.c_2(key, screenContentLambda, false);
    }
}
