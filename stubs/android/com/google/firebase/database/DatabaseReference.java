// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database, not served
// here): a node's path.
package com.google.firebase.database;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path + "/" + pathString);
    }

    /** No server pushes values here, so the listener is never called. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
    }

    @Override
    public String toString() {
        return path;
    }
}
