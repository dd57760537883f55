package app.settings;

import app.text.TextResource;

/**
 * Rows that can be read generically through title, summary and icon getters.
 */
public interface SettingsItem extends SettingsEntry {
    TextResource getSummary();

    IconResource getIcon();

    TextResource getTitle();
}
