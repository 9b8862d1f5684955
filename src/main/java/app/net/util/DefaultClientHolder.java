package app.net.util;

import okhttp3.EventListener;

public final class DefaultClientHolder implements EventListener.Factory {
    /**
     * Refers to the static EventListener.NONE, so every holder shares one object.
     */
    public final EventListener client = EventListener.NONE;

    @Override
    public EventListener create(okhttp3.Call call) {
        return client;
    }
}
