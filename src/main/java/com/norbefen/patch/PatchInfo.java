/*
 * Robust patch descriptor that also carries the app version the patch targets.
 */
package com.norbefen.patch;

import com.meituan.robust.Patch;

public class PatchInfo extends Patch {
    private int versionCode;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String resolveLocalPath(boolean isCache) {
        if (isCache) {
            return super.getLocalPath();
        } else {
            // When isCache is false, each ".jar" is removed; for example "p1.jar" becomes "p1".
            if (super.getLocalPath().contains(".jar")) {
                return super.getLocalPath().replaceAll(".jar", "");
            } else {
                return super.getLocalPath();
            }
        }
    }
}
