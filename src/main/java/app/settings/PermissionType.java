/*
 * Two permission kinds a SuggestionItem can refer to, for notifications and for exact alarms.
 */
package app.settings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PermissionType {
    NotificationPermission,
    ExactAlarmsPermission;

    private static final EnumEntries<PermissionType> entries = EnumEntriesKt.enumEntries(values());
}
