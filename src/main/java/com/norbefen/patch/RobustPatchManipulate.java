/*
 * Supplies Robust with patches for the running app. fetchPatchList downloads a JSON list from
 * PATCH_DOWNLOAD_URL and keeps entries whose versionCode matches the installed version. It places
 * each one under the files directory and makes sure the file is there. ensurePatchExist reuses a
 * local file whose MD5 matches and otherwise downloads it; verifyPatch checks the MD5 again and
 * copies the file to a temp path under the cache directory. Network calls are synchronous OkHttp
 * executes on the shared client, so the calling thread blocks.
 */
package com.norbefen.patch;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchManipulate;
import com.orhanobut.logger.Logger;
import com.norbefen.api.ApiClient;
import com.norbefen.api.ApiService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import utils.FileUtils;
import utils.MD5Utils;
import utils.PackageUtils;

public class RobustPatchManipulate extends PatchManipulate {

    /**
     * 下载补丁
     */
    private boolean downloadPatch(String sourceUrl, File targetFile) {
        try {
            // Blocks until the response arrives; a non-2xx status is logged with its body and
            // reported as false.
            Response response = ApiClient.getInstance().getOkHttpClient().newCall(new Request.Builder().url(sourceUrl).build()).execute();
            if (!response.isSuccessful()) {
                Logger.d("下载补丁: " + sourceUrl + " 失败" + response.body().string());
                return false;
            }
            InputStream inputStream = response.body().byteStream();
            // Any stale file is removed and missing parent directories are created before writing.
            targetFile.delete();
            if (targetFile.getParentFile() != null && !targetFile.getParentFile().exists()) {
                targetFile.getParentFile().mkdirs();
            }
            FileUtils.convertInputStreamToFile(inputStream, targetFile);
            Logger.d("下载补丁: " + targetFile + " 成功");
            return true;
        } catch (IOException e) {
            // I/O failures are printed and returned as false rather than thrown.
            e.printStackTrace();
            return false;
        }
    }

    public void copyFile(String filePathFrom, String filePathTo) throws IOException {
        // Copies in 1 KB chunks. A missing source throws RuntimeException, the target's parents
        // are created, and both streams close in nested finally blocks.
        File file = new File(filePathFrom);
        if (!file.exists()) {
            throw new RuntimeException("source patch does not exist ");
        }

        File fileTo = new File(filePathTo);
        if (!fileTo.getParentFile().exists()) {
            fileTo.getParentFile().mkdirs();
        }
        FileInputStream fileInputStream = new FileInputStream(file);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(fileTo);
            try {
                byte[] b = new byte[1024];
                int len;
                while ((len = fileInputStream.read(b)) > 0) {
                    fileOutputStream.write(b, 0, len);
                }
            } finally {
                fileOutputStream.close();
            }
        } finally {
            fileInputStream.close();
        }
    }

    @Override
    protected boolean ensurePatchExist(Patch patch) {
        File file = new File(patch.getLocalPath());
        if (!file.exists()) {
            Logger.d("本地补丁文件不存在,下载补丁~");
            return downloadPatch(patch.getUrl(), new File(patch.getLocalPath()));
        } else {
            // An existing file is kept only if its MD5 matches the patch's; otherwise it is
            // deleted and downloaded again.
            if (MD5Utils.verifyFileMd5Code(patch.getLocalPath(), patch.getMd5())) {
                Logger.d("本地补丁存在,并且md5值校验成功,直接使用~");
                return true;
            } else {
                Logger.d("本地补丁存在,md5值校验失败,删除重新下载~");
                file.delete();
                return downloadPatch(patch.getUrl(), new File(patch.getLocalPath()));
            }
        }
    }

    @Override
    protected List<Patch> fetchPatchList(Context context) {
        // 可以通过访问服务器获取补丁列表,
        List<Patch> runningPatchList = new ArrayList<>();

        File patchInfoFile = new File(context.getFilesDir(), "patchConfig.json");
        if (!patchInfoFile.getParentFile().exists()) {
            patchInfoFile.mkdirs();
        }
        try {
            Response response = ApiClient.getInstance().getOkHttpClient().newCall(new Request.Builder().url(ApiService.PATCH_DOWNLOAD_URL).build()).execute();
            if (!response.isSuccessful()) {
                Logger.d("下载失败~");
                return runningPatchList;
            }
            String patchListJSON = response.body().string();
            Logger.d("下载成功结果数据:" + patchListJSON);
            List<PatchInfo> patchinfos = JSON.parseArray(patchListJSON, PatchInfo.class);

            for (PatchInfo patch : patchinfos) {
                // The server-given name loses ".jar" and is placed under the files directory, e.g.
                // <filesDir>/p1.
                patch.setLocalPath(context.getFilesDir() + File.separator + patch.resolveLocalPath(false));
                // Only patches for the installed versionCode are returned. ensurePatchExist's
                // result is not checked, so the patch is added whether or not the download worked.
                if (patch.getVersionCode() == PackageUtils.getVersionCode()) {
                    //or you can just put the patch to runningPatchList if want to test it
                    ensurePatchExist(patch);
                    runningPatchList.add(patch);
                } else {
                    Logger.d("不存在当前版本的补丁~");
                }
            }

        } catch (Exception e) {
            // Any network or parse failure stops the loop and returns the patches collected so
            // far, possibly none.
            e.printStackTrace();
            Logger.d("解析patchConfig文件异常~");
        }
        return runningPatchList;
    }

    @Override
    protected boolean verifyPatch(Context context, Patch patch) {
        //放到patch模式下
        patch.setTempPath(context.getCacheDir() + File.separator + "robust" + File.separator + "patch");
        try {
            // A mismatched MD5 returns false. If copying to <cacheDir>/robust/patch fails, a
            // RuntimeException naming that path is thrown instead.
            if (!MD5Utils.verifyFileMd5Code(patch.getLocalPath(), patch.getMd5())) {
                Logger.d("补丁md5值校验失败~");
                return false;
            }
            copyFile(patch.getLocalPath(), patch.getTempPath());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("copy source patch to local patch error, no patch execute in path " + patch.getTempPath());
        }
    }
}
