/*
 * Wraps a page of collected products with a helper that picks out the checked ones.
 */
package com.norbefen.model.result;

import com.norbefen.api.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class CollectionItemModel extends BaseBean<CollectionItemModel.CollectionItem> {

    public static class CollectionItem {
        public int TotalRecords;
        public List<CollectionProduct> Data;

        public ArrayList<CollectionProduct> getSelectedProductList(List<CollectionProduct> data) {

            // Reads the list passed in, not Data; returns the checked products in their order, or
            // an empty list for null input.
            ArrayList<CollectionProduct> collectionProducts = new ArrayList<>();

            if (null != data) {
                for (int i = 0; i < data.size(); i++) {
                    CollectionProduct collectionProduct = data.get(i);
                    if (collectionProduct.isCheck) {
                        collectionProducts.add(collectionProduct);
                    }
                }
            }

            return collectionProducts;
        }
    }
}
