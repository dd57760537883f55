/*
 * Gives typed access to the main activity layout. inflate builds the view tree with no parent and
 * finds the bottom navigation bar once. getRoot returns the inflated root.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.activity_main. */
public final class ActivityMainBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNav;

    private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull BottomNavigationView bottomNav) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout_width and layout_height attributes are not applied
        // at this step.
        View root = inflater.inflate(R.layout.activity_main, null, false);
        // The cast requires the layout's root to be a ConstraintLayout; otherwise it throws
        // ClassCastException.
        return new ActivityMainBinding((ConstraintLayout) root, root.findViewById(R.id.bottom_nav));
    }
}
