/*
 * Creates threads that all carry the same fixed name and the daemon flag chosen at construction;
 * newThread only sets these two properties and does not start the thread.
 */
package app.net.util;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final boolean daemon;

    public NamedThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        String name = this.name;
        boolean daemon = this.daemon;
        x2.b_2.j(name, "$name");
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(daemon);
        return thread;
    }
}
