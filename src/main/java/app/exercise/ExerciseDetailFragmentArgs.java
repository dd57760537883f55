/*
 * Carries the exercise detail screen's two navigation arguments and converts them to and from a
 * Bundle. toBundle writes the keys "id" and "noanim". fromBundle passes the bundle to
 * ArgsFactory.create, which reads the same keys, rejects a bundle without "id" and treats a
 * missing "noanim" as false. equals and hashCode use both fields, so two instances built from the
 * same values compare equal.
 */
package app.exercise;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.di.BundleKeyChecker;

import kotlin.jvm.JvmStatic;

/**
 * Navigation arguments for {@code ExerciseDetailFragment}, as a {@link NavArgs}.
 */
public final class ExerciseDetailFragmentArgs implements NavArgs {
  public final long exerciseId;

  public final boolean noAnim;

  public ExerciseDetailFragmentArgs(long exerciseId, boolean noAnim) {
    this.exerciseId = exerciseId;
    this.noAnim = noAnim;
  }

  /**
   * Other mask bits are ignored: mask 3 with noAnim true stores false, while mask 1 keeps true.
   */
  public ExerciseDetailFragmentArgs(long exerciseId, boolean noAnim, int defaultsMask) {
    // Bit 2 of the mask means noAnim takes its default, false.
    boolean resolvedNoAnim = (defaultsMask & 2) != 0 ? false : noAnim;
    this.exerciseId = exerciseId;
    this.noAnim = resolvedNoAnim;
  }

  /**
   * The key names must match those in ArgsFactory.create, or values written here are lost or
   * rejected when read back.
   */
  public final Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putLong("id", exerciseId);
    bundle.putBoolean("noanim", noAnim);
    return bundle;
  }

  @JvmStatic
  public static final ExerciseDetailFragmentArgs fromBundle(Bundle bundle) {
    return ArgsFactory.create(bundle);
  }

  @Override
  public boolean equals(Object object) {
    if(this == object) {
      return true;
    }

    if(object == null || getClass() != object.getClass()) {
      return false;
    }

    ExerciseDetailFragmentArgs that = (ExerciseDetailFragmentArgs) object;
    return exerciseId == that.exerciseId && noAnim == that.noAnim;
  }

  @Override
  public int hashCode() {
    // Folds the id the same way as Long.hashCode. For id 1 this gives 1, and with noAnim true the
    // result is 31 * 1 + 1 = 32.
    int result = (int) (exerciseId ^ (exerciseId >>> 32));
    result = 31 * result + (noAnim ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ExerciseDetailFragmentArgs(id=" + exerciseId + ", noanim=" + noAnim + ")";
  }

  public static final class ArgsFactory {
    @JvmStatic
    public static final ExerciseDetailFragmentArgs create(Bundle bundle) {
      boolean noAnim;
      // Only "id" is required, and the exception stops creation before any value is read.
      if (!BundleKeyChecker.hasArgument(bundle, "bundle", ExerciseDetailFragmentArgs.class, "id"))
         {
        throw new IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue");
      }
      long exerciseId = bundle.getLong("id");

      if (bundle.containsKey("noanim")) {
        noAnim = bundle.getBoolean("noanim");
      } else {
        noAnim = false;
      }

      return new ExerciseDetailFragmentArgs(exerciseId, noAnim);
    }
  }
}
