package com.alipay.apmobilesecuritysdk.g;

import java.util.LinkedList;

public final class b_2 {
    private static b_2 a;
    Thread b;
    LinkedList<Runnable> c;

    static {
        b_2.a = new b_2();
    }

    public b_2() {
        super();
        this.b = null;
        this.c = new LinkedList<Runnable>();
    }

    public static b_2 a() {
        return b_2.a;
    }

    // Queues the task and starts a worker thread if none is running
    public final synchronized void a(final Runnable task) {
        this.c.add(task);
        if (this.b == null) {
            this.b = new Thread(new c(this));
            this.b.start();
        }
    }
}
