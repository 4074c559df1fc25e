/*
 * Stand-in for Meiqia's OnClientInfoCallback (com.meiqia.core.callback.OnClientInfoCallback, obfuscated
 * com.meiqia.core.c.b_2), which no registry serves: a() = onSuccess(), a(int, String) = onFailure(code, message).
 */
package com.meiqia.core.c;

public interface b_2 {
    void a();

    void a(int code, String message);
}
