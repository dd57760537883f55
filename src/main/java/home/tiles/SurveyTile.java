/*
 * Tile value for a survey prompt, with a resource-backed title and a plain subtitle. Every
 * instance shares SurveyKey.INSTANCE. equals and hashCode compare the key, title and subtitle,
 * calling methods on key and title directly.
 */
package home.tiles;

import lf.Intrinsics;

public final class SurveyTile implements Tile {
    public final TileKey key;
    public final Nb.ResourceText title;
    public final String subtitle;
    public SurveyTile(Nb.ResourceText res, String sub) {
        
        // Only subtitle is checked non-null here, although equals and hashCode also call methods
        // on title without a null guard.
        SurveyKey key = SurveyKey.INSTANCE;
        Intrinsics.checkNotNullParameter(sub, "subtitle");
        this.key = key;
        this.title = res;
        this.subtitle = sub;
    }
    @Override
    public final boolean equals(Object o) {
        
        if (this == o) {
            return true;
        }

        
        if (!(o instanceof SurveyTile)) {
            return false;
        }
        
        SurveyTile other = (SurveyTile) o;
        TileKey keyA = this.key;
        TileKey keyB = other.key;
        if (!keyA.equals(keyB)) {
            return false;
        }
        Nb.ResourceText titleA = this.title;
        Nb.ResourceText titleB = other.title;
        if (!titleA.equals(titleB)) {
            return false;
        }
        String subA = this.subtitle;
        String subB = other.subtitle;
        if (!Intrinsics.areEqual(subA, subB)) {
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
        int hash = key.hashCode();
        hash *= 31;
        Nb.ResourceText resText = this.title;
        // hash = (31 * key hash + title hash) * 31 + subtitle hash.
        hash = (resText.hashCode() + hash) * 31;
        String subtitleText = this.subtitle;
        return subtitleText.hashCode() + hash;
    }
    @Override
    public final String toString() {
        
        String subtitleLabel = ", subtitle=";
        StringBuilder sb = new StringBuilder("SurveyTile(key=");
        StringBuilder sb2 = sb;
        TileKey keyObj = key;
        sb2.append(keyObj);
        sb2.append(", title=");
        Nb.ResourceText textObj = title;
        sb2.append(textObj);
        sb2.append(subtitleLabel);
        String subtitleText = this.subtitle;
        sb2.append(subtitleText);
        sb2.append(")");
        return sb.toString();
    }
}
