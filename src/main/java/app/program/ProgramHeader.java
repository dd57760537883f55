/*
 * Immutable header value for one program, holding its id, title, an optional completedProgress and
 * the zenteLorAvailable flag. Its equality, hashing and string form are built from all four.
 */
package app.program;

import app.strings.StringFormatter;
import kotlin.jvm.internal.Intrinsics;

// ------------------------------- ProgramHeader ----------------------------------
public final class ProgramHeader implements MetricFormatterValue {
                public final boolean zenteLorAvailable;
              /**
               * May be null. equals treats two null values as equal, and hashCode counts null as
               * 0.
               */
              public final Float completedProgress;
                  public final long programId;
             public final String title;

    public ProgramHeader(long programId, String title, Float completedProgress, boolean zenteLorAvailable) {
                      this.programId = programId;
            this.title = title;
                                                            this.completedProgress = completedProgress;
                                                      this.zenteLorAvailable = zenteLorAvailable;
    }


    /**
     * Equality covers all four fields: programId, title, completedProgress and
     * zenteLorAvailable.
     */
    @Override
    public final boolean equals(Object arg5) {
                                   if(this == arg5) {
                               return true;
            }

                               if(!(arg5 instanceof ProgramHeader)) {
                        return false;
                   }

                        long v0 = ((ProgramHeader)arg5).programId;
                               if(this.programId != v0) {
                               return false;
            }

                                            if(!Intrinsics.areEqual(this.title, ((ProgramHeader)arg5).title)) {
                               return false;
            }

                                          // Intrinsics.areEqual compares the boxed Floats with
                                          // equals, so a NaN progress matches NaN while 0.0 and
                                          // -0.0 differ.
                                          if(!Intrinsics.areEqual(this.completedProgress, ((ProgramHeader)arg5).completedProgress)) {
                    return false;
               }

                                      return this.zenteLorAvailable == ((ProgramHeader)arg5).zenteLorAvailable;
    }

    @Override
    public final int hashCode() {
                                                                                                                           // The id hash times 31 is combined with the title,
                                                                                                                           // then the progress hash (0 when null) is added.
                                                                                                                           // That sum is multiplied by 31, and the flag hash
                                                                                                                           // (1231 for true, 1237 for false) is added last, so
                                                                                                                           // equal headers hash alike.
                                                                                                                           int v0 = StringFormatter.combine(Long.hashCode(this.programId) * 31, 31, this.title);
        Float v4 = this.completedProgress;
                       return Boolean.hashCode(this.zenteLorAvailable) + ((v0 + (v4 == null ? 0 : v4.hashCode())) * 31);
    }

    @Override
    public final String toString() {
                                                                     // For example, ProgramHeader(programId=4,
                                                                     // title=Week, completedProgress=0.5,
                                                                     // zenteLorAvailable=false); a missing progress
                                                                     // prints as null.
                                                                     StringBuilder v0 = new StringBuilder("ProgramHeader(programId=").append(this.programId).append(", title=").append(this.title).append(", completedProgress=");
               v0.append(this.completedProgress);
              v0.append(", zenteLorAvailable=");
        v0.append(this.zenteLorAvailable);
                                                                                   v0.append(")");
               return v0.toString();
          }
}
