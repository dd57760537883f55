package app.reminders;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import com.valtarel.reminders.AutoAlarmRestarter;

/** Hilt EntryPoint per injettare dipendenze in AutoAlarmRestarter. */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface AutoAlarmRestarterInjector {
    /**
     * The component returned by BroadcastReceiverComponentManager.generatedComponent is cast to this type.
     */
    void inject(AutoAlarmRestarter restarter);
}
