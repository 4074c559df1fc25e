/*
 * Tests patch handling against the local backend's patch list: starting MainActivity replaces a
 * stale local patch and copies it once its MD5 matches, and RobustPatchManipulate keeps only this
 * version's entry, reports a missing file for an unreachable one and refuses to copy one whose MD5
 * differs.
 */
package com.norbefen.patch;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.Patch;
import com.norbefen.ShopTest;
import com.norbefen.api.ApiService;
import com.norbefen.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import utils.MD5Utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RobustPatchManipulateTest extends ShopTest {

    /** The start fetches this version's patch; a kept copy with a wrong MD5 is downloaded again. */
    @Test
    public void thePatchOfThisVersionIsFetchedCheckedAndCopied() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File local = new File(context.getFilesDir(), "patch_1");
        // The stale content's MD5 differs from the listed one, so the kept copy can't pass.
        Files.write(local.toPath(), "stale".getBytes());
        String list = new OkHttpClient().newCall(new Request.Builder().url(ApiService.PATCH_DOWNLOAD_URL).build()).execute().body().string();
        // The expected MD5 is read from the list at PATCH_DOWNLOAD_URL.
        String md5 = JSON.parseArray(list).getJSONObject(0).getString("md5");

        Robolectric.buildActivity(MainActivity.class).setup();
        File copy = new File(context.getCacheDir(), "robust/patch");
        await(() -> copy.exists() && MD5Utils.verifyFileMd5Code(copy.getPath(), md5));
        // The cache copy and the file in filesDir must be byte-identical, showing the stale
        // content was replaced.
        assertArrayEquals(Files.readAllBytes(copy.toPath()), Files.readAllBytes(local.toPath()));
    }

    /** Another version's patch is not run, a patch that can't be fetched is missing, one unlike its MD5 isn't copied. */
    @Test
    public void onlyAWholePatchOfThisVersionIsUsed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Cloning the first entry makes the extra one differ only in versionCode 2 and its URL.
        JSONObject other = (JSONObject) backend.patches().getJSONObject(0).clone();
        other.put("versionCode", 2);
        other.put("url", ApiService.HOST + "uploads/patch_2.jar");
        backend.patches().add(other);
        RobustPatchManipulate manipulate = new RobustPatchManipulate();
        List<Patch> running = manipulate.fetchPatchList(context);
        assertEquals(1, running.size());

        PatchInfo missing = other.toJavaObject(PatchInfo.class);
        missing.setLocalPath(new File(context.getFilesDir(), "patch_2").getPath());
        assertFalse(manipulate.ensurePatchExist(missing));

        Patch patch = running.get(0);
        // The MD5 of "stale" can't match the downloaded file, so verifyPatch answers false and no
        // temp copy is left.
        patch.setMd5(MD5Utils.encode("stale"));
        assertTrue(manipulate.ensurePatchExist(patch));
        assertFalse(manipulate.verifyPatch(context, patch));
        assertFalse(new File(patch.getTempPath()).exists());
    }
}
