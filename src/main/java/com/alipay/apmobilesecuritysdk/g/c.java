package com.alipay.apmobilesecuritysdk.g;

/**
 * Runs each task outside the lock so other threads can queue work while one runs.
 */
final class c implements Runnable {
    final b a;

    c(final b taskQueue) {
        super();
        this.a = taskQueue;
    }

    // Runs queued tasks until the queue is empty, then clears the worker reference; the queue is read and the
    // reference cleared under the queue's lock, so a task queued meanwhile starts a new worker. A task that
    // throws doesn't stop the ones after it.
    @Override
    public final void run() {
        // Priority 0 is the default, so tasks don't take on the priority of the thread that
        // started the worker.
        android.os.Process.setThreadPriority(0);
        while (true) {
            final Runnable runnable;
            synchronized (this.a) {
                runnable = this.a.tasks.pollFirst();
                if (runnable == null) {
                    this.a.worker = null;
                    return;
                }
            }
            try {
                runnable.run();
            } catch (Exception e) {
            }
        }
    }
}
