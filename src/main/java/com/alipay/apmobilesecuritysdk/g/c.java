package com.alipay.apmobilesecuritysdk.g;

final class c implements Runnable {
    final b_2 a;

    c(final b_2 taskQueue) {
        super();
        this.a = taskQueue;
    }

    // Runs queued tasks until the queue is empty, then clears the worker reference
    @Override
    public final void run() {
        try {
            android.os.Process.setThreadPriority(0);
            while (!this.a.c.isEmpty()) {
                final Runnable runnable = this.a.c.pollFirst();
                if (runnable != null) {
                    runnable.run();
                }
            }
        } catch (Exception e) {
        } finally {
            this.a.b = null;
        }
    }
}
