/*
 * Pairs a raw float progress figure with its formatted text. It is compared and hashed over both
 * fields, and formatted is assumed non-null.
 */
package home.tiles;

public final class ProgressValue {
    public final float raw;
    public final Nb.FormattedText formatted;
    public ProgressValue(float raw, Nb.FormattedText fmt) {
        
        this.raw = raw;
        this.formatted = fmt;
    }
    @Override
    public final boolean equals(Object o) {
        
        if (this == o) {
            return true;
        }

        
        if (!(o instanceof ProgressValue)) {
            return false;
        }

        
        ProgressValue other = (ProgressValue) o;
        float valA = this.raw;
        float valB = other.raw;
        // Float.compare rather than == makes NaN equal to NaN and keeps 0.0f and -0.0f apart. This
        // agrees with the Float.hashCode used in hashCode, so equal values hash alike.
        int cmpResult = Float.compare(valA, valB);
        if (cmpResult != 0) {
            return false;
        }
        Nb.FormattedText formattedA = this.formatted;
        Nb.FormattedText formattedB = other.formatted;
        // formatted is dereferenced directly, so this needs a non-null formatted value on this
        // side.
        if (!formattedA.equals(formattedB)) {
            return false;
        }
        return true;
    }
    @Override
    public final int hashCode() {
        float v = this.raw;
        int hashVal = Float.hashCode(v);
        int multiplier = 31;
        // hash = 31 * Float.hashCode(raw) + formatted hash.
        int prod = multiplier * hashVal;
        Nb.FormattedText text = this.formatted;
        return prod + text.hashCode();
    }
    @Override
    public final String toString() {
        
        String prefix = "ProgressValue(raw=";
        String sep = ", formatted=";
        StringBuilder sb = new StringBuilder(prefix);
        StringBuilder sb2 = sb;
        float rawVal = this.raw;
        sb2.append(rawVal);
        sb2.append(sep);
        Nb.FormattedText formattedValue = this.formatted;
        sb2.append(formattedValue);
        String closing = ")";
        sb2.append(closing);
        return sb.toString();
    }
}
