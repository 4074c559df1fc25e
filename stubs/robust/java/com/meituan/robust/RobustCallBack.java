/*
 * Stand-in for Robust's RobustCallBack (com.meituan.robust.RobustCallBack), which no registry serves: what
 * PatchExecutor reports while it works.
 */
package com.meituan.robust;

public interface RobustCallBack {
    void onPatchListFetched(boolean result, boolean isNet);

    void onPatchFetched(boolean result, boolean isNet, Patch patch);

    void onPatchApplied(boolean result, Patch patch);

    void logNotify(String log, String where);

    void exceptionNotify(Throwable throwable, String where);
}
