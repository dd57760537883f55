/*
 * Holds the ConstraintLayout root and the ImageView of an icon layout as final fields, set once
 * when constructed.
 */
package app.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

@SuppressWarnings("unused")
public final class IconLayout {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  public IconLayout(@NonNull ConstraintLayout root, @NonNull ImageView icon, int variant) {
    this.root = root;
    this.icon = icon;
  }
}
