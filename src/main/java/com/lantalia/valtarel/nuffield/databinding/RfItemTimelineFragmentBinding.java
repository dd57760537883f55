/*
 * Holds the views of one timeline row: day and date labels, a content text and a dot marker. bind
 * looks up all four children under the given row root and hands them to the private constructor,
 * which only stores them.
 */
package com.lantalia.valtarel.nuffield.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lantalia.valtarel.nuffield.R;

/** View binding of R.layout.rf_item_timeline_fragment. */
public final class RfItemTimelineFragmentBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView dayLabel;

    @NonNull
    public final TextView dateLabel;

    @NonNull
    public final TextView content;

    @NonNull
    public final View dot;

    private RfItemTimelineFragmentBinding(@NonNull View rootView, @NonNull TextView dayLabel, @NonNull TextView dateLabel, @NonNull TextView content, @NonNull View dot) {
        this.rootView = rootView;
        this.dayLabel = dayLabel;
        this.dateLabel = dateLabel;
        this.content = content;
        this.dot = dot;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RfItemTimelineFragmentBinding bind(@NonNull View root) {
        // Arguments follow the constructor's parameter order. The dot is typed as a plain View, so
        // any view class under that id is accepted.
        return new RfItemTimelineFragmentBinding(root,
                root.findViewById(R.id.day_label),
                root.findViewById(R.id.date_label),
                root.findViewById(R.id.content),
                root.findViewById(R.id.dot));
    }
}
