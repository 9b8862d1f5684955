// Stand-in (the ads service can't be had here): the ads initialisation status.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public final class InitializationStatus {
    private final Map<String, String> states;

    /** Adapter name to state, "READY" or "NOT_READY". */
    public InitializationStatus(Map<String, String> states) {
        this.states = Map.copyOf(states);
    }

    public Map<String, String> getAdapterStatusMap() {
        return states;
    }

    @Override
    public String toString() {
        return "InitializationStatus" + states;
    }
}
