/*
 * Serializable pairing of a LocalTime with the text shown for it, compared by both values.
 */
package app.settings;

import java.io.Serializable;
import java.time.LocalTime;
import text.PlainText;

public final class TimeValue implements Serializable {
    public final LocalTime time;
    public final PlainText displayValue;

    public TimeValue(LocalTime time, PlainText displayValue) {
        this.time = time;
        this.displayValue = displayValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeValue)) {
            return false;
        }
        TimeValue timeValue = (TimeValue) obj;
        // Both fields are dereferenced here and in hashCode, so neither may be null for these
        // methods to work.
        if (!this.time.equals(timeValue.time)) {
            return false;
        }
        if (!this.displayValue.equals(timeValue.displayValue)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the display text rather than the PlainText itself, plus 31 times the time's hash.
        return this.displayValue.text.hashCode() + (this.time.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "TimeValue(time=" + this.time + ", displayValue=" + this.displayValue + ")";
    }
}
