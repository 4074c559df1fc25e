package com.norbefen.patch;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.norbefen.ShopTest;
import com.norbefen.api.ApiService;
import com.norbefen.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import utils.MD5Utils;

import static org.junit.Assert.assertArrayEquals;

public class RobustPatchManipulateTest extends ShopTest {

    /** The start fetches this version's patch; a kept copy with a wrong MD5 is downloaded again. */
    @Test
    public void thePatchOfThisVersionIsFetchedCheckedAndCopied() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File local = new File(context.getFilesDir(), "patch_1");
        Files.write(local.toPath(), "stale".getBytes());
        String list = new OkHttpClient().newCall(new Request.Builder().url(ApiService.PATCH_DOWNLOAD_URL).build()).execute().body().string();
        String md5 = JSON.parseArray(list).getJSONObject(0).getString("md5");

        Robolectric.buildActivity(MainActivity.class).setup();
        File copy = new File(context.getCacheDir(), "robust/patch");
        await(() -> copy.exists() && MD5Utils.verifyFileMd5Code(copy.getPath(), md5));
        assertArrayEquals(Files.readAllBytes(copy.toPath()), Files.readAllBytes(local.toPath()));
    }
}
