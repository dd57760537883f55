// Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database, not served
// here): a node's value at one moment.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        String name = null;
        for (String k : path.split("/")) {
            name = k;
            node = node instanceof Map ? ((Map<?, ?>) node).get(k) : null;
        }
        return new DataSnapshot(name, node);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            // Children come in the map's own order here, where the library gives them in key
            // order.
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) children.add(new DataSnapshot(String.valueOf(e.getKey()), e.getValue()));
        }
        return children;
    }

    public Object getValue() {
        return value;
    }

    /** Numbers come back in the asked type, as the database client converts them (a primitive class asks for its box). */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        if (value == null) return null;
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == Long.class || type == long.class) return (T) Long.valueOf(n.longValue());
            if (type == Integer.class || type == int.class) return (T) Integer.valueOf(n.intValue());
            if (type == Double.class || type == double.class) return (T) Double.valueOf(n.doubleValue());
        }
        if (type == boolean.class) return (T) (Boolean) value;
        // Other types are only cast here, where the library also maps a map value onto a class's
        // fields.
        return type.cast(value);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
