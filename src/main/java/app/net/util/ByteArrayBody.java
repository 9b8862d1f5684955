/*
 * Exposes a slice of a byte array as an OkHttp request body: contentType returns the stored media
 * type, contentLength returns length, and writeTo sends length bytes starting at offset.
 */
package app.net.util;

import okio.BufferedSink;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class ByteArrayBody extends RequestBody {
    public final MediaType mediaType;
    public final int length;
    public final byte[] bytes;
    public final int offset;

    public ByteArrayBody(MediaType mediaType, int length, byte[] bytes, int offset) {
        this.mediaType = mediaType;
        this.length = length;
        this.bytes = bytes;
        this.offset = offset;
    }

    @Override
    public final long contentLength() {
        // The int length is widened to long and must agree with the slice written in writeTo.
        return this.length;
    }

    @Override
    public final MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public final void writeTo(BufferedSink sink) throws java.io.IOException {
        // The array is kept by reference, so edits to it before writeTo runs change what is sent.
        sink.write(this.bytes, this.offset, this.length);
    }
}
