package app.reminders;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import com.valtarel.reminders.SnoozeReceiver;

/** Hilt EntryPoint per injettare dipendenze in SnoozeReceiver. */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface SnoozeReceiverInjector {
    /**
     * The component returned by BroadcastReceiverComponentManager.generatedComponent is cast to this type.
     */
    void inject(SnoozeReceiver receiver);
}
