/*
 * Gathers the eleven pain level entries of a picker, pain0 through pain10, into fields so the
 * picker can address each entry by its level. bind looks up all eleven ids once under root, which
 * is the host view the picker was merged into. The fields are exposed as they are, so the caller
 * decides how a chosen entry is marked or read.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.lantalia.valtarel.nuffield.R;
import com.valtarel.ui.exercise_complete.PainLevelItem;

/** View binding of R.layout.rf_view_pain_level_picker (a merge layout: the root is the parent it was inflated into). */
public final class RfViewPainLevelPickerBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final PainLevelItem pain0;

    @NonNull
    public final PainLevelItem pain1;

    /**
     * pain10 sits between pain1 and pain2 here, in the constructor and in bind alike, because the
     * members follow the text order of their names. Any change must keep that same order in both
     * places.
     */
    @NonNull
    public final PainLevelItem pain10;

    @NonNull
    public final PainLevelItem pain2;

    @NonNull
    public final PainLevelItem pain3;

    @NonNull
    public final PainLevelItem pain4;

    @NonNull
    public final PainLevelItem pain5;

    @NonNull
    public final PainLevelItem pain6;

    @NonNull
    public final PainLevelItem pain7;

    @NonNull
    public final PainLevelItem pain8;

    @NonNull
    public final PainLevelItem pain9;

    /**
     * All eleven parameters are positional and share one type, so the compiler cannot catch a
     * swapped pair. The order must match bind's lookups exactly.
     */
    private RfViewPainLevelPickerBinding(@NonNull View rootView, @NonNull PainLevelItem pain0, @NonNull PainLevelItem pain1, @NonNull PainLevelItem pain10, @NonNull PainLevelItem pain2, @NonNull PainLevelItem pain3, @NonNull PainLevelItem pain4, @NonNull PainLevelItem pain5, @NonNull PainLevelItem pain6, @NonNull PainLevelItem pain7, @NonNull PainLevelItem pain8, @NonNull PainLevelItem pain9) {
        this.rootView = rootView;
        this.pain0 = pain0;
        this.pain1 = pain1;
        this.pain10 = pain10;
        this.pain2 = pain2;
        this.pain3 = pain3;
        this.pain4 = pain4;
        this.pain5 = pain5;
        this.pain6 = pain6;
        this.pain7 = pain7;
        this.pain8 = pain8;
        this.pain9 = pain9;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfViewPainLevelPickerBinding bind(@NonNull View root) {
        return new RfViewPainLevelPickerBinding(root,
                root.findViewById(R.id.pain0),
                root.findViewById(R.id.pain1),
                root.findViewById(R.id.pain10),
                root.findViewById(R.id.pain2),
                root.findViewById(R.id.pain3),
                root.findViewById(R.id.pain4),
                root.findViewById(R.id.pain5),
                root.findViewById(R.id.pain6),
                root.findViewById(R.id.pain7),
                root.findViewById(R.id.pain8),
                root.findViewById(R.id.pain9));
    }
}
