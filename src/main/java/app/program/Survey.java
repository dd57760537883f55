/*
 * Immutable pair of an entry id and a title, with equality, hashing and string form derived from
 * both.
 */
package app.program;

import kotlin.jvm.internal.Intrinsics;

// ------------------------------- Survey ----------------------------------
public final class Survey implements MetricFormatterValue {
    public final long entryId;
    public final String title;

    public Survey(long entryId, String title) {
                          this.entryId = entryId;
                                              this.title = title;
    }


    @Override
    public final boolean equals(Object arg5) {
                                  if(this == arg5) {
                               return true;
         }

                                      if(!(arg5 instanceof Survey)) {
                   return false;
          }

                                    long v0 = ((Survey)arg5).entryId;
                                   if(this.entryId != v0) {
                               return false;
            }

                                          // Intrinsics.areEqual lets two null titles compare equal
                                          // without throwing.
                                          if(!Intrinsics.areEqual(this.title, ((Survey)arg5).title)) {
                              return false;
            }

                                  return true;
           }

    @Override
    public final int hashCode() {
        // Calls title.hashCode directly, so hashing requires a non-null title even though equals
        // accepts null. For entryId 2 and title A: Long.hashCode(2) is 2, times 31 is 62, and
        // adding 65 for A gives 127.
        return this.title.hashCode() + (Long.hashCode(this.entryId) * 31);
      }

    @Override
    public final String toString() {
                                                                     // For that same example this produces
                                                                     // Survey(entryId=2, title=A).
                                                                     StringBuilder v0 = new StringBuilder("Survey(entryId=").append(this.entryId).append(", title=").append(this.title);
         v0.append(")");
        return v0.toString();


    }
}
