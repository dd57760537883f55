/*
 * Delivers VALUE events for one QuerySpec to a CallValueListener. createEvent wraps viewCache.b in
 * a ChartSegmentBinding bound to a DatabaseReference at the query's path. fireEvent then hands
 * that payload to the listener unless the registration is zombied. Registrations are equal when
 * listener, repo and query all match, while isSameListener looks at the listener alone.
 */
package app.database.listener;

import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.view.Event;

import data.ChartSegmentBinding;

import database.CallEvent;
import database.CallValueListener;
import database.DatabaseReference;

import query.QuerySpec;

public class ValueEventRegistration extends EventRegistration {
    public final Repo repo;
    public final CallValueListener listener;
    public final QuerySpec query;

    public ValueEventRegistration(Repo repo, CallValueListener listener, QuerySpec query) {
        this.repo = repo;
        this.listener = listener;
        this.query = query;
    }

    @Override
    public EventRegistration withQuery(QuerySpec query) {
        // Returns a new registration with the same repo and listener; this instance keeps its own
        // query.
        return new ValueEventRegistration(repo, listener, query);
    }

    @Override
    public com.google.firebase.database.core.view.b_2 createEvent(com.google.firebase.database.core.view.a_2 viewCache,
                                                  QuerySpec query) {
        // The reference uses the query argument's path, not this.query, so the event reflects
        // whichever query the caller passes.
        DatabaseReference ref = new DatabaseReference(repo, query.path);
        ChartSegmentBinding dataSnapshot = new ChartSegmentBinding(ref, viewCache.b);
        return new com.google.firebase.database.core.view.b_2(Event.EventType.VALUE, this, dataSnapshot, null);
    }

    @Override
    public void fireCancel(CallEvent error) {
        this.listener.onCancelled(error);
    }

    @Override
    public void fireEvent(com.google.firebase.database.core.view.b_2 eventData) {
        // Once zombied, data changes are dropped, but fireCancel has no such check and still
        // reaches the listener.
        if (this.isZombied()) {
            return;
        }
        this.listener.onDataChange(eventData.b);
    }

    @Override
    public QuerySpec getQuery() {
        return this.query;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof ValueEventRegistration) {
            ValueEventRegistration otherValueRegistration = (ValueEventRegistration) other;
            return otherValueRegistration.listener.equals(this.listener)
                    && otherValueRegistration.repo.equals(this.repo)
                    && otherValueRegistration.query.equals(this.query);
        }
        return false;
    }

    @Override
    public boolean isSameListener(EventRegistration other) {
        // Repo and query are ignored here, so two registrations for one listener on different
        // queries still match.
        return (other instanceof ValueEventRegistration) && (((ValueEventRegistration) other).listener.equals(
                this.listener));
    }

    @Override
    public boolean respondsTo(Event.EventType eventType) {
        return eventType == Event.EventType.VALUE;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so registrations that are equal hash alike.
        int result = listener.hashCode();
        result = 31 * result + repo.hashCode();
        result = 31 * result + query.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ValueEventRegistration";
    }
}
