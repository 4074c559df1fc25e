/*
 * Stand-in for Robust's PatchExecutor (com.meituan.robust.PatchExecutor), which no registry serves: a thread
 * that runs the app's PatchManipulate steps as upstream does (fetchPatchList, then for each patch
 * ensurePatchExist and verifyPatch) and reports each through the RobustCallBack. Loading a patch needs
 * Robust's compile-time instrumentation of the app and a dex class loader, neither of which is here, so
 * every verified patch is reported through logNotify as not loadable and onPatchApplied(false, patch).
 */
package com.meituan.robust;

import android.content.Context;

import java.util.List;

public class PatchExecutor extends Thread {
    protected final Context context;
    protected final PatchManipulate patchManipulate;
    protected final RobustCallBack robustCallBack;

    public PatchExecutor(Context context, PatchManipulate patchManipulate, RobustCallBack robustCallBack) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.patchManipulate = patchManipulate;
        this.robustCallBack = robustCallBack;
    }

    @Override
    public void run() {
        try {
            List<Patch> patches = patchManipulate.fetchPatchList(context);
            robustCallBack.onPatchListFetched(patches != null, true);
            if (patches == null) {
                return;
            }
            for (Patch patch : patches) {
                apply(patch);
            }
        } catch (Throwable t) {
            robustCallBack.exceptionNotify(t, "class:PatchExecutor,method:run");
        }
    }

    private void apply(Patch patch) {
        boolean exists = patchManipulate.ensurePatchExist(patch);
        robustCallBack.onPatchFetched(exists, true, patch);
        if (!exists) {
            return;
        }
        try {
            if (!patchManipulate.verifyPatch(context, patch)) {
                robustCallBack.logNotify("verifyPatch failure, patch md5 = " + patch.getMd5(),
                        "class:PatchExecutor method:patch");
            } else {
                robustCallBack.logNotify("patch " + patch.getTempPath()
                        + " not loaded: this build has no Robust instrumentation and loads no patch dex",
                        "class:PatchExecutor method:patch");
            }
        } catch (Throwable t) {
            robustCallBack.exceptionNotify(t, "class:PatchExecutor method:applyPatchList");
        }
        robustCallBack.onPatchApplied(false, patch);
    }
}
