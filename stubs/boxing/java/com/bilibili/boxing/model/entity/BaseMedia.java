/*
 * Stand-in for Boxing's BaseMedia (com.bilibili.boxing.model.entity.BaseMedia), which no registry serves: one
 * picked file, by id and path.
 */
package com.bilibili.boxing.model.entity;

public class BaseMedia {
    private final String id;
    private final String path;

    public BaseMedia(String id, String path) {
        this.id = id;
        this.path = path;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
