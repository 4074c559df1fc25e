/*
 * Wraps an image upload reply; getFullImgUrl joins server and path as they are, so "a/" plus
 * "b.jpg" gives "a/b.jpg".
 */
package com.norbefen.model.result;

import com.norbefen.api.BaseBean;

public class UploadImgModel extends BaseBean<UploadImgModel.UploadImg>{
    public static class UploadImg {
        public String img;
        public String imgServer;
        public String imgUrl;

        public String getFullImgUrl() {
            return imgServer + imgUrl;
        }
    }
}
