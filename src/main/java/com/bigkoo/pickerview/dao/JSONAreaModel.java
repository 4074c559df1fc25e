/*
 * Plain data tree of one province, its cities and each city's counties; every level holds an
 * integer id and a name.
 */
package com.bigkoo.pickerview.dao;

import java.util.List;

/**
 * assets/address.json 中的一个省, 包含市和县
 */
public class JSONAreaModel {
    public int id;
    public String name;
    public List<CityBean> city;

    public static class CityBean {
        public int id;
        public String name;
        public List<CountyBean> county;

        public static class CountyBean {
            public int id;
            public String name;
        }
    }
}
