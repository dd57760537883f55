/*
 * Holds the icon, the label and an inner ConstraintLayout of a card-based layout as final fields.
 * The constructor takes the outer MaterialCardView first, so the root field is filled from the
 * third argument, not from the card.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

@SuppressWarnings("unused")
public final class LabeledIconBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView label;

  public LabeledIconBinding(@NonNull MaterialCardView card,
      @NonNull ImageView icon, @NonNull ConstraintLayout root,
      @NonNull TextView label, int variant) {
    this.icon = icon;
    this.root = root;
    this.label = label;
  }
}
