/*
 * Tile value for a contact entry, carrying a title, optional foreground and background colors, an
 * optional image URL and logo, and a padding flag. Every instance receives the same
 * ContactKey.INSTANCE key, so equals and hashCode tell tiles apart only by the remaining fields.
 * toString passes both colors through HexColor.describe, so log output does not show the stored
 * strings as they are.
 */
package home.tiles;

import lf.Intrinsics;

public final class ContactTile implements Tile {
    public final TileKey key;
    public final String title;
    public final String foregroundColor;
    public final String backgroundColor;
    public final String imageUrl;
    /**
     * Nullable Integer; equals compares it as an object and hashCode adds 0 for null.
     */
    public final Integer logo;
    public final boolean withReducedTitlePadding;
    /**
     * The key is not a parameter, and the constructor checks none of the strings or the logo for
     * null.
     */
    public ContactTile(String title, String foregroundColor, String backgroundColor, String imageUrl, Integer logo, boolean withReducedTitlePadding) {
        ContactKey key = ContactKey.INSTANCE;
        this.key = key;
        this.title = title;
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.imageUrl = imageUrl;
        this.logo = logo;
        this.withReducedTitlePadding = withReducedTitlePadding;
    }
    @Override
    public final boolean equals(Object o) {
        
        if (this == o) {
            return true;
        }

        
        if (!(o instanceof ContactTile)) {
            return false;
        }

        
        ContactTile other = (ContactTile) o;
        TileKey aKey = this.key;
        TileKey bKey = other.key;
        if (!Intrinsics.areEqual(aKey, bKey)) {
            return false;
        }
        String textStr = this.title;
        String title2 = other.title;
        if (!Intrinsics.areEqual(textStr, title2)) {
            return false;
        }
        String strA = this.foregroundColor;
        String strB = other.foregroundColor;
        // The null cases are settled before areEqual runs: both null counts as equal, exactly one
        // null counts as unequal, and otherwise the two strings are compared.
        boolean equal = true;
        if (strA == null) {
            if (strB != null) {
                equal = false;
            }
        } else if (strB != null) {
            equal = Intrinsics.areEqual(strA, strB);
        } else {
            equal = false;
        }
        if (!equal) {
            return false;
        }
        // The background color follows the same three null cases as the foreground color above.
        strA = this.backgroundColor;
        strB = other.backgroundColor;
        equal = true;
        if (strA == null) {
            if (strB != null) {
                equal = false;
            }
        } else if (strB != null) {
            equal = Intrinsics.areEqual(strA, strB);
        } else {
            equal = false;
        }
        if (!equal) {
            return false;
        }
        strA = this.imageUrl;
        strB = other.imageUrl;
        if (!Intrinsics.areEqual(strA, strB)) {
            return false;
        }
        Integer logoValue = this.logo;
        Integer otherLogo = other.logo;
        if (!Intrinsics.areEqual(logoValue, otherLogo)) {
            return false;
        }
        // The padding flag is a primitive, so a plain != test is enough.
        boolean reduced = this.withReducedTitlePadding;
        boolean reducedOther = other.withReducedTitlePadding;
        if (reduced != reducedOther) {
            return false;
        }
        return true;
    }
    @Override
    public final C1.Key getKey() {
        return this.key;
    }
    @Override
    public final int hashCode() {
        TileKey key = this.key;
        // Starts from the key hash and, for each of the five nullable fields in declaration order,
        // adds its hash (0 when null) and multiplies by 31. The boolean is added last through
        // Boolean.hashCode with no further multiply.
        int hash = key.hashCode() * 31;
        String title = this.title;
        int titleHash = (hash + (title == null ? 0 : title.hashCode())) * 31;
        String foreground = this.foregroundColor;
        int foregroundHash = (titleHash + (foreground == null ? 0 : foreground.hashCode())) * 31;
        String background = this.backgroundColor;
        int backgroundHash = (foregroundHash + (background == null ? 0 : background.hashCode())) * 31;
        String url = this.imageUrl;
        int urlHash = (backgroundHash + (url == null ? 0 : url.hashCode())) * 31;
        Integer logoValue = this.logo;
        int logoHash = (urlHash + (logoValue != null ? logoValue.hashCode() : 0)) * 31;
        return Boolean.hashCode(this.withReducedTitlePadding) + logoHash;
    }
    @Override
    public final String toString() {
        
        String color = this.foregroundColor;
        // A null color prints as the text null rather than being handed to HexColor.describe,
        // which is only called with a non-null value.
        String foregroundText = color != null ? HexColor.describe(color) : "null";
        color = this.backgroundColor;
        String backgroundText = color != null ? HexColor.describe(color) : "null";
        StringBuilder sb = new StringBuilder("ContactTile(key=");
        StringBuilder sb2 = sb;
        TileKey keyObj = this.key;
        sb2.append(keyObj);
        sb2.append(", title=");
        String textStr = this.title;
        sb2.append(textStr);
        sb2.append(", foregroundColor=");
        sb2.append(foregroundText);
        sb2.append(", backgroundColor=");
        sb2.append(backgroundText);
        sb2.append(", imageUrl=");
        String url = this.imageUrl;
        sb2.append(url);
        sb2.append(", logo=");
        Integer logoValue = this.logo;
        sb2.append(logoValue);
        sb2.append(", withReducedTitlePadding=");
        sb2.append(this.withReducedTitlePadding);
        sb2.append(")");
        return sb.toString();
    }
}
