package util.zlib;

import okio.ByteString;

public final class ZlibConstants {

    /**
     * Built once when the class loads and shared by every user.
     */
    public static final ByteString SYNC_FLUSH_TRAILER = ByteString.v.b("000000ffff");
}
