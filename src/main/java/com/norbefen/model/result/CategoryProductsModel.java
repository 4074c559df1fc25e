/*
 * Plain result for a category's product listing: RecordCount plus the ProductModel list, with a
 * toString that prints both.
 */
package com.norbefen.model.result;

import com.norbefen.api.BaseBean;

import java.util.List;

/**
 * 分类下的商品列表
 */
public class CategoryProductsModel extends BaseBean<CategoryProductsModel.CategoryResult> {

    public static class CategoryResult {
        public int RecordCount;
        public List<ProductModel> List;

        @Override
        public String toString() {
            return "CategoryResult{" +
                    "RecordCount=" + RecordCount +
                    ", List=" + List +
                    '}';
        }
    }
}
