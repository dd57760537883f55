/*
 * Wraps six different layouts in one type. Each constructor takes a distinct sequence of view
 * classes and records which one was used in variant, from 0 to 5. Because one field holds a
 * different widget class per variant, the five view fields are typed Object, and callers must read
 * variant before casting them. Every constructor assigns all seven final fields, as the compiler
 * requires.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

@SuppressWarnings("unused")
public final class StatusLayout {
  // Identifies which of the layouts sharing this class was bound.
  public final int variant;

  @NonNull
  public final ConstraintLayout root;

  /**
   * Its class depends on variant: MaterialButton for 0, 1 and 3, ImageView for 2, and
   * MaterialCardView for 4 and 5.
   */
  @NonNull
  public final Object actionView;

  /**
   * Holds a MaterialButton for 0 and 3, a RecyclerView for 1, a ProgressBar for 2 and an ImageView
   * for 4 and 5.
   */
  @NonNull
  public final Object statusView;

  /**
   * A TextView in every variant except 3, where it holds a RecyclerView.
   */
  @NonNull
  public final Object titleView;

  /**
   * A TextView except in variants 1 and 3, where it is a ConstraintLayout.
   */
  @NonNull
  public final Object subtitleView;

  /**
   * Holds a ScrollView for 0, a MaterialToolbar for 1 and 3, a TextView for 2, an ImageView for 4
   * and a MaterialCardView for 5.
   */
  @NonNull
  public final Object containerView;

  public StatusLayout(@NonNull ConstraintLayout root, @NonNull ImageView actionView,
      @NonNull ProgressBar statusView, @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull TextView containerView) {
    this.variant = 2;
    this.root = root;
    this.actionView = actionView;
    this.statusView = statusView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.containerView = containerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  public StatusLayout(@NonNull ConstraintLayout root, @NonNull TextView titleView,
      @NonNull MaterialButton actionView, @NonNull MaterialButton statusView,
      @NonNull ScrollView containerView, @NonNull TextView subtitleView) {
    this.variant = 0;
    this.root = root;
    this.titleView = titleView;
    this.actionView = actionView;
    this.statusView = statusView;
    this.containerView = containerView;
    this.subtitleView = subtitleView;
  }

  /**
   * Variant 4. The root arrives fourth, after three views, and this overload is chosen when a
   * MaterialCardView and then an ImageView come first.
   */
  public StatusLayout(@NonNull MaterialCardView actionView, @NonNull ImageView statusView,
      @NonNull ImageView containerView, @NonNull ConstraintLayout root, @NonNull TextView titleView,
      @NonNull TextView subtitleView) {
    this.variant = 4;
    this.actionView = actionView;
    this.statusView = statusView;
    this.containerView = containerView;
    this.root = root;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  /**
   * Variant 5. It also starts with a MaterialCardView but differs from variant 4 at the second
   * argument, a ConstraintLayout.
   */
  public StatusLayout(@NonNull MaterialCardView actionView, @NonNull ConstraintLayout root,
      @NonNull ImageView statusView, @NonNull TextView titleView,
      @NonNull MaterialCardView containerView, @NonNull TextView subtitleView) {
    this.variant = 5;
    this.actionView = actionView;
    this.root = root;
    this.statusView = statusView;
    this.titleView = titleView;
    this.containerView = containerView;
    this.subtitleView = subtitleView;
  }

  public StatusLayout(@NonNull ConstraintLayout root, @NonNull RecyclerView titleView,
      @NonNull MaterialButton actionView, @NonNull MaterialButton statusView,
      @NonNull ConstraintLayout subtitleView, @NonNull MaterialToolbar containerView) {
    this.variant = 3;
    this.root = root;
    this.titleView = titleView;
    this.actionView = actionView;
    this.statusView = statusView;
    this.subtitleView = subtitleView;
    this.containerView = containerView;
  }

  public StatusLayout(@NonNull ConstraintLayout root, @NonNull MaterialButton actionView,
      @NonNull ConstraintLayout subtitleView, @NonNull TextView titleView,
      @NonNull RecyclerView statusView, @NonNull MaterialToolbar containerView) {
    this.variant = 1;
    this.root = root;
    this.actionView = actionView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.statusView = statusView;
    this.containerView = containerView;
  }
}
