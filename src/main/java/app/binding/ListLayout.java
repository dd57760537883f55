package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.lantalia.valtarel.nuffield.R;

/**
 * Binding for layouts that share a root, a list and a toolbar; variant is stored as passed,
 * unchecked.
 */
@SuppressWarnings("unused")
public final class ListLayout {
  // Identifies which of the layouts sharing this class was bound.
  public final int variant;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialToolbar toolbar;

  public ListLayout(@NonNull ConstraintLayout root, @NonNull RecyclerView list,
      @NonNull MaterialToolbar toolbar, int variant) {
    this.variant = variant;
    this.root = root;
    this.list = list;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same root field, for callers that expect a getter.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Binds a layout whose root is a ConstraintLayout holding a list with id recycler and a toolbar with id toolbar
   * (variant 0).
   */
  @NonNull
  public static ListLayout bind(@NonNull View root) {
    return new ListLayout((ConstraintLayout) root, root.findViewById(R.id.recycler), root.findViewById(R.id.toolbar), 0);
  }
}
