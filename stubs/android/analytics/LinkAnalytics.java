// Stand-in for Firebase Analytics' dynamic-link logging (not served): counts the links opened.
package analytics;

import links.PendingLinkData;

public class LinkAnalytics {
    public static int linksOpened;

    public LinkAnalytics(PendingLinkData data) {
        if (data.link != null) linksOpened++;
    }
}
