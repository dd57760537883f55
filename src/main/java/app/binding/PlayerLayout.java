/*
 * Inflates R.layout.player_layout and wraps its ConstraintLayout root together with the view whose
 * id is player. Both inflate overloads end in the constructor with variant 0.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.lantalia.valtarel.nuffield.R;

@SuppressWarnings("unused")
public final class PlayerLayout {
  // Identifies which of the layouts sharing this class was bound.
  public final int variant;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PlayerView player;

  public PlayerLayout(@NonNull ConstraintLayout root, @NonNull PlayerView player, int variant) {
    this.variant = variant;
    this.root = root;
    this.player = player;
  }

  /** Binds R.layout.player_layout, the player screen's layout (variant 0). */
  @NonNull
  public static PlayerLayout inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so root layout attributes that depend on a parent are not resolved
    // during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLayout inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which the cast relies on.
    ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.player_layout, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null when attachToParent is
    // true, or this throws NullPointerException.
    if (attachToParent) parent.addView(root);
    return new PlayerLayout(root, root.findViewById(R.id.player), 0);
  }
}
