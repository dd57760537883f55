/*
 * Tile value for a welcome message holding a single text. All instances share WelcomeKey.INSTANCE,
 * so equality and hashing depend on the text alone beyond the common key.
 */
package home.tiles;

import lf.Intrinsics;

public final class WelcomeTile implements Tile {
    public final C1.Key key;
    public final String text;
    public WelcomeTile(String text) {
        // The shared key is assigned here; text is stored without a null check, though hashCode
        // calls text.hashCode() directly.
        WelcomeKey key = WelcomeKey.INSTANCE;
        this.key = key;
        this.text = text;
    }
    @Override
    public final boolean equals(Object o) {
        
        if (this == o) {
            return true;
        }

        
        if (!(o instanceof WelcomeTile)) {
            return false;
        }
        
        WelcomeTile other = (WelcomeTile) o;
        C1.Key keyObject = this.key;
        C1.Key otherKeyObj = other.key;
        if (!Intrinsics.areEqual(keyObject, otherKeyObj)) {
            return false;
        }
        String textA = this.text;
        String textB = other.text;
        if (!Intrinsics.areEqual(textA, textB)) {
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
        C1.Key key = this.key;
        // hash = 31 * key hash + text hash. For example, a key hash of 1 and the text "a" (hash
        // 97) give 31 + 97 = 128.
        int hash = key.hashCode();
        int keyProd = 31 * hash;
        String text = this.text;
        int finalHash = text.hashCode();
        return keyProd + finalHash;
    }
    @Override
    public final String toString() {
        
        C1.Key keyObj = this.key;
        String textStr = ", text=";
        StringBuilder sb = new StringBuilder("WelcomeTile(key=");
        StringBuilder sb2 = sb;
        sb2.append(keyObj);
        sb2.append(textStr);
        String messageText = this.text;
        sb2.append(messageText);
        String closing = ")";
        sb2.append(closing);
        return sb.toString();
    }
}
