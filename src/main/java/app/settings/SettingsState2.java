/*
 * Immutable snapshot of the settings screen: the entry list, an optional dialog and bottom-sheet
 * state, three flags and a help address, with value equality over all seven fields. equals,
 * hashCode and toString visit the fields in declaration order. Only items is required, and the
 * nullable references count as 0 in the hash.
 */
package app.settings;

import helpers.SharedHelpers;
import immutable.ItemList;
import internal.Intrinsics;
import runtime.MigrationUtils;

public final class SettingsState2 {
    public final ItemList items;
    public final SettingsDialogState dialogState;
    public final BottomSheetParams bottomSheetState;
    public final boolean isLogoutInProgress;
    public final boolean shouldRequestNotificationPermission;
    public final boolean shouldRequestNotificationPermissionFromSuggestion;
    public final String helpUrl;

    public SettingsState2(ItemList itemList, SettingsDialogState settingsDialogState, BottomSheetParams bottomSheetParams, boolean isLogoutInProgress, boolean shouldRequestNotificationPermission, boolean shouldRequestNotificationPermissionFromSuggestion, String helpUrl) {
        // Only items is rejected when null; dialogState, bottomSheetState and helpUrl may be null,
        // and equals, hashCode and toString all handle that.
        Intrinsics.checkNotNullParameter(itemList, "items");
        this.items = itemList;
        this.dialogState = settingsDialogState;
        this.bottomSheetState = bottomSheetParams;
        this.isLogoutInProgress = isLogoutInProgress;
        this.shouldRequestNotificationPermission = shouldRequestNotificationPermission;
        this.shouldRequestNotificationPermissionFromSuggestion = shouldRequestNotificationPermissionFromSuggestion;
        this.helpUrl = helpUrl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingsState2)) {
            return false;
        }
        SettingsState2 settingsState2 = (SettingsState2) obj;
        // Reference fields compare through Intrinsics.areEqual, so two null dialog, sheet or URL
        // values count as equal; the booleans compare with !=.
        if (!Intrinsics.areEqual(this.items, settingsState2.items)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dialogState, settingsState2.dialogState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bottomSheetState, settingsState2.bottomSheetState)) {
            return false;
        }
        if (this.isLogoutInProgress != settingsState2.isLogoutInProgress) {
            return false;
        }
        if (this.shouldRequestNotificationPermission != settingsState2.shouldRequestNotificationPermission) {
            return false;
        }
        if (this.shouldRequestNotificationPermissionFromSuggestion != settingsState2.shouldRequestNotificationPermissionFromSuggestion) {
            return false;
        }
        if (!Intrinsics.areEqual(this.helpUrl, settingsState2.helpUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash follows the 31-multiplier pattern: with items hashing to 1 and no dialog or
        // sheet, the reference part is (1*31 + 0)*31 = 961, then (961 + 0)*31 = 29791 before the
        // booleans are folded in.
        int itemsHash = this.items.hashCode() * 31;
        SettingsDialogState settingsDialogState = this.dialogState;
        int hashCode = (itemsHash + (settingsDialogState == null ? 0 : settingsDialogState.hashCode())) * 31;
        BottomSheetParams bottomSheetParams = this.bottomSheetState;
        // Each boolean goes through SharedHelpers.hashBoolean with 31, in the same order that
        // equals checks them.
        int combined = SharedHelpers.hashBoolean(SharedHelpers.hashBoolean(SharedHelpers.hashBoolean((hashCode + (bottomSheetParams == null ? 0 : bottomSheetParams.hashCode())) * 31, 31, this.isLogoutInProgress), 31, this.shouldRequestNotificationPermission), 31, this.shouldRequestNotificationPermissionFromSuggestion);
        String str = this.helpUrl;
        // helpUrl is added last with no further multiply, and a null URL adds 0.
        return combined + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The text form is labelled SettingsState rather than the class name, and it ends with
        // helpUrl and a closing parenthesis.
        StringBuilder sb = new StringBuilder("SettingsState(items=");
        sb.append(this.items);
        sb.append(", dialogState=");
        sb.append(this.dialogState);
        sb.append(", bottomSheetState=");
        sb.append(this.bottomSheetState);
        sb.append(", isLogoutInProgress=");
        sb.append(this.isLogoutInProgress);
        sb.append(", shouldRequestNotificationPermission=");
        sb.append(this.shouldRequestNotificationPermission);
        sb.append(", shouldRequestNotificationPermissionFromSuggestion=");
        sb.append(this.shouldRequestNotificationPermissionFromSuggestion);
        sb.append(", helpUrl=");
        return MigrationUtils.appendClosing(sb, this.helpUrl, ")");
    }
}
