package sconnect.topshare.live.ThreadPool;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide executors for background work. Light-weight tasks (e.g. pre-caching one video) run
 * on a pool of one thread per CPU core; queued tasks wait in an unbounded queue. The threads are
 * daemons, so they never keep the process alive on their own.
 */
public class DefaultExecutorSupplier {
    private static DefaultExecutorSupplier instance;

    private final ThreadPoolExecutor forLightWeightBackgroundTasks;

    private DefaultExecutorSupplier() {
        int numberOfCores = Runtime.getRuntime().availableProcessors();
        forLightWeightBackgroundTasks = new ThreadPoolExecutor(numberOfCores, numberOfCores,
                60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable runnable) {
                        Thread thread = new Thread(runnable, "light-weight-task");
                        thread.setDaemon(true);
                        return thread;
                    }
                });
    }

    public static synchronized DefaultExecutorSupplier getInstance() {
        if (instance == null) {
            instance = new DefaultExecutorSupplier();
        }
        return instance;
    }

    /**
     * A ThreadPoolExecutor, so callers can also purge() the tasks still queued.
     */
    public ThreadPoolExecutor forLightWeightBackgroundTasks() {
        return forLightWeightBackgroundTasks;
    }
}
