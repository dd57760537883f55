/*
 * Holds a primary and a secondary TextView as final fields; the constructor takes the enclosing
 * root View first.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

@SuppressWarnings("unused")
public final class TextPairBinding {
    public final TextView primaryText;

    public final TextView secondaryText;

    public TextPairBinding(View rootView, TextView primaryText, TextView secondaryText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

}
