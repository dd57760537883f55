// Stand-in for Firebase Dynamic Links' resolver (not served): the link is the launch intent's data URI, if any.
package dynamiclinks;

import android.content.Intent;

import links.PendingLinkData;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class IntentLinkResolver extends DynamicLinkResolver {
    @Override
    public Task<LinkData> resolveLink(final Intent intent) {
        if (intent == null || intent.getData() == null) return Tasks.forResult(null);
        return Tasks.forResult(new LinkData(new PendingLinkData(intent.getData())));
    }
}
