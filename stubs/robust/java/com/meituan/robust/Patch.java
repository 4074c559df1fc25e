/*
 * Stand-in for Robust's Patch (com.meituan.robust.Patch), which no registry serves: one hot-fix patch, a
 * bean (fastjson fills it from the patch list) with where it is fetched from, its checksum, where it is kept
 * and where the verified copy is loaded from.
 */
package com.meituan.robust;

public class Patch {
    private String url;
    private String md5;
    private String localPath;
    private String tempPath;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getTempPath() {
        return tempPath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }
}
