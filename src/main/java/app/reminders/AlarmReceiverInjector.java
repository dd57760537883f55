package app.reminders;

import com.valtarel.reminders.AlarmReceiver;

/** Hilt EntryPoint per injettare dipendenze in AlarmReceiver. */
public interface AlarmReceiverInjector {
    /**
     * The component returned by EntryPointAccessor is cast to this type.
     */
    void inject(AlarmReceiver receiver);
}
