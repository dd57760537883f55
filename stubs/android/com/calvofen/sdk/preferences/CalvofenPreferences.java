// Video SDK session preferences (missing from the SDK copy): the logged-in participant's id and login cookie, the
// participant info given on login and this device's identifier, kept in the SDK's preferences (set up by CalvofenSDK).
package com.calvofen.sdk.preferences;

import com.calvofen.sdk.json.ParticipantInfo;

import java.util.UUID;

public final class CalvofenPreferences {
    private static final String ID = "participant_id";
    private static final String LOGIN_COOKIE = "login_cookie";
    private static final String DEVICE_IDENTIFIER = "device_identifier";
    private static final String EXTERNAL_NAME = "external_name";
    private static final String EXTERNAL_ID = "external_id";
    private static final String EXTERNAL_AVATAR = "external_avatar_url";
    private static IPreferencesProvider preferences;

    private CalvofenPreferences() {
    }

    public static void init(IPreferencesProvider provider) {
        preferences = provider;
    }

    public static String id() {
        return preferences.getString(ID, null);
    }

    public static void setId(String id) {
        preferences.edit().putString(ID, id).apply();
    }

    public static void saveLoginCookie(String cookie) {
        preferences.edit().putString(LOGIN_COOKIE, cookie).apply();
    }

    public static void setExternalUserInfo(ParticipantInfo info) {
        preferences.edit().putString(EXTERNAL_NAME, info.getName()).putString(EXTERNAL_ID, info.getExternalId())
                .putString(EXTERNAL_AVATAR, info.getAvatarUrl()).apply();
    }

    /** Made once per installation. */
    public static String deviceIdentifier() {
        String identifier = preferences.getString(DEVICE_IDENTIFIER, null);
        if (null == identifier) {
            identifier = UUID.randomUUID().toString();
            preferences.edit().putString(DEVICE_IDENTIFIER, identifier).apply();
        }
        return identifier;
    }

    /** The participant is no longer logged in: its id and login cookie are dropped. */
    public static void onLogout() {
        preferences.edit().putString(ID, null).putString(LOGIN_COOKIE, null).apply();
    }
}
