/*
 * Response model whose data is a list of hot products, each with id, name, two thumbnail sizes,
 * sale and market prices, a sale count and extra image URLs.
 */
package com.norbefen.model.result;

import com.norbefen.api.BaseBean;

import java.util.List;

/**
 * @title: 提供热门产品列表
 */

public class HotProductModel extends BaseBean<List<HotProductModel.HotProduct>> {

    public static class HotProduct {
        public int ProductId;
        public String ProductName;
        public String ThumbnailUrl40;
        public String ThumbnailUrl220;
        public double SalePrice;
        public double MarketPrice;
        public int ShowSaleCounts;
        public String ImageUrl2;
        public String ImageUrl3;
        public String ImageUrl4;
        public String ImageUrl5;
    }
}
