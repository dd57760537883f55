/*
 * Pair of a text resource and a non-null string value, used by ContactBottomSheet for each of its
 * four entries. Provides value equality, a hash combining both fields, and a string form.
 */
package home.tiles;

import lf.Intrinsics;

public final class Item {
    public final Nb.TextResource text;
    public final String value;
    public Item(Nb.TextResource text, String value) {
        // Only value is checked; text is stored as passed.
        Intrinsics.checkNotNullParameter(value, "value");
        this.text = text;
        this.value = value;
    }
    @Override
    public final boolean equals(Object o) {
        
        if (this == o) {
            return true;
        }

        
        if (!(o instanceof Item)) {
            return false;
        }

        
        Item other = (Item) o;
        Nb.TextResource ownText = this.text;
        Nb.TextResource textResource = other.text;
        if (!Intrinsics.areEqual(ownText, textResource)) {
            return false;
        }
        String ownValue = this.value;
        String otherValue = other.value;
        if ((!Intrinsics.areEqual(ownValue, otherValue))) {
            return false;
        }
        return true;
    }
    @Override
    public final int hashCode() {
        // hash = 31 * text hash + value hash. For example, a text hash of 1 and the value "a"
        // (hash 97) give 31 + 97 = 128.
        int result = this.text.hashCode() * 31;
        String valueText = this.value;
        int hash = valueText.hashCode();
        return hash + result;
    }
    @Override
    public final String toString() {
        
        String textStr = "Item(text=";
        String valueLabel = ", value=";
        StringBuilder sb = new StringBuilder(textStr);
        StringBuilder sb2 = sb;
        Nb.TextResource textObj = text;
        sb2.append(textObj);
        sb2.append(valueLabel);
        String vStr = this.value;
        sb2.append(vStr);
        String closing = ")";
        sb2.append(closing);
        return sb.toString();
    }
}
