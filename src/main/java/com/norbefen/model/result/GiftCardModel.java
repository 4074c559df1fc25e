/*
 * Result holding two lists, Gift and Shuff, whose entries share one shape: id, image, sale count,
 * ShowPrice and Price, creation time, row number, recommended flag and sale status. No behavior is
 * attached to either bean, and neither overrides equality.
 */
package com.norbefen.model.result;

import com.norbefen.api.BaseBean;

import java.util.List;

public class GiftCardModel extends BaseBean<GiftCardModel.DataBean> {

    public static class DataBean {
        public List<GiftBaseBeen> Gift;
        public List<ShuffBaseBeen> Shuff;


        public static class GiftBaseBeen {
            public int ID;
            public Object Img;
            public int SaleCounts;
            public int ShowPrice;
            public String CreatTime;
            public int Price;
            public int RowNumber;
            public boolean Recommend;
            public int SaleStatus;
        }

        public static class ShuffBaseBeen {
            public int ID;
            public Object Img;
            public int SaleCounts;
            public int ShowPrice;
            public String CreatTime;
            public int Price;
            public int RowNumber;
            public boolean Recommend;
            public int SaleStatus;
        }
    }

}
