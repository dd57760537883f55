/*
 * Holds the shared c_2 wrappers for the toolbar's title and back-arrow icon content.
 */
package app.downloadvideos;

import g0.c_2;

public abstract class ToolbarContentHolder {
    public static final c_2 titleContent = new c_2(49427832, SettingsToolbarContent.TitleInstance, false);
    public static final c_2 backIconContent = new c_2(-1910117639, SettingsToolbarContent.BackIconInstance, false);
}
