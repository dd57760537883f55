// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database, not served
// here): a node of the in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> sub = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) sub.add(key);
        }
        return new DatabaseReference(database, sub);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** A map value becomes a subtree; null removes the node. */
    public Task<Void> setValue(Object value) {
        database.write(path, value);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    /** The node's value now. */
    public Task<DataSnapshot> get() {
        return Tasks.forResult(new DataSnapshot(getKey(), database.read(path)));
    }

    /** Writes to make when this client's connection ends. */
    public OnDisconnect onDisconnect() {
        return new OnDisconnect(database, path);
    }

    /** The listener is told the node's value now and after each change, until it is removed. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        database.tell(listener, path, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.tell(listener, path, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }

    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }
}
