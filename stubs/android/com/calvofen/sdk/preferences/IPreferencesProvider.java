// Video SDK preferences interface (missing from the SDK copy): the reads and the editor that
// SharedPreferencesCacheWrapper provides over SharedPreferences.
package com.calvofen.sdk.preferences;

public interface IPreferencesProvider {
    boolean contains(String key);

    Editor edit();

    boolean getBoolean(String key, boolean defValue);

    int getInt(String key, int defValue);

    long getLong(String key, long defValue);

    String getString(String key, String defValue);

    interface Editor {
        void apply();

        Editor putBoolean(String key, boolean value);

        Editor putInt(String key, int value);

        Editor putLong(String key, long value);

        Editor putString(String key, String value);
    }
}
