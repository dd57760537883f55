/*
 * Immutable snapshot of ten app preferences, from exercise layout and weight unit through the
 * video and reminder options to theme and locale, with value-based equals, hashCode and toString.
 * The constructor rejects null for the five reference parameters, so every non-primitive field is
 * non-null once an instance exists. Two instances are equal only when all ten fields match.
 */
package app.pages.load;

import app.settings2.LayoutMode;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import theme.ThemeMode;
import units.WeightUnit;

public final class AllSettings {
   public final boolean audioFocus;
   public final boolean autoAdvanceExercise;
   public final boolean autoPlayVideos;
   public final boolean downloadVideos;
   public final boolean downloadVideosOnWifiOnly;
   public final LayoutMode exerciseLayout;
   public final Locale locale;
   /**
    * Raw List whose element type is not stated; equals and hashCode go through the list's own
    * methods, so two lists with the same elements in the same order count as equal.
    */
   public final List remindTimes;
   public final ThemeMode themeMode;
   public final WeightUnit weightUnit;

   public AllSettings(LayoutMode exerciseLayout, WeightUnit weightUnit, boolean autoAdvanceExercise, boolean audioFocus, boolean autoPlayVideos, boolean downloadVideos, boolean downloadVideosOnWifiOnly, List remindTimes, ThemeMode themeMode, Locale locale) {
      // Each check throws NullPointerException naming the parameter before any field is assigned;
      // the five boolean parameters need no check.
      Intrinsics.checkNotNullParameter(exerciseLayout, "exerciseLayout");
      Intrinsics.checkNotNullParameter(weightUnit, "weightUnit");
      Intrinsics.checkNotNullParameter(remindTimes, "remindTimes");
      Intrinsics.checkNotNullParameter(themeMode, "themeMode");
      Intrinsics.checkNotNullParameter(locale, "locale");
      this.exerciseLayout = exerciseLayout;
      this.weightUnit = weightUnit;
      this.autoAdvanceExercise = autoAdvanceExercise;
      this.audioFocus = audioFocus;
      this.autoPlayVideos = autoPlayVideos;
      this.downloadVideos = downloadVideos;
      this.downloadVideosOnWifiOnly = downloadVideosOnWifiOnly;
      this.remindTimes = remindTimes;
      this.themeMode = themeMode;
      this.locale = locale;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof AllSettings)) {
         return false;
      } else {
         AllSettings settings = (AllSettings)other;
         // Enum fields are compared by identity, which is enough because each enum constant exists
         // once; booleans compare by value.
         if(this.exerciseLayout != settings.exerciseLayout) {
            return false;
         } else if(this.weightUnit != settings.weightUnit) {
            return false;
         } else if(this.autoAdvanceExercise != settings.autoAdvanceExercise) {
            return false;
         } else if(this.audioFocus != settings.audioFocus) {
            return false;
         } else if(this.autoPlayVideos != settings.autoPlayVideos) {
            return false;
         } else if(this.downloadVideos != settings.downloadVideos) {
            return false;
         } else if(this.downloadVideosOnWifiOnly != settings.downloadVideosOnWifiOnly) {
            return false;
         } else if(!Intrinsics.areEqual(this.remindTimes, settings.remindTimes)) {
            return false;
         } else if(this.themeMode != settings.themeMode) {
            return false;
         } else {
            return Intrinsics.areEqual(this.locale, settings.locale);
         }
      }
   }

   @Override
   public final int hashCode() {
      // The hash starts from the layout times 31, adds the weight unit and multiplies again, then
      // passes the running value, 31 and each following field to the helper calls in constructor
      // order. Enum hashCode is identity-based, so the result can differ between runs and should
      // not be stored.
      int layoutHash = this.exerciseLayout.hashCode() * 31;
      int combined = n5.a_2.d(n5.a_2.e(n5.a_2.e(n5.a_2.e(n5.a_2.e(n5.a_2.e((this.weightUnit.hashCode() + layoutHash) * 31, 31, this.autoAdvanceExercise), 31, this.audioFocus), 31, this.autoPlayVideos), 31, this.downloadVideos), 31, this.downloadVideosOnWifiOnly), 31, this.remindTimes);
      int themeHash = (this.themeMode.hashCode() + combined) * 31;
      return this.locale.hashCode() + themeHash;
   }

   @Override
   public final String toString() {
      // Fields appear in constructor order, not declaration order, with enums and the list printed
      // through their own toString.
      return "AllSettings(exerciseLayout=" + this.exerciseLayout + ", weightUnit=" + this.weightUnit + ", autoAdvanceExercise=" + this.autoAdvanceExercise + ", audioFocus=" + this.audioFocus + ", autoPlayVideos=" + this.autoPlayVideos + ", downloadVideos=" + this.downloadVideos + ", downloadVideosOnWifiOnly=" + this.downloadVideosOnWifiOnly + ", remindTimes=" + this.remindTimes + ", themeMode=" + this.themeMode + ", locale=" + this.locale + ")";
   }
}
