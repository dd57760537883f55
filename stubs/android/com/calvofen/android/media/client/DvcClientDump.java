// Video SDK media client dump (missing from the SDK copy): the media engine's diagnostic dump, which the stand-in
// engine makes empty.
package com.calvofen.android.media.client;

import java.nio.ByteBuffer;

public class DvcClientDump {
    private ByteBuffer buffer;

    public DvcClientDump(long handle) {
        buffer = ByteBuffer.allocate(0);
    }

    public ByteBuffer buffer() {
        return buffer;
    }

    public void release() {
        buffer = null;
    }
}
