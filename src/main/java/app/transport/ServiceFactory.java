/*
 * Supplies one of three transport services built from four injected providers, with kind choosing
 * which: kind 0 builds an AlarmScheduler, kind 1 a WorkInitializer, and any other kind a
 * SqliteEventStore. The four provider fields are declared for context, store, config and clock,
 * but kind 1 and the default branch reuse those slots for other values and cast them inside get().
 * The providers passed in must therefore deliver the types their kind expects, or get() throws
 * ClassCastException.
 */
package app.transport;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import inject.Provider2;

import java.util.concurrent.Executor;

import persistence.EventSerializer;
import persistence.EventStore;
import persistence.SqliteEventStore;
import persistence.StoreCleaner;

import scheduling.AlarmScheduler;
import scheduling.Uploader;
import scheduling.WorkInitializer;

import sync.EventLock;

import time.ClockSource;

public final class ServiceFactory implements Provider2 {
    public final int kind;
    public final Provider2<Context> contextProvider;
    public final Provider2<EventStore> storeProvider;
    public final Provider2<SchedulerConfig> configProvider;
    public final Provider2<ClockSource> clockProvider;

    public ServiceFactory(Provider2 context, Provider2 store, Provider2 config, Provider2 clock, int kind) {
        this.kind = kind;
        // Both branches assign the same four fields, so kind changes nothing at construction and
        // matters only in get().
        switch (kind) {
            case 1:
                this.contextProvider = context;
                this.storeProvider = store;
                this.configProvider = config;
                this.clockProvider = clock;
                return;
            default:
                this.contextProvider = context;
                this.storeProvider = store;
                this.configProvider = config;
                this.clockProvider = clock;
        }
    }

    @Override
    public Object get() {
        // Each get() call queries every provider again and builds a new object, so whether the
        // parts are shared depends on those providers.
        switch (kind) {
            case 0:
                Context context = contextProvider.get();
                EventStore eventStore = storeProvider.get();
                SchedulerConfig schedulerConfig = configProvider.get();
                ClockSource clock = clockProvider.get();
                return new AlarmScheduler(context, eventStore, schedulerConfig);
            case 1:
                // For kind 1 the slots carry, in order, the executor, the store, the uploader and
                // the lock.
                Executor executor = (Executor) contextProvider.get();
                EventStore store = storeProvider.get();
                Uploader uploader = (Uploader) configProvider.get();
                EventLock synchronizer = (EventLock) clockProvider.get();
                return new WorkInitializer(executor, store, uploader, synchronizer);
            default:
                // For any other kind the slots carry two clock sources, a serializer and a
                // cleaner, which are passed to the store in that order.
                ClockSource wallClock = (ClockSource) contextProvider.get();
                ClockSource uptimeClock = (ClockSource) storeProvider.get();
                Object eventSerializer = configProvider.get();
                Object storeCleaner = clockProvider.get();
                return new SqliteEventStore(wallClock, uptimeClock, (EventSerializer) eventSerializer, (StoreCleaner) storeCleaner);
        }
    }
}
