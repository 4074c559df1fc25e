/*
 * Stand-in for Robust's PatchManipulate (com.meituan.robust.PatchManipulate), which no registry serves: the
 * app's own steps, which PatchExecutor runs: list the patches, make sure one is on disk, verify it.
 */
package com.meituan.robust;

import android.content.Context;

import java.util.List;

public abstract class PatchManipulate {

    protected abstract List<Patch> fetchPatchList(Context context);

    protected abstract boolean verifyPatch(Context context, Patch patch);

    protected abstract boolean ensurePatchExist(Patch patch);
}
