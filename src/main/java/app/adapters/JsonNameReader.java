/*
 * Reads the next property name from a JsonReader and fails with NullPointerException if it is
 * null.
 */
package app.adapters;

import android.util.JsonReader;

import java.io.IOException;
import java.util.Objects;

public final class JsonNameReader {
    public static String readName(JsonReader jsonReader) throws IOException {
        return Objects.requireNonNull(jsonReader.nextName());
    }
}
