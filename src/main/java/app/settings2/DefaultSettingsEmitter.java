/*
 * Flow that collects its source through a ResultMapper wrapped around the downstream collector,
 * choosing the mapper's variant from stateMask: 0 gives 4, 1 gives 5, 2 gives 6, and every other
 * value gives 7. SettingsRepository builds it with 1 for reminder times, 2 for theme mode and 3
 * for weight unit, so each setting's stored form passes through its own mapper before defaults are
 * added.
 */
package app.settings2;

import home.tiles.ContentFlowMapper;

import app.exercise.query.ResultMapper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class DefaultSettingsEmitter implements Flow {
    public final int stateMask;
    public final ContentFlowMapper source;

    public DefaultSettingsEmitter(ContentFlowMapper source, int dx) {
        this.stateMask = dx;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector emitter, Continuation $completion) {
        switch (stateMask) {
            case 0: {
                ResultMapper collector = new ResultMapper(emitter, 4);
                Object p2 = source.collect(collector, $completion);
                // A suspended source collect is passed straight up to the caller; any other
                // outcome is reported as plain Unit completion.
                return p2 == CoroutineSingletons.COROUTINE_SUSPENDED ? p2 : Unit.INSTANCE;
            }
            case 1: {
                ResultMapper collector = new ResultMapper(emitter, 5);
                Object p2 = source.collect(collector, $completion);
                return p2 == CoroutineSingletons.COROUTINE_SUSPENDED ? p2 : Unit.INSTANCE;
            }
            case 2: {
                ResultMapper collector = new ResultMapper(emitter, 6);
                Object p2 = source.collect(collector, $completion);
                return p2 == CoroutineSingletons.COROUTINE_SUSPENDED ? p2 : Unit.INSTANCE;
            }
            // Negative or out-of-range masks also land here, so they behave exactly like 3.
            default: {
                ResultMapper collector = new ResultMapper(emitter, 7);
                Object p2 = source.collect(collector, $completion);
                return p2 == CoroutineSingletons.COROUTINE_SUSPENDED ? p2 : Unit.INSTANCE;
            }
        }
    }
}
