package com.norbefen.model.result;

import com.norbefen.api.BaseBean;

import java.util.List;

/**
 * The payload is the list itself, not an object that wraps a list.
 */
public class SearchRecommendModel extends BaseBean<List<SearchRecommendModel.SearchRecommend>> {
    public static class SearchRecommend {

        public int ID;
        public String Name;
    }
}
