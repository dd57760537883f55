/*
 * Holds the root, two MaterialButtons and a title TextView of a navigation bar layout, with two
 * constructors that accept the same views in different orders.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

@SuppressWarnings("unused")
public final class NavBarBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialButton leftButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton rightButton;

  /**
   * This overload is picked when the third argument is a TextView; the title sits between the two
   * buttons.
   */
  public NavBarBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton leftButton,
      @NonNull TextView title, @NonNull MaterialButton rightButton, @NonNull ConstraintLayout container,
      @NonNull MaterialToolbar toolbar) {
    this.root = root;
    this.leftButton = leftButton;
    this.title = title;
    this.rightButton = rightButton;
  }

  /**
   * This overload is picked when the third argument is a MaterialButton, which lets Java tell the
   * two constructors apart by type; the title comes fifth here.
   */
  public NavBarBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton leftButton,
      @NonNull MaterialButton rightButton, @NonNull ConstraintLayout container,
      @NonNull TextView title, @NonNull MaterialToolbar toolbar) {
    this.root = root;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.title = title;
  }
}
