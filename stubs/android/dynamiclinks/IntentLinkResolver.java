// Stand-in for Firebase Dynamic Links' resolver (not served): the link is the launch intent's data URI, if any.
package dynamiclinks;

import android.content.Intent;

import links.PendingLinkData;
import tasks.Task2;

public class IntentLinkResolver extends DynamicLinkResolver {
    @Override
    public Task2<LinkData> resolveLink(final Intent intent) {
        if (intent == null || intent.getData() == null) return Task2.forResult(null);
        return Task2.forResult(new LinkData(new PendingLinkData(intent.getData())));
    }
}
