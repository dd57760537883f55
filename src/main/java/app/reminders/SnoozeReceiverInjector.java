package app.reminders;

import com.valtarel.reminders.SnoozeReceiver;

/** Hilt EntryPoint per injettare dipendenze in SnoozeReceiver. */
public interface SnoozeReceiverInjector {
    /**
     * The component returned by EntryPointAccessor is cast to this type.
     */
    void inject(SnoozeReceiver receiver);
}
