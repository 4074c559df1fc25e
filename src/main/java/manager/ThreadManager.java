/*
 * Lazily creates one shared pool of two fixed threads. The synchronized getter makes sure
 * concurrent first calls still create only one pool.
 */
package manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池: 执行耗时较长的后台任务
 */
public class ThreadManager {

    private static ExecutorService longLongPool;

    public static synchronized ExecutorService getLongLongPool() {
        if (longLongPool == null) {
            longLongPool = Executors.newFixedThreadPool(2);
        }
        return longLongPool;
    }
}
