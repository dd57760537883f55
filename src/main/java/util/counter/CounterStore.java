package util.counter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CounterStore {

    public final ConcurrentHashMap<Long, Integer> counts = new ConcurrentHashMap<>();

    public final StateFlow<Map<Long, Integer>> countsFlow = StateFlowKt.MutableStateFlow(counts);

    /**
     * An absent track counts as 0.
     */
    public final void decrement(long trackId) {
        Integer currentCount = counts.get(trackId);
        if (currentCount == null) currentCount = 0;

        int newCount = currentCount - 1;

        // Counts never go below 0. For example, 0 or absent stores 0, and 3 stores 2.
        if (newCount < 0) newCount = 0;

        counts.put(trackId, newCount);
    }
}
