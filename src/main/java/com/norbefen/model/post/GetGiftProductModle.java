/*
 * Request body for paging the gift items of a gift activity; the constructor stores the page
 * index, page size and token as given.
 */
package com.norbefen.model.post;

/**
 * 获取有礼活动中礼品相关信息
 */

public class GetGiftProductModle {

    /**
     * pageIndex : 1
     * pageSize : 20
     * Token : xxx
     */

    public String pageIndex;
    public String pageSize;
    public String Token;

    public GetGiftProductModle(String pageIndex, String pageSize, String Token) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.Token = Token;
    }
}
