package app.net.util;

import n7.p;

public final class DefaultClientHolder implements p.b_2 {
    /**
     * Refers to the static p.a, so every holder shares one object.
     */
    public final p client = p.a;
}
