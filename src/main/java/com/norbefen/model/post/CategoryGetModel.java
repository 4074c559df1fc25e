/*
 * Holds the query for listing goods by category or keyword: paging, sort field and direction, tags
 * and coupon. Callers page with getNextPage, restart with reset, pick a sort with setCurrentMode,
 * and turn the object into request parameters with toMap.
 */
package com.norbefen.model.post;

import java.util.HashMap;
import java.util.Map;

import utils.ReflectBeanUtils;

/**
 * 商品分类获取商品的时候 传递的实体
 * {"CategoryId":48,"CouponId":31,"PageIndex":1,"PageSize":20,"SortBy":"AddedDate","SortOrder":"DESC","Token":"xxx"}
 */

public class CategoryGetModel {
    public static final int DEFAULT_PAGE_SIZE = 20;
    public int cId;//查询的分类Id
    public int pageIndex = 1;//当前要查询的是第几页
    public int pageSize = DEFAULT_PAGE_SIZE;//默认一条显示多少条数据

    public String sortBy;//排序字段(AddedDate:按商品上架时间排 VistiCounts:商品访问次数)
    public String sortOrder;//(DESC:降序 ASC:升序)

    public String keyword;//关键字 用于商品搜索

    public String titleName;

    public String TagIds;//关联的标签IDS,多个逗号（,）隔开

    public String couponId;


    /**
     * Only advances the page; pageIndex starts at 1, so the first call asks for page 2.
     */
    public void getNextPage() {
        pageIndex++;
    }

    /**
     * Leaves cId, titleName, TagIds and couponId untouched, so the same category and filters carry
     * over into the restarted query.
     */
    public void reset() {
        pageIndex = 1;
        pageSize = DEFAULT_PAGE_SIZE;
        sortOrder = CategorySortOrder.ASC;
        sortBy = "";
        keyword = "";
    }


    /**
     * 商品排序字段
     */
    public interface CategorySortBy {
        String ADD_DATE = "AddedDate";
        String VIS_COUNTS = "VistiCounts";
        String SALE_COUNTS = "ShowSaleCounts";
        String SALE_PRICE = "SalePrice";
    }

    /**
     * 排序方式
     */
    public interface CategorySortOrder {
        String DESC = "desc";
        String ASC = "asc";
    }

    /**
     * 根据类型切换状态 切换查询的方式
     * 主要需求是：price 切换的时候 升降序切换
     * AddedDate	上架时间	降序
     * SalePrice	商品售价	按参数升序或降序
     * ShowSaleCounts	销售量	降序
     *
     * @param currentSortBy 排序的方式
     * @param isAsc         是否是升序排序
     */
    public void setCurrentMode(String currentSortBy, boolean isAsc) {
        // A null currentSortBy throws NullPointerException, and a value with no case here, such as
        // VIS_COUNTS, leaves sortBy and sortOrder unchanged. For example, ("SalePrice", false)
        // sets sortBy to SalePrice and sortOrder to desc; sales count and added date ignore isAsc
        // and always sort desc.
        switch (currentSortBy) {
            case CategorySortBy.SALE_PRICE:
                sortBy = CategorySortBy.SALE_PRICE;
                sortOrder = isAsc ? CategorySortOrder.ASC : CategorySortOrder.DESC;
                break;

            case CategorySortBy.SALE_COUNTS:
                sortBy = CategorySortBy.SALE_COUNTS;
                sortOrder = CategorySortOrder.DESC;
                break;
            case CategorySortBy.ADD_DATE:
                sortBy = CategorySortBy.ADD_DATE;
                sortOrder = CategorySortOrder.DESC;
                break;
        }
    }

    public Map<String, String> toMap(){
        Map<String, String> params = new HashMap<>();
        try{
            // If the reflection helper throws, the trace is printed and the empty map made above
            // is returned, so callers get no parameters rather than an exception.
            params = ReflectBeanUtils.objectToMap(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        return params;
    }
}
