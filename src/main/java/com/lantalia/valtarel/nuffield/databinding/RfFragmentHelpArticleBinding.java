/*
 * Groups the help article screen's root, progress indicator, toolbar and web view as final
 * references. No lookups happen here: the public constructor takes views its caller has already
 * found.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/** View binding of R.layout.rf_fragment_help_article (the fragment looks its views up itself). */
public final class RfFragmentHelpArticleBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircularProgressIndicator progress;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final WebView webview;

    /**
     * The arguments are stored as given, so callers must pass non-null views from the same layout.
     */
    public RfFragmentHelpArticleBinding(@NonNull ConstraintLayout rootView, @NonNull CircularProgressIndicator progress,
            @NonNull MaterialToolbar toolbar, @NonNull WebView webview) {
        this.rootView = rootView;
        this.progress = progress;
        this.toolbar = toolbar;
        this.webview = webview;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
