package app.net.util;

import a8.q_2;

import n7.u_2;
import n7.y_2;

/**
 * Body over bytes[offset, offset + length). The array is kept by reference, so later writes to it
 * change the body's content.
 */
public final class ByteArrayBody extends y_2 {
    public final u_2 mediaType;
    public final int length;
    public final byte[] bytes;
    public final int offset;

    public ByteArrayBody(u_2 mediaType, int length, byte[] bytes, int offset) {
        this.mediaType = mediaType;
        this.length = length;
        this.bytes = bytes;
        this.offset = offset;
    }

    @Override
    public final long a() {
        // The int length is widened to long and must agree with the slice written in d.
        return this.length;
    }

    @Override
    public final u_2 b() {
        return this.mediaType;
    }

    @Override
    public final void d(a8.e_2 sink) {
        ((q_2) sink).c(this.bytes, this.offset, this.length);
    }
}
