// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database, not served
// here): one database per process that keeps a real tree of values in memory and calls the value
// listeners of a node back on the main thread whenever a write changes that node. ".info/connected"
// is true, as for a client that reached the database.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final Map<String, Object> root = new LinkedHashMap<>();
    private final Map<String, List<ValueEventListener>> listeners = new LinkedHashMap<>();

    private FirebaseDatabase() {
        write(Arrays.asList(".info", "connected"), true);
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return copy(node);
    }

    /** Writes value at path (null removes it) and tells the listeners of every node on or below it. */
    @SuppressWarnings("unchecked")
    void write(List<String> path, Object value) {
        List<ValueEventListener> told = new ArrayList<>();
        List<List<String>> at = new ArrayList<>();
        synchronized (this) {
            Map<String, Object> node = root;
            for (String key : path.subList(0, path.size() - 1)) {
                Object next = node.get(key);
                if (!(next instanceof Map)) {
                    if (value == null) return;
                    next = new LinkedHashMap<String, Object>();
                    node.put(key, next);
                }
                node = (Map<String, Object>) next;
            }
            String last = path.get(path.size() - 1);
            if (value == null) node.remove(last);
            else node.put(last, copy(value));
            String changed = String.join("/", path);
            for (Map.Entry<String, List<ValueEventListener>> e : listeners.entrySet()) {
                String p = e.getKey();
                if (p.equals(changed) || changed.startsWith(p + "/") || p.startsWith(changed + "/") || p.isEmpty()) {
                    for (ValueEventListener l : e.getValue()) {
                        told.add(l);
                        at.add(p.isEmpty() ? new ArrayList<>() : Arrays.asList(p.split("/")));
                    }
                }
            }
        }
        for (int i = 0; i < told.size(); i++) tell(told.get(i), at.get(i), false);
    }

    /** Removals the database makes when this client's connection ends (OnDisconnect); in one process it never does. */
    final List<List<String>> removeOnDisconnect = new ArrayList<>();

    synchronized void listen(List<String> path, ValueEventListener listener) {
        listeners.computeIfAbsent(String.join("/", path), k -> new ArrayList<>()).add(listener);
    }

    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        List<ValueEventListener> list = listeners.get(String.join("/", path));
        if (list != null) list.remove(listener);
    }

    /** Calls listener back on the main thread with the node's value at that moment (once: then it is removed). */
    void tell(ValueEventListener listener, List<String> path, boolean once) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!once) {
                synchronized (this) {
                    List<ValueEventListener> list = listeners.get(String.join("/", path));
                    if (list == null || !list.contains(listener)) return;
                }
            }
            listener.onDataChange(new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), read(path)));
        });
    }

    @SuppressWarnings("unchecked")
    private static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
            Object v = copy(e.getValue());
            if (v != null) out.put(String.valueOf(e.getKey()), v);
        }
        return out.isEmpty() ? null : out;
    }
}
