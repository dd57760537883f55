/*
 * Tile value for a newly received message, holding an optional date-time text resource, the sender
 * and the message text. All instances share NewMessageKey.INSTANCE, so equals and hashCode
 * distinguish them by the three content fields.
 */
package home.tiles;

import lf.Intrinsics;

public final class NewMessageTile implements Tile {
    public final TileKey key;
    public final Nb.TextResource dateTime;
    public final String sender;
    public final String text;
    public NewMessageTile(Nb.TextResource dateTime, String sender, String text) {
        
        // Every message tile gets the same shared key. sender and text are checked non-null, while
        // dateTime may be null.
        NewMessageKey key = NewMessageKey.INSTANCE;
        Intrinsics.checkNotNullParameter(sender, "sender");
        Intrinsics.checkNotNullParameter(text, "text");
        this.key = key;
        this.dateTime = dateTime;
        this.sender = sender;
        this.text = text;
    }
    @Override
    public final boolean equals(Object o) {
        
        if (this == o) {
            return true;
        }

        
        if (!(o instanceof NewMessageTile)) {
            return false;
        }

        
        NewMessageTile other = (NewMessageTile) o;
        TileKey aKey = this.key;
        TileKey bKey = other.key;
        if (!Intrinsics.areEqual(aKey, bKey)) {
            return false;
        }
        Nb.TextResource timeA = this.dateTime;
        Nb.TextResource timeB = other.dateTime;
        if (!Intrinsics.areEqual(timeA, timeB)) {
            return false;
        }
        String nameA = this.sender;
        String nameB = other.sender;
        if (!Intrinsics.areEqual(nameA, nameB)) {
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
        TileKey key = this.key;
        // Folds key, dateTime, sender and text in that order with multiplier 31.
        int hash = key.hashCode() * 31;
        Nb.TextResource resource = this.dateTime;
        // A null dateTime contributes 0, as in equals and toString, which accept null.
        // equals and toString accept null.
        hash = ((resource == null ? 0 : resource.hashCode()) + hash) * 31;
        String name = this.sender;
        // sender and text are hashed without a null guard, which the constructor's checks make
        // possible.
        hash = (name.hashCode() + hash) * 31;
        String text = this.text;
        int hash2 = text.hashCode();
        return hash2 + hash;
    }
    @Override
    public final String toString() {
        
        TileKey keyObj = this.key;
        StringBuilder sb = new StringBuilder("NewMessageTile(key=");
        StringBuilder sb2 = sb;
        sb2.append(keyObj);
        sb2.append(", dateTime=");
        // dateTime is appended as is, so a null value prints as null.
        sb2.append(dateTime);
        sb2.append(", sender=");
        sb2.append(sender);
        sb2.append(", text=");
        sb2.append(text);
        String closing = ")";
        sb2.append(closing);
        return sb.toString();
    }
}
