/*
 * Plain holder for an express tracking reply: code and message, plus a title and entries with
 * remark, zone and time.
 */
package com.norbefen.model.result;

import java.util.List;

public class ExpressModel {

    public String code;
    public DataBean data;
    public String message;

    public static class DataBean {
        public String title;
        public List<ExpressItem> result;
    }

    public static class ExpressItem {
        public String remark;
        public String zone;
        public String datetime;
    }
}
