/*
 * Holds the title and subtitle TextViews and the SwitchMaterial of a switch row as final fields;
 * the constructor takes the row's root View first.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

@SuppressWarnings("unused")
public final class SwitchRowBinding {
    public final TextView title;

    public final TextView subtitle;

    public final SwitchMaterial toggle;

    public SwitchRowBinding(View rootView, TextView title, TextView subtitle, SwitchMaterial toggle) {
        this.title = title;
        this.subtitle = subtitle;
        this.toggle = toggle;
    }

}
