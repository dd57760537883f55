/*
 * Describes a named field with a map of properties keyed by Class, and gives it value equality so
 * descriptors can be compared or used as hash keys.
 */
package app.descriptor;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {

    public final String name;
    public final Map<Class<?>, Object> properties;

    public FieldDescriptor(@NonNull String name,
                            @NonNull Map<Class<?>, Object> properties) {
        this.name = name;
        // The map is stored as given, so later changes to it alter equals and hashCode of a
        // descriptor already used as a key.
        this.properties = properties;
    }

    @NonNull
    public static FieldDescriptor withName(@NonNull String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }

        FieldDescriptor other = (FieldDescriptor) obj;
        return this.name.equals(other.name) && this.properties.equals(other.properties);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + properties.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Prints only the property values, not their Class keys; withName("age") yields
        // FieldDescriptor{name=age, properties=[]}.
        return "FieldDescriptor{" +
                "name=" + name +
                ", properties=" + properties.values() +
                '}';
    }
}
