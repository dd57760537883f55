package util.counter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CounterStore {

    /** Every change is published on countsFlow as a new map: a state flow emits only a value unequal to the last. */
    public final ConcurrentHashMap<Long, Integer> counts = new ConcurrentHashMap<Long, Integer>() {
        @Override
        public Integer put(Long key, Integer value) {
            Integer old = super.put(key, value);
            countsFlow.setValue(new HashMap<>(this));
            return old;
        }
    };

    public final MutableStateFlow<Map<Long, Integer>> countsFlow = StateFlowKt.MutableStateFlow(new HashMap<>());

    /**
     * An absent track counts as 0.
     */
    public final synchronized void decrement(long trackId) {
        Integer currentCount = counts.get(trackId);
        if (currentCount == null) currentCount = 0;

        int newCount = currentCount - 1;

        // Counts never go below 0. For example, 0 or absent stores 0, and 3 stores 2.
        if (newCount < 0) newCount = 0;

        counts.put(trackId, newCount);
    }
}
