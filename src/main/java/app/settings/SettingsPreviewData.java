/*
 * Builds one fixed SettingsState2 at class load for previews. Its twelve-entry list mixes
 * switches, a color theme item, clickable rows, a reminders link, a non-clickable item and a
 * logout item, separated by dividers, with no dialog, no bottom sheet and all flags off.
 */
package app.settings;

import text.PlainText;
import theme.ThemeMode;
import bodymap.ListFactory;
import persistent.LinkTarget;
import persistent.PersistentItemList;

import com.lantalia.valtarel.nuffield.R;

public abstract class SettingsPreviewData {
    /**
     * Built once in the static initializer and shared by every reader.
     */
    public static final SettingsState2 previewState;

    static {
        PlainText firstTitle = new PlainText("Setting 1");
        PlainText firstSummary = new PlainText("Summary 1");
        // The same AutoPlay key backs both plain switches, the first one and the long-text one.
        SwitchKey autoPlay = SwitchKey.AutoPlay;
        SwitchItem firstSwitch = new SwitchItem(firstTitle, firstSummary, true, autoPlay);
        ThemeMode light = ThemeMode.Light;
        PlainText lightLabel = new PlainText("Light");
        ColorThemeItem2 lightTheme = new ColorThemeItem2(light, lightLabel, R.drawable.illu_light_theme);
        ColorThemeItem colorThemeItem = new ColorThemeItem(lightTheme);
        PlainText secondTitle = new PlainText("Setting 2");
        PlainText secondSummary = new PlainText("Summary 2");
        ClickableSwitchKey downloadVideos = ClickableSwitchKey.DownloadVideos;
        // This item is passed false where both SwitchItems pass true.
        ClickableSwitchItem secondSwitch = new ClickableSwitchItem(secondTitle, secondSummary, false, downloadVideos);
        PlainText longTitle = new PlainText("Setting much longer text to be displayed here");
        PlainText longSummary = new PlainText("Summary which is very long very long very long text here");
        SwitchItem longSwitch = new SwitchItem(longTitle, longSummary, true, autoPlay);
        PlainText weightTitle = new PlainText("WeightUnit");
        PlainText weightSummary = new PlainText("LBS");
        SettingsIcon weightIcon = SettingsIcon.WeightUnit;
        SettingsCategory weightCategory = SettingsCategory.WeightUnit;
        ClickableItem weightItem = new ClickableItem(weightTitle, weightSummary, weightIcon, weightCategory);
        PlainText linkTitle = new PlainText("Hyperlink 2");
        PlainText linkSummary = new PlainText("Summary for hyperlink 2");
        LinkTarget linkTarget = LinkTarget.DEFAULT;
        RemindersItem linkItem = new RemindersItem(linkTitle, linkSummary, linkTarget);
        PlainText termsTitle = new PlainText("Terms and conditions");
        SettingsIcon termsIcon = SettingsIcon.Terms;
        SettingsCategory termsCategory = SettingsCategory.Terms;
        // The terms row passes null for the summary, which every other ClickableItem here sets.
        ClickableItem termsItem = new ClickableItem(termsTitle, null, termsIcon, termsCategory);
        PlainText versionTitle = new PlainText("App version");
        PlainText versionValue = new PlainText("5.0.1");
        SettingsIcon versionIcon = SettingsIcon.Version;
        NonClickableItem versionItem = new NonClickableItem(versionTitle, versionValue, versionIcon);
        LogoutItem logoutItem = new LogoutItem(false);
        // The array length has to match the twelve assignments below: a smaller size throws
        // ArrayIndexOutOfBoundsException, and a larger one leaves null entries in the list.
        SettingsEntry[] entries = new SettingsEntry[12];
        entries[0] = firstSwitch;
        // One divider singleton is reused at indexes 1, 6 and 8.
        SettingsDivider divider = SettingsDivider.INSTANCE;
        entries[1] = divider;
        entries[2] = colorThemeItem;
        entries[3] = secondSwitch;
        entries[4] = longSwitch;
        entries[5] = weightItem;
        entries[6] = divider;
        entries[7] = linkItem;
        entries[8] = divider;
        entries[9] = termsItem;
        entries[10] = versionItem;
        entries[11] = logoutItem;
        PersistentItemList items = ListFactory.of(entries);
        // Null dialog and bottom-sheet state, three false flags and a fixed help address; items is
        // the only argument SettingsState2 rejects when null.
        previewState = new SettingsState2(items, null, null, false, false, false, "google.com");
    }
}
