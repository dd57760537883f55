// Stand-in for Firebase Dynamic Links' pending link data (not served): the deep link a launch carries.
package links;

import android.net.Uri;

public class PendingLinkData {
    public final Uri link;
    public long timestamp;

    public PendingLinkData(Uri link) {
        this.link = link;
    }
}
