// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database, not served
// here): one database per process whose reference is the root node.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
