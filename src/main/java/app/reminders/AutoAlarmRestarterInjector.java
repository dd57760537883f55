package app.reminders;

import com.valtarel.reminders.AutoAlarmRestarter;

/** Hilt EntryPoint per injettare dipendenze in AutoAlarmRestarter. */
public interface AutoAlarmRestarterInjector {
    /**
     * The component returned by EntryPointAccessor is cast to this type.
     */
    void inject(AutoAlarmRestarter restarter);
}
