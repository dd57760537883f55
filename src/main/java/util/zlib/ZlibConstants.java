/*
 * Holds one fixed byte sequence, decoded once from hex when the class loads.
 */
package util.zlib;

import okio.ByteString;

public final class ZlibConstants {

    public static final ByteString SYNC_FLUSH_TRAILER = ByteString.decodeHex("000000ffff");
}
