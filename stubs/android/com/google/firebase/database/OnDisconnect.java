// Stand-in for com.google.firebase.database.OnDisconnect (Firebase Realtime Database, not served here): a write
// the database makes once this client's connection ends. The in-process database keeps it; its connection never
// ends while the app runs, so it is kept, not made.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public class OnDisconnect {
    private final FirebaseDatabase database;
    private final List<String> path;

    OnDisconnect(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public Task<Void> removeValue() {
        synchronized (database) {
            if (!database.removeOnDisconnect.contains(path)) database.removeOnDisconnect.add(path);
        }
        return Tasks.forResult(null);
    }
}
