/*
 * Declares a binding for a card layout whose single constructor takes the MaterialCardView, its
 * content layout, six ParamView rows, image and text views and a CircularProgressIndicator.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.valtarel.ui.other.ParamView;

@SuppressWarnings("unused")
public final class ParamsCardBinding {
  /**
   * notesTextView and preparationTextView are typed ParamView, so callers must pass ParamView
   * instances in those positions despite the names.
   */
  public ParamsCardBinding(@NonNull MaterialCardView card,
      @NonNull ImageView button, @NonNull ConstraintLayout contentLayout,
      @NonNull ParamView valuesToolbar, @NonNull ParamView spinnerLayout,
      @NonNull ImageView iconView, @NonNull TextView titleView,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView subtitleView,
      @NonNull ParamView paramView, @NonNull ParamView extraParamView,
      @NonNull ParamView notesTextView, @NonNull ParamView preparationTextView,
      @NonNull TextView patientTextView) {
  }
}
