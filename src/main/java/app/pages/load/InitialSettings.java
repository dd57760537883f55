/*
 * Immutable trio of weight unit, video-download flag and reminder-time list, compared and hashed
 * by value. The constructor throws NullPointerException for a null unit or list, so hashCode can
 * call both without null checks.
 */
package app.pages.load;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import units.WeightUnit;

public final class InitialSettings {
   public final boolean downloadVideos;
   public final List remindTimes;
   public final WeightUnit weightUnit;

   public InitialSettings(WeightUnit weightUnit, boolean downloadVideos, List remindTimes) {
      Intrinsics.checkNotNullParameter(weightUnit, "weightUnit");
      Intrinsics.checkNotNullParameter(remindTimes, "remindTimes");
      this.weightUnit = weightUnit;
      this.downloadVideos = downloadVideos;
      this.remindTimes = remindTimes;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof InitialSettings)) {
         return false;
      } else {
         InitialSettings settings = (InitialSettings)other;
         // The unit is an enum and compared by identity; the list is compared last through its own
         // equals, so element order matters.
         if(this.weightUnit != settings.weightUnit) {
            return false;
         } else if(this.downloadVideos != settings.downloadVideos) {
            return false;
         } else {
            return Intrinsics.areEqual(this.remindTimes, settings.remindTimes);
         }
      }
   }

   @Override
   public final int hashCode() {
      // The unit hash times 31 goes to the helper together with 31 and the flag, and the list hash
      // is then added without a final multiply.
      int combined = n5.a_2.e(this.weightUnit.hashCode() * 31, 31, this.downloadVideos);
      return this.remindTimes.hashCode() + combined;
   }

   @Override
   public final String toString() {
      return "InitialSettings(weightUnit=" + this.weightUnit + ", downloadVideos=" + this.downloadVideos + ", remindTimes=" + this.remindTimes + ")";
   }
}
