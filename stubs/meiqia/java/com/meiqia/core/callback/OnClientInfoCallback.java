/*
 * Stand-in for Meiqia's OnClientInfoCallback (com.meiqia.core.callback.OnClientInfoCallback), which no registry
 * serves.
 */
package com.meiqia.core.callback;

public interface OnClientInfoCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
