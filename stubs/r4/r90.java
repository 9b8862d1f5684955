// Stand-in (the ads service can't be had here): the ads background executors.
package r4;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class r90 {
    public static final Executor a = Executors.newCachedThreadPool();
    public static final Executor b = Executors.newSingleThreadExecutor();
}
