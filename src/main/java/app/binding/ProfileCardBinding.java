/*
 * Holds the avatar image, the name and subtitle TextViews and an inner ConstraintLayout of a card
 * layout as final fields. The constructor takes the outer MaterialCardView first and the root
 * layout third.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

@SuppressWarnings("unused")
public final class ProfileCardBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView subtitle;

  public ProfileCardBinding(@NonNull MaterialCardView card,
      @NonNull ImageView avatar, @NonNull ConstraintLayout root,
      @NonNull TextView name, @NonNull TextView subtitle, int variant) {
    this.avatar = avatar;
    this.root = root;
    this.name = name;
    this.subtitle = subtitle;
  }
}
