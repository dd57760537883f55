/*
 * Declares a card binding with two constructors that take the same four views, differing only in
 * where the ImageView appears.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

@SuppressWarnings("unused")
public final class SimpleCardBinding {
  public SimpleCardBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull TextView subtitle) {
  }

  /**
   * The second argument's type, TextView here and ImageView above, is what lets Java choose
   * between the overloads.
   */
  public SimpleCardBinding(@NonNull ConstraintLayout root, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull ImageView icon) {
  }
}
