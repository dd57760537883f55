package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.view_provider_status (included in rf_fragment_program as provider_status). */
public final class ViewProviderStatusBinding {
    /** The root: shown when there are no plans. */
    @NonNull
    public final View presence;

    @NonNull
    public final TextView title;

    private ViewProviderStatusBinding(@NonNull View presence, @NonNull TextView title) {
        this.presence = presence;
        this.title = title;
    }

    @NonNull
    public View getRoot() {
        return presence;
    }

    @NonNull
    public static ViewProviderStatusBinding bind(@NonNull View root) {
        return new ViewProviderStatusBinding(root, root.findViewById(R.id.title));
    }
}
