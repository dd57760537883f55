package ui.apaconsent.listeners;

import android.net.Uri;

/** Contenitore per un Uri. */
public final class UriHolder {
    /**
     * This starts null, and anyone holding the reference can replace it.
     */
    public Uri uri;
}
