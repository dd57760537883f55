/*
 * Holds the three navigation arguments for a survey question screen and converts them to and from
 * a Bundle under the keys entry_id, number and forward. fromBundle requires the first two and lets
 * forward default to true, the same default the masked constructor applies. equals and hashCode
 * compare all three fields, so argument sets with equal values are interchangeable as map keys or
 * in comparisons.
 */
package app.survey;

import android.os.Bundle;

import app.di.BundleKeyChecker;

import androidx.navigation.NavArgs;

import kotlin.jvm.JvmStatic;

/**
 * Arguments for {@link SurveyQuestionFragment}<br>
 */
public final class SurveyQuestionFragmentArgs implements NavArgs {
  public final long entryId;
  public final int number;
  public final boolean forward;

  public SurveyQuestionFragmentArgs(long entryId, int number, boolean forward) {
    this.entryId = entryId;
    this.number = number;
    this.forward = forward;
  }

  /**
   * When bit 4 of {@code defaultMask} is set, {@code forward} falls back to {@code true}.
   */
  public SurveyQuestionFragmentArgs(long entryId, int number, boolean forward, int defaultMask) {
    // Only the bit with value 4 counts. A mask of 5 (binary 101) forces true even when false is
    // passed, while a mask of 3 (binary 011) keeps the given value.
    boolean resolvedForward = (defaultMask & 4) != 0 ? true : forward;
    this.entryId = entryId;
    this.number = number;
    this.forward = resolvedForward;
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // These key names must match those fromBundle reads, or a round trip loses values.
    __result.putLong("entry_id", this.entryId);
    __result.putInt("number", this.number);
    __result.putBoolean("forward", this.forward);
    return __result;
  }

  @JvmStatic
  @SuppressWarnings("unchecked")
  public static SurveyQuestionFragmentArgs fromBundle(Bundle bundle) {
    long entryId;
    // A missing entry_id throws rather than silently becoming the 0 that getLong returns for
    // absent keys. This key goes through BundleKeyChecker, whereas number is checked with
    // containsKey.
    if (BundleKeyChecker.hasArgument(bundle, "bundle", SurveyQuestionFragmentArgs.class, "entry_id")) {
      entryId = bundle.getLong("entry_id");
    } else {
      throw new IllegalArgumentException("Required argument \"entry_id\" is missing and does not have an android:defaultValue");
    }
    int number;
    if (bundle.containsKey("number")) {
      number = bundle.getInt("number");
    } else {
      throw new IllegalArgumentException("Required argument \"number\" is missing and does not have an android:defaultValue");
    }
    boolean forward;
    if (bundle.containsKey("forward")) {
      forward = bundle.getBoolean("forward");
    } else {
      // An absent key means true, so a bundle carrying only entry_id and number yields forward
      // true.
      forward = true;
    }
    return new SurveyQuestionFragmentArgs(entryId, number, forward);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // Comparing classes rather than using instanceof keeps equals symmetric, since no other class
    // can be equal.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SurveyQuestionFragmentArgs that = (SurveyQuestionFragmentArgs) object;
    if (this.entryId != that.entryId) {
      return false;
    }
    if (this.number != that.number) {
      return false;
    }
    if (this.forward != that.forward) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the high 32 bits of entryId into the low ones, then applies the 31-multiplier chain.
    // For entryId 5, number 2 and forward true, this gives 5, then 31*5+2 = 157, then 31*157+1 =
    // 4868.
    int result = (int) (entryId ^ (entryId >>> 32));
    result = 31 * result + number;
    result = 31 * result + (forward ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SurveyQuestionFragmentArgs("
        + "entryId=" + entryId
        + ", number=" + number
        + ", forward=" + forward
        + ")";
  }
}
