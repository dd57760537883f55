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

    @Override
    public String toString() {
        return path;
    }
}
