/*
 * Plain holder for a shared page's title, link, image and text; all fields default to null.
 */
package com.norbefen.model.other;

/**
 * h5页面分享出去的时候的信息类
 */

public class H5ShareInfo {
    public String title;
    public String url;
    public String image;
    public String content;
}
