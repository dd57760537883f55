// Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database, not served
// here): a node's value at one moment.
package com.google.firebase.database;

public class DataSnapshot {
}
