package app.net.util;

import n7.b0_2;
import n7.u_2;

/**
 * Every g() call returns the same source object, and c() reports length as given without checking
 * it.
 */
public final class StreamBody extends b0_2 {
    public final u_2 mediaType;
    public final long length;
    public final a8.f_2 source;

    public StreamBody(u_2 mediaType, long length, a8.f_2 source) {
        this.mediaType = mediaType;
        this.length = length;
        this.source = source;
    }

    @Override
    public final long c() {
        return this.length;
    }

    @Override
    public final u_2 e() {
        return this.mediaType;
    }

    @Override
    public final a8.f_2 g() {
        return this.source;
    }
}
