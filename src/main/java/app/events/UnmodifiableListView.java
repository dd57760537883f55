/*
 * Wraps a ListProvider as a read-only random-access list. Size and raw element lookups go to the
 * delegate, get casts the delegate to ArrayListProvider, and iteration uses StringIterator and
 * StringListIterator over this view. Mutating calls inherited from AbstractList throw
 * UnsupportedOperationException by default, and rejectMutation throws it as well.
 */
package app.events;

import com.google.android.gms.internal.measurement.zzjd;

import app.tasks.StringIterator;
import app.tasks.StringListIterator;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableListView extends AbstractList implements RandomAccess, ListProvider {
    public final ListProvider delegate;

    public UnmodifiableListView(ListProvider delegate) {
        this.delegate = delegate;
    }

    public Object getRawElement(int i) {
        return this.delegate.getRawElement(i);
    }

    public List<?> getUnderlyingList() {
        return this.delegate.getUnderlyingList();
    }

    @Override // java.util.AbstractList, java.util.List
    public Object get(int i) {
        // Throws ClassCastException if the delegate is not an ArrayListProvider.
        return ((ArrayListProvider) this.delegate).get(i);
    }

    @Override // java.util.AbstractCollection
    public Iterator<String> iterator() {
        return new StringIterator(this);
    }

    @Override // java.util.AbstractList, java.util.List
    public ListIterator<String> listIterator(int i) {
        return new StringListIterator(this, i);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public int size() {
        return this.delegate.size();
    }

    public void rejectMutation(zzjd value) {
        throw new UnsupportedOperationException();
    }

    /**
     * The view is already unmodifiable, so it returns itself instead of wrapping again.
     */
    public ListProvider getUnmodifiableView() {
        return this;
    }
}
