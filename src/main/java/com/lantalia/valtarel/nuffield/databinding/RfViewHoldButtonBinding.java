/*
 * Holds a hold button's counter text and its hold and stop image buttons alongside a root view.
 * There is no bind or inflate here: the public constructor takes views the caller has already
 * found.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

/** View binding of R.layout.rf_view_hold_button (a merge layout: ViewHoldButton looks its views up itself). */
public final class RfViewHoldButtonBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView counter;

    @NonNull
    public final ImageButton holdIcon;

    @NonNull
    public final ImageButton stopIcon;

    /**
     * Performs no lookup or check and stores each argument exactly as given.
     */
    public RfViewHoldButtonBinding(@NonNull View rootView, @NonNull TextView counter, @NonNull ImageButton holdIcon,
            @NonNull ImageButton stopIcon) {
        this.rootView = rootView;
        this.counter = counter;
        this.holdIcon = holdIcon;
        this.stopIcon = stopIcon;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }
}
