/*
 * Stand-in for Meiqia's OnInitCallback (com.meiqia.core.callback.OnInitCallback), which no registry serves.
 */
package com.meiqia.core.callback;

public interface OnInitCallback {
    void onFailure(int code, String message);

    void onSuccess(String clientId);
}
