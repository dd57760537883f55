/*
 * Pairs a buffer with a raw deflate engine. In mode 1, an Inflater reads from the buffer through
 * an InflaterSource; in any other mode, a Deflater writes through okio's DeflaterSink into the
 * buffer. zlib and stream hold the engine and its wrapper as Object, so close casts them back
 * according to mode.
 */
package util.zlib;

import bufferio.Buffer;
import bufferio.BufferedSource;
import bufferio.InflaterSource;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import okio.DeflaterSink;

public final class ZlibCodec implements Closeable {
    public final int mode;
    public final Buffer buffer;
    public final Object zlib;
    public final Object stream;
    public final boolean flag;

    // Mode 1 inflates; any other mode deflates.
    public ZlibCodec(boolean flag, int mode) {
        this.mode = mode;
        if (mode == 1) {
            Buffer source = new Buffer();
            this.buffer = source;
            // True means raw deflate data with no zlib header or checksum, matching the deflater
            // below.
            Inflater inflater = new Inflater(true);
            this.zlib = inflater;
            this.stream = new InflaterSource((BufferedSource) source, inflater);
            this.flag = flag;
        } else {
            this.flag = flag;
            Buffer source = new Buffer();
            this.buffer = source;
            // Level -1 is Deflater.DEFAULT_COMPRESSION, and nowrap true again drops the zlib
            // header and checksum.
            Deflater deflater = new Deflater(-1, true);
            this.zlib = deflater;
            this.stream = new DeflaterSink(source, deflater);
        }
    }

    // Mode 1 closes the inflater source; every other mode closes the deflater sink.
    @Override
    public void close() throws IOException {
        if (this.mode != 1)
            ((DeflaterSink) this.stream).close();
        else
            ((InflaterSource) this.stream).close();
    }
}
