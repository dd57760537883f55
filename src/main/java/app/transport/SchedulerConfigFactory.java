/*
 * Builds the scheduler configuration: it takes a clock from the injected provider and one config
 * for each priority, then combines them into a concrete configuration object. DEFAULT, HIGHEST and
 * VERY_LOW each get their own builder values, and only VERY_LOW also carries a flag set of
 * NETWORK_UNMETERED and DEVICE_IDLE. Every get() call builds a new map and a new configuration.
 */
package app.transport;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import inject.Provider2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import time.ClockSource;

public final class SchedulerConfigFactory implements Provider2 {
    public final Provider2<ClockSource> clockProvider;

    public SchedulerConfigFactory(Provider2<ClockSource> clock) {
        this.clockProvider = clock;
    }

    @Override
    public Object get() {
        ClockSource clock = this.clockProvider.get();
        HashMap<Priority, SchedulerConfig.a_2> priorityMap = new HashMap<>();

        SchedulerConfig.a_2.a_3 defaultConfig = SchedulerConfig.a_2.a();
        defaultConfig.b(30000L);
        defaultConfig.c(86400000L);

        SchedulerConfig.a_2.a_3 high = SchedulerConfig.a_2.a();
        high.b(1000L);
        high.c(86400000L);

        SchedulerConfig.a_2.a_3 low = SchedulerConfig.a_2.a();
        low.b(86400000L);
        low.c(86400000L);

        SchedulerConfig.Flag[] flagsUnmetered = {SchedulerConfig.Flag.NETWORK_UNMETERED, SchedulerConfig.Flag.DEVICE_IDLE};
        Set<SchedulerConfig.Flag> unmeteredFlags = Collections.unmodifiableSet(
            new HashSet<SchedulerConfig.Flag>(Arrays.asList(flagsUnmetered)));
        
        // The cast to the concrete builder type gives access to its flags field; a builder of any
        // other type would throw ClassCastException here.
        com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2.b_3 lowBuilder =
            (com.google.android.datatransport.runtime.scheduling.jobscheduling.b_2.b_3) low;
        Objects.requireNonNull(unmeteredFlags, "Null flags");
        lowBuilder.c = unmeteredFlags;
        SchedulerConfig.a_2 lowConfig = lowBuilder.a();

        priorityMap.put(Priority.DEFAULT, defaultConfig.a());
        priorityMap.put(Priority.HIGHEST, high.a());
        priorityMap.put(Priority.VERY_LOW, lowConfig);

        // The clock is checked only after the map is built, so a null clock still throws
        // NullPointerException before any configuration is returned.
        Objects.requireNonNull(clock, "missing required property: clock");
        // get() throws unless every Priority constant has an entry in the map, so adding a
        // priority constant without adding a config to the map would make each call fail.
        if (priorityMap.keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap<>();
        return new com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2(clock, priorityMap);
    }
}
