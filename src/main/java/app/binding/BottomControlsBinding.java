/*
 * Finds the bottom-control views inside an inflated layout and holds them for callers. bind walks
 * a fixed list of eight ids in order, casting each lookup to its expected widget class and
 * stopping at the first absent id with a NullPointerException that names it. Only when every
 * lookup succeeds is the root cast to ConstraintLayout and the constructor called. The back and
 * next buttons, the circular indicator, the inner controls layout and the toolbar are then exposed
 * as final fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lantalia.valtarel.nuffield.R;

@SuppressWarnings("unused")
public final class BottomControlsBinding {
    @NonNull
    public final MaterialButton backButton;

    @NonNull
    public final MaterialButton nextButton;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    /**
     * The layout found by id bottom_controls under the root; it is a separate view from the root
     * passed to the constructor.
     */
    @NonNull
    public final ConstraintLayout controlsLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Arguments are positional and arrive in the same order that bind looks them up, so reordering
     * the lookups means reordering this signature too.
     */
    public BottomControlsBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton backButton,
                                  @NonNull MaterialButton nextButton, @NonNull CircularProgressIndicator progressIndicator,
                                  @NonNull ConstraintLayout controlsLayout, @NonNull TextView footer, @NonNull FrameLayout fl,
                                  @NonNull ProgressBar progressBar, @NonNull MaterialToolbar toolbar) {
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.progressIndicator = progressIndicator;
        this.controlsLayout = controlsLayout;
        this.toolbar = toolbar;
    }

    public static BottomControlsBinding bind(View view) {
        // The id is kept in a local so the failure branch can turn it back into a resource name
        // for the message.
        int bottom_control_back = R.id.bottom_control_back;

        MaterialButton backButton;
        // The cast throws ClassCastException, rather than yielding null, if the id belongs to a
        // view of another class.
        backButton = (MaterialButton) view.findViewById(R.id.bottom_control_back);
        if (backButton == null) {
            // getResourceName returns the full package:type/entry form, so the message names the
            // exact id that was not found.
            String name = view.getResources().getResourceName(bottom_control_back);
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        int bottom_control_next = R.id.bottom_control_next;

        MaterialButton nextButton;
        nextButton = (MaterialButton) view.findViewById(R.id.bottom_control_next);
        if (nextButton == null) {
            String name = view.getResources().getResourceName(bottom_control_next);
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        int bottom_control_progress = R.id.bottom_control_progress;

        CircularProgressIndicator progressIndicator;
        progressIndicator = (CircularProgressIndicator) view.findViewById(R.id.bottom_control_progress);
        if (progressIndicator == null) {
            String name = view.getResources().getResourceName(bottom_control_progress);
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        int bottom_controls = R.id.bottom_controls;

        ConstraintLayout controlsLayout;
        controlsLayout = (ConstraintLayout) view.findViewById(R.id.bottom_controls);
        if (controlsLayout == null) {
            String name = view.getResources().getResourceName(bottom_controls);
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        int footer = R.id.footer;

        TextView textView;
        textView = (TextView) view.findViewById(R.id.footer);
        if (textView == null) {
            String name = view.getResources().getResourceName(footer);
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        // list_container comes from the platform's android.R, not the app's R, so this lookup
        // needs a view that uses the framework id.
        int fl = android.R.id.list_container;

        FrameLayout frameLayout;
        frameLayout = (FrameLayout) view.findViewById(android.R.id.list_container);
        if (frameLayout == null) {
            String name = view.getResources().getResourceName(fl);
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        // This int local holds the id; the ProgressBar itself is kept in progressBar1.
        int progressBar = R.id.progress;

        ProgressBar progressBar1;
        progressBar1 = (ProgressBar) view.findViewById(R.id.progress);
        if (progressBar1 == null) {
            String name = view.getResources().getResourceName(progressBar);
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        int toolbar = R.id.toolbar;

        MaterialToolbar materialToolbar;
        materialToolbar = (MaterialToolbar) view.findViewById(R.id.toolbar);
        if (materialToolbar == null) {
            String name = view.getResources().getResourceName(toolbar);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // Reached only after all eight lookups pass; the cast throws ClassCastException if the
        // view given to bind is not a ConstraintLayout.
        return new BottomControlsBinding((ConstraintLayout) view, backButton, nextButton, progressIndicator, controlsLayout,
                textView, frameLayout, progressBar1, materialToolbar);
    }
}
