/*
 * Holds the TextView of a single-text layout as a final field set by the constructor.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

@SuppressWarnings("unused")
public final class SingleTextBinding {
  @NonNull
  public final TextView label;

  public SingleTextBinding(@NonNull ConstraintLayout root, @NonNull TextView label, int variant) {
    this.label = label;
  }
}
