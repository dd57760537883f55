package app.settings;

/**
 * Marker type for the settings row classes; it declares no members.
 */
public interface SettingsEntry {
}
