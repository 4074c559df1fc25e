/*
 * Holds one shared instance that collects Runnable tasks in a list and starts a worker thread,
 * built from this instance, when a task arrives and no worker is set.
 */
package com.alipay.apmobilesecuritysdk.g;

import java.util.LinkedList;

public final class b {
    private static b instance;
    Thread worker;
    LinkedList<Runnable> tasks;

    static {
        b.instance = new b();
    }

    public b() {
        super();
        this.worker = null;
        this.tasks = new LinkedList<Runnable>();
    }

    public static b a() {
        return b.instance;
    }

    // Queues the task and starts a worker thread if none is running
    public final synchronized void a(final Runnable task) {
        this.tasks.add(task);
        // The add and this null check run under the instance lock, so concurrent callers of this
        // method cannot both see null and start two threads.
        if (this.worker == null) {
            this.worker = new Thread(new c(this));
            this.worker.start();
        }
    }
}
