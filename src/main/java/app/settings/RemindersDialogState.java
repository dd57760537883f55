/*
 * Dialog state that pairs the reminders currently set with the list of options to choose from,
 * compared and hashed by both values.
 */
package app.settings;

import immutable.ItemList;
import immutable.ReminderList;
import internal.Intrinsics;

public final class RemindersDialogState implements SettingsDialogState {
    public final ReminderList currentReminders;
    public final ItemList options;

    public RemindersDialogState(ReminderList reminderList, ItemList itemList) {
        // Only options is null-checked; currentReminders is stored as given.
        Intrinsics.checkNotNullParameter(itemList, "options");
        this.currentReminders = reminderList;
        this.options = itemList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemindersDialogState)) {
            return false;
        }
        RemindersDialogState remindersDialogState = (RemindersDialogState) obj;
        if (!Intrinsics.areEqual(this.currentReminders, remindersDialogState.currentReminders)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.options, remindersDialogState.options)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is options' hash plus 31 times currentReminders' hash, so hashes of 2 and 5
        // give 5 + 62 = 67. Equal states give equal hashes because equals compares the same two
        // fields.
        return this.options.hashCode() + (this.currentReminders.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "RemindersDialog(currentReminders=" + this.currentReminders + ", options=" + this.options + ")";
    }
}
