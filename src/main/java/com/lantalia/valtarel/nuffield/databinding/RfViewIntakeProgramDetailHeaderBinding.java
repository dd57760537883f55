/*
 * Wraps an inflated program detail header and exposes its five text views as fields, so callers
 * fill them without lookups of their own. Only bind creates it. The private constructor resolves
 * each view by id under the given root once, so later access is a plain field read. Each lookup
 * searches the root and then its descendants, and the first view carrying the id is the one kept.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_view_intake_program_detail_header. */
public final class RfViewIntakeProgramDetailHeaderBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView duration;
    @NonNull
    public final TextView exercises;
    @NonNull
    public final TextView equipmentList;
    @NonNull
    public final TextView description;

    private RfViewIntakeProgramDetailHeaderBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.title = rootView.findViewById(R.id.title);
        this.duration = rootView.findViewById(R.id.duration);
        this.exercises = rootView.findViewById(R.id.exercises);
        this.equipmentList = rootView.findViewById(R.id.equipment_list);
        this.description = rootView.findViewById(R.id.description);
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfViewIntakeProgramDetailHeaderBinding bind(@NonNull View rootView) {
        return new RfViewIntakeProgramDetailHeaderBinding(rootView);
    }
}
