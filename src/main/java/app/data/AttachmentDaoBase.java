package app.data;

import androidx.activity.result.c_2;

public abstract class AttachmentDaoBase extends c_2 {
    /**
     * Adds only the abstract deleteAll; its constructor passes 2 to c_2.
     */
    public AttachmentDaoBase() {
        super(2);
    }

    /**
     * LocalAttachmentDao implements this by deleting every row of local_attachments.
     */
    public abstract void deleteAll();
}
