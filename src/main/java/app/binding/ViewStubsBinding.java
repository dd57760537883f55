/*
 * Holds five ViewStub placeholders of a card layout as final fields. The constructor receives them
 * at argument positions 2, 8, 9, 15 and 18, among eighteen views that also include a
 * PainLevelPicker and two CompletionViews.
 */
package app.binding;

import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valtarel.ui.exercise_complete.CompletionView;
import com.valtarel.ui.exercise_complete.PainLevelPicker;

@SuppressWarnings("unused")
public final class ViewStubsBinding {
  /**
   * A ViewStub inflates its layout only once: inflate replaces the stub in its parent, and a
   * second call throws IllegalStateException. Keep the inflated view instead of inflating through
   * this field again.
   */
  @NonNull
  public final ViewStub firstStub;

  @NonNull
  public final ViewStub secondStub;

  @NonNull
  public final ViewStub thirdStub;

  @NonNull
  public final ViewStub fourthStub;

  @NonNull
  public final ViewStub fifthStub;

  /**
   * Arguments are positional, and the stubs, like completionView and otherCompletionView, share
   * types with other arguments, so a swap still compiles.
   */
  public ViewStubsBinding(@NonNull MaterialCardView card, @NonNull ViewStub firstStub,
      @NonNull ConstraintLayout contentLayout, @NonNull TextInputLayout notesLayout,
      @NonNull TextInputEditText notesInput, @NonNull Flow flow,
      @NonNull Guideline guideline, @NonNull ViewStub secondStub,
      @NonNull ViewStub thirdStub, @NonNull ImageView iconView,
      @NonNull TextView titleView, @NonNull PainLevelPicker painPicker,
      @NonNull ConstraintLayout completionLayout, @NonNull CompletionView completionView,
      @NonNull ViewStub fourthStub, @NonNull CompletionView otherCompletionView,
      @NonNull TextView subtitleView, @NonNull ViewStub fifthStub) {
    this.firstStub = firstStub;
    this.secondStub = secondStub;
    this.thirdStub = thirdStub;
    this.fourthStub = fourthStub;
    this.fifthStub = fifthStub;
  }
}
