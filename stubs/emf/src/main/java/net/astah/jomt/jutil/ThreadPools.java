// Stand-in for the maker's ThreadPools: the application's shared executor of daemon threads, written from how the importer calls it.
package net.astah.jomt.jutil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPools {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "astah-worker");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadPools() {
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
