/*
 * Supplies the three app theme choices, system, light and dark, as static ColorThemeItem2
 * constants, each with a ThemeMode, a string resource label and an illustration. An instance only
 * keeps the SettingsResources it was given, which the constructor does not check for null.
 */
package app.settings;

import app.text.ResourceText;
import app.theme.ThemeMode;
import com.lantalia.valtarel.nuffield.R;

public final class ThemeOptions {
    public final SettingsResources resources;

    public ThemeOptions(SettingsResources resources) {
        this.resources = resources;
    }

    /**
     * Built once when the class loads and shared; these are distinct objects from the same-content
     * constants in SettingsPresets.
     */
    public static final ColorThemeItem2 systemTheme = new ColorThemeItem2(
            ThemeMode.System,
            new ResourceText(R.string.system_theme),
            R.drawable.illu_system_theme
    );

    public static final ColorThemeItem2 lightTheme = new ColorThemeItem2(
            ThemeMode.Light,
            new ResourceText(R.string.light_theme),
            R.drawable.illu_light_theme
    );

    public static final ColorThemeItem2 darkTheme = new ColorThemeItem2(
            ThemeMode.Dark,
            new ResourceText(R.string.dark_theme),
            R.drawable.illu_dark_theme
    );
}
