// Stand-in for com.google.firebase.database.DatabaseError (Firebase Realtime Database, not served
// here): why a listener was cancelled.
package com.google.firebase.database;

public class DatabaseError {
}
