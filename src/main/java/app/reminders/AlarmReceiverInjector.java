package app.reminders;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import com.valtarel.reminders.AlarmReceiver;

/** Hilt EntryPoint per injettare dipendenze in AlarmReceiver. */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface AlarmReceiverInjector {
    /**
     * The component returned by BroadcastReceiverComponentManager.generatedComponent is cast to this type.
     */
    void inject(AlarmReceiver receiver);
}
