/*
 * Inflates the splash layout and keeps its root and logo image together. Unlike the bind-style
 * bindings, inflate creates the view hierarchy itself and then resolves the logo from the returned
 * view.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_fragment_splash. */
public final class RfFragmentSplashBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView splashLogo;

    private RfFragmentSplashBinding(@NonNull View rootView, @NonNull ImageView splashLogo) {
        this.rootView = rootView;
        this.splashLogo = splashLogo;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfFragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true and parent is non-null, LayoutInflater returns parent
        // instead of the layout's own root. Both getRoot and the logo lookup then work from the
        // parent.
        View root = inflater.inflate(R.layout.rf_fragment_splash, parent, attachToParent);
        return new RfFragmentSplashBinding(root, root.findViewById(R.id.splash_logo));
    }
}
