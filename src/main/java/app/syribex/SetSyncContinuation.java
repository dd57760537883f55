/*
 * Keeps the suspended state of SyriBexService.syncSet. It has fields for an id set, an iterator,
 * two collections, a second label and a saved service, none of which this class sets.
 * invokeSuspend saves the resume value, sets the top bit of labelBits and calls syncSet(this).
 */
package app.syribex;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetSyncContinuation extends ContinuationImpl {
    public Set pendingIds;
    public Iterator iterator;
    public Collection items;
    public Collection pendingCollection;
    public int pendingLabel;
    public SyriBexService savedService;
    public Object result;
    public final SyriBexService owner;
    public int labelBits;

    public SetSyncContinuation(SyriBexService syriBexService,
            ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = syriBexService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.syncSet(this);
    }
}
