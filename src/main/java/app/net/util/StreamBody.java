package app.net.util;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * Every source() call returns the same source object, and contentLength() reports length as
 * given without checking it.
 */
public final class StreamBody extends ResponseBody {
    public final MediaType mediaType;
    public final long length;
    public final okio.BufferedSource source;

    public StreamBody(MediaType mediaType, long length, okio.BufferedSource source) {
        this.mediaType = mediaType;
        this.length = length;
        this.source = source;
    }

    @Override
    public final long contentLength() {
        return this.length;
    }

    @Override
    public final MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public final okio.BufferedSource source() {
        return this.source;
    }
}
