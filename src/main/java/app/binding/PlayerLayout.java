package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Holds the two views every player layout shares; variant is stored exactly as passed, with no
 * range check.
 */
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
}
