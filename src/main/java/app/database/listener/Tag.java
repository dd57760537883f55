/*
 * Immutable holder for a long tag number, with equality and hashing based only on that number.
 */
package app.database.listener;

/**
 * Wrapper class for tags.
 */
public final class Tag {
    public final long tagNumber;

    public Tag(final long tagNumber) {
        this.tagNumber = tagNumber;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Tag tag = (Tag) o;

        return tagNumber == tag.tagNumber;
    }

    @Override public int hashCode() {
        // Folds the high 32 bits into the low ones. For example, tag 1L<<32 gives 0x100000001,
        // which hashes to 1.
        return (int) (tagNumber ^ (tagNumber >>> 32));
    }

    @Override public String toString() {
        return "Tag{" +
                "tagNumber=" + tagNumber +
                '}';
    }
}
