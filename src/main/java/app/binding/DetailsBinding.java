/*
 * Declares a binding for a details layout whose only constructor takes a ConstraintLayout root
 * followed, in a fixed order, by six TextViews and three ImageViews.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

@SuppressWarnings("unused")
public final class DetailsBinding {
  public DetailsBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
      @NonNull TextView valueText, @NonNull ImageView leadingIcon, @NonNull TextView detailText,
      @NonNull ImageView middleIcon, @NonNull TextView captionText, @NonNull TextView noteText,
      @NonNull ImageView trailingIcon, @NonNull TextView footerText) {
  }
}
