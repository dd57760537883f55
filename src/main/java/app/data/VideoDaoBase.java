package app.data;

import androidx.activity.result.c_2;

public abstract class VideoDaoBase extends c_2 {
    /**
     * Adds only the abstract deleteAll; its constructor passes 2 to c_2.
     */
    public VideoDaoBase() {
        super(2);
    }

    /**
     * LocalVideoDao implements this by deleting every row of local_videos.
     */
    public abstract void deleteAll();
}
