/*
 * Stand-in for Meiqia's OnInitCallback (com.meiqia.core.callback.OnInitCallback, obfuscated com.meiqia.core.c.l),
 * which no registry serves: a(int, String) = onFailure(code, message), a(String) = onSuccess(clientId).
 */
package com.meiqia.core.c;

public interface l {
    void a(int code, String message);

    void a(String clientId);
}
