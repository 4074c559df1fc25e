/*
 * Stand-in for Boxing's IBoxingCallback (obfuscated com.bilibili.boxing.a.a_2), which no registry serves: how an
 * image loader reports a full-size load. a(Throwable) = onFail, a() = onSuccess.
 */
package com.bilibili.boxing.a;

public interface a_2 {
    void a();

    void a(Throwable t);
}
