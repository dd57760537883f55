/*
 * Holds the fixed choices for exercise layout and app theme as static constants. Each constant
 * pairs a mode with a string resource label and an illustration drawable. There are two layout
 * choices, grid and list, and three theme choices, system, light and dark. An instance carries the
 * AppInfo and date formatter, and the constructor rejects either one if null.
 */
package app.settings;

import app.datetime.DateTimeFormatter2;
import app.info.AppInfo;
import app.settings2.LayoutMode;
import app.text.ResourceText;
import app.theme.ThemeMode;
import com.lantalia.valtarel.nuffield.R;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsPresets {
    /**
     * Static constants are built once when the class initialises and are shared by every caller,
     * so each read returns the same LayoutChoice object.
     */
    public static final LayoutChoice gridLayout = new LayoutChoice(
            LayoutMode.Grid,
            new ResourceText(R.string.grid_layout),
            R.drawable.illu_grid
    );

    public static final LayoutChoice listLayout = new LayoutChoice(
            LayoutMode.List,
            new ResourceText(R.string.list_layout),
            R.drawable.illu_list
    );

    /**
     * These theme options use the same mode, label and drawable as the constants in ThemeOptions
     * but are separate objects.
     */
    public static final ColorThemeItem2 systemThemeOption = new ColorThemeItem2(
            ThemeMode.System,
            new ResourceText(R.string.system_theme),
            R.drawable.illu_system_theme
    );

    public static final ColorThemeItem2 lightThemeOption = new ColorThemeItem2(
            ThemeMode.Light,
            new ResourceText(R.string.light_theme),
            R.drawable.illu_light_theme
    );

    public static final ColorThemeItem2 darkThemeOption = new ColorThemeItem2(
            ThemeMode.Dark,
            new ResourceText(R.string.dark_theme),
            R.drawable.illu_dark_theme
    );

    public final AppInfo appInfo;
    public final DateTimeFormatter2 dateTimeFormatter;

    public SettingsPresets(AppInfo appInfo, DateTimeFormatter2 dateTimeFormatter, SettingsResources resources) {
        Intrinsics.checkNotNullParameter(appInfo, "appInfo");
        Intrinsics.checkNotNullParameter(dateTimeFormatter, "dateTimeFormatter");
        this.appInfo = appInfo;
        this.dateTimeFormatter = dateTimeFormatter;
    }
}
