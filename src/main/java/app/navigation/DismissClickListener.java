/*
 * Shared stateless listener that dismisses whichever dialog it is attached to, whatever button was
 * pressed.
 */
package app.navigation;

import android.content.DialogInterface;

/**
 * 作用 无论如何都让 自身消失.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();
    @Override
    public final  void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
