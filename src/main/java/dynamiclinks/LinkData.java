/*
 * Wraps pending link data, first replacing a zero timestamp with the current time, then builds a
 * LinkAnalytics over it.
 */
package dynamiclinks;

import analytics.LinkAnalytics;

import links.PendingLinkData;

public class LinkData {

    public final PendingLinkData data;

    public LinkData(final PendingLinkData data) {
        if (0 == data.timestamp) {
            data.timestamp = System.currentTimeMillis();
        }

        this.data = data;

        new LinkAnalytics(this.data);
    }
}
