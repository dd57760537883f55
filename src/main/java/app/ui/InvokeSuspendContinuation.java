/*
 * Holds the paused locals of CompositeMarkerLayer.render (model, iterator, value), along with its
 * result and label, so that the call can resume.
 */
package app.ui;

import chartdata.EntryModel;

import continuations.ContinuationImpl;

import java.util.Iterator;

public final class InvokeSuspendContinuation extends ContinuationImpl {
    public final CompositeMarkerLayer layer;
    public EntryModel model;
    public Iterator iterator;
    public float value;
    public Object result;
    public int label;

    public InvokeSuspendContinuation(CompositeMarkerLayer compositeMarkerLayer, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.layer = compositeMarkerLayer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping the resume point in its lower bits, then
        // re-enters render.
        this.label |= Integer.MIN_VALUE;
        return this.layer.render(null, 0.0f, this);
    }
}
