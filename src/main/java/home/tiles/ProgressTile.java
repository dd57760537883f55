/*
 * Tile value showing progress for one program, identified by a numeric id from which its key is
 * derived. It holds the program title and two ProgressValues for days and adherence. equals
 * compares every field, and hashCode folds them with multiplier 31, where only adherence is
 * null-guarded.
 */
package home.tiles;

import lf.Intrinsics;

public final class ProgressTile implements Tile {
    public final long programId;
    public final C1.Key key;
    public final String programTitle;
    public final ProgressValue daysProgress;
    public final ProgressValue adherence;
    /**
     * Only programTitle is checked non-null; neither ProgressValue is checked.
     */
    public ProgressTile(long id, String title, ProgressValue days, ProgressValue adherence) {
        
        Intrinsics.checkNotNullParameter(title, "programTitle");
        this.programId = id;
        // The key is a new ProgressKey built from the same id, so programId and key always
        // describe the same program.
        ProgressKey key = new ProgressKey(id);
        this.key = key;
        this.programTitle = title;
        this.daysProgress = days;
        this.adherence = adherence;
    }

    @Override
    public final boolean equals(Object o) {
        
        if (this == o) {
            return true;
        }

        
        if (!(o instanceof ProgressTile)) {
            return false;
        }
        
        ProgressTile other = (ProgressTile) o;
        long idA = this.programId;
        long idOther = other.programId;
        // The primitive id is compared first, before the object fields.
        if (idA != idOther) {
            return false;
        }
        C1.Key keyA = this.key;
        C1.Key keyB = other.key;
        if (!Intrinsics.areEqual(keyA, keyB)) {
            return false;
        }
        String titleA = this.programTitle;
        String titleB = other.programTitle;
        if (!Intrinsics.areEqual(titleA, titleB)) {
            return false;
        }
        ProgressValue daysA = this.daysProgress;
        ProgressValue daysB = other.daysProgress;
        if (!Intrinsics.areEqual(daysA, daysB)) {
            return false;
        }
        ProgressValue adherenceA = this.adherence;
        ProgressValue adherenceB = other.adherence;
        if (!Intrinsics.areEqual(adherenceA, adherenceB)) {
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
        // Begins with Long.hashCode of the id. The key, the title and daysProgress are then each
        // added after a multiply by 31. adherence comes last and adds 0 when null. For example, id
        // 1 starts the sum at Long.hashCode(1) = 1.
        long idVal = this.programId;
        int hashVal = Long.hashCode(idVal);
        int k = 31;
        hashVal *= k;
        C1.Key key = this.key;
        hashVal += key.hashCode();
        hashVal *= k;
        String title = this.programTitle;
        hashVal += title.hashCode();
        hashVal *= k;
        ProgressValue days = this.daysProgress;
        hashVal += days.hashCode();
        hashVal *= k;
        ProgressValue adherenceVal = this.adherence;
        int adherenceHash = adherenceVal == null ? 0 : adherenceVal.hashCode();
        return adherenceHash + hashVal;
    }

    @Override
    public final String toString() {
        
        String prefix = "ProgressTile(programId=";
        String keyLabel = ", key=";
        String titleLabel = ", programTitle=";
        String daysLabel = ", daysProgress=";
        String adherenceLabel = ", adherence=";
        StringBuilder sb = new StringBuilder(prefix);
        StringBuilder sb2 = sb;
        sb2.append(programId);
        sb2.append(keyLabel);
        C1.Key keyValue = key;
        sb2.append(keyValue);
        sb2.append(titleLabel);
        String title = programTitle;
        sb2.append(title);
        sb2.append(daysLabel);
        ProgressValue daysValue = daysProgress;
        sb2.append(daysValue);
        sb2.append(adherenceLabel);
        ProgressValue adherenceValue = adherence;
        sb2.append(adherenceValue);
        String closing = ")";
        sb2.append(closing);
        return sb.toString();
    }
}
