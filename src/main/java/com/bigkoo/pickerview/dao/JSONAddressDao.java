/*
 * Loads a province, city and county tree from the asset address.json and serves it to pickers as
 * nested lists plus id lookups. initData parses the asset on a new thread, then a() builds aligned
 * lists and SparseIntArray maps from each id to its position in its parent's list and to its
 * parent id. Lookups take a county id and climb parent ids to reach city and province positions.
 * One shared instance holds this state until clearData drops it.
 */
package com.bigkoo.pickerview.dao;

import android.content.Context;
import android.util.SparseIntArray;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class JSONAddressDao {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile JSONAddressDao i;
    //原始的省市县数据
    private List<JSONAreaModel> e;

    //省、市、县列表
    private ArrayList<AreaModel> f;
    /**
     * Indexes line up with f: g[p] holds province p's cities, and h[p][c] holds the counties of
     * city c.
     */
    private ArrayList<ArrayList<AreaModel>> g;
    private ArrayList<ArrayList<ArrayList<AreaModel>>> h;

    //编号 -> 所在列表中的索引(省、市、县)
    private SparseIntArray a;
    /**
     * b and c store a position within the parent's list, not a position across all cities or
     * counties.
     */
    private SparseIntArray b;
    private SparseIntArray c;
    //编号 -> 父级别编号
    private SparseIntArray d;

    public static final int PROVINCE = 1;
    public static final int CITY = 2;
    public static final int AREA = 3;

    private JSONAddressDao() {
    }

    /**
     * Throws if e isn't loaded. Each put overwrites, so an id repeated anywhere in the tree keeps
     * only its last position and parent; provinces get parent 0.
     */
    private void a() {
        if (e == null) {
            throw new IllegalStateException("请先调用initData初始化数据,放心不回重复初始化数据的!");
        }
        long time1 = System.currentTimeMillis();
        f = new ArrayList<>();
        g = new ArrayList<>();
        h = new ArrayList<>();
        a = new SparseIntArray();
        b = new SparseIntArray();
        c = new SparseIntArray();
        d = new SparseIntArray();

        for (int i = 0; i < e.size(); i++) {
            JSONAreaModel province = e.get(i);
            f.add(new AreaModel(province.name, province.id));
            g.add(new ArrayList<AreaModel>());
            h.add(new ArrayList<ArrayList<AreaModel>>());
            a.put(province.id, i);
            d.put(province.id, 0);

            // A province without cities still gets empty lists, which keeps g and h aligned with
            // f.
            if (province.city == null) {
                continue;
            }

            for (int j = 0; j < province.city.size(); j++) {
                JSONAreaModel.CityBean city = province.city.get(j);
                g.get(i).add(new AreaModel(city.name, city.id));
                h.get(i).add(new ArrayList<AreaModel>());
                b.put(city.id, j);
                d.put(city.id, province.id);
                if (city.county == null) {
                    continue;
                }

                for (int k = 0; k < city.county.size(); k++) {
                    JSONAreaModel.CityBean.CountyBean county = city.county.get(k);
                    h.get(i).get(j).add(new AreaModel(county.name, county.id));
                    c.put(county.id, k);
                    d.put(county.id, city.id);
                }

            }
        }

        Logger.d("查询耗时:" + (System.currentTimeMillis() - time1));
    }

    public static JSONAddressDao getInstance() {
        if (i == null) {
            synchronized (JSONAddressDao.class) {
                if (i == null) {
                    i = new JSONAddressDao();
                }
            }
        }
        return i;
    }

    /**
     * Nulls e so the next initData reloads; until then lookups throw NullPointerException. Lists
     * already returned by the getters are emptied too, since they are the same objects.
     */
    public void clearData() {
        Logger.d("数据库写入结果:", "清空内存中的数据");
        if (e != null) {
            e.clear();
            e = null;
        }
        if (a != null) {
            a.clear();
            a = null;
        }

        if (b != null) {
            b.clear();
            b = null;
        }

        if (c != null) {
            c.clear();
            c = null;
        }

        if (d != null) {
            d.clear();
            d = null;
        }

        if (f != null) {
            f.clear();
            f = null;
        }

        if (g != null) {
            g.clear();
            g = null;
        }

        if (h != null) {
            h.clear();
            h = null;
        }
    }

    /**
     * Treats regionId as a county id and returns the province, city and county names in that
     * order; SparseIntArray reads a missing id as 0.
     */
    public List<String> getAreaAllNameByRegionId(int regionId) {
        List<String> regionNames = new ArrayList<>();
        int provinceIndex = 0;
        int cityIndex;
        //编号按县级别处理,不加break,从省到市依次提取名称
        switch (PROVINCE) {
            // Example: with d mapping county 500 to 50 and 50 to 5, a[5]=2, b[50]=0 and c[500]=3,
            // the names come from f[2], g[2][0] and h[2][0][3].
            case PROVINCE:
                //获取父级别的父级别(省级别的编号)对应的索引
                provinceIndex = a.get(d.get(d.get(regionId)));
                regionNames.add(f.get(provinceIndex).name);
            case CITY:
                //根据父级别编号获取市级别的索引
                cityIndex = b.get(d.get(regionId));
                regionNames.add(g.get(provinceIndex).get(cityIndex).name);
                break;
            case AREA:
                cityIndex = 0;
                break;
            default:
                return regionNames;
        }

        int countyIndex = c.get(regionId);
        regionNames.add(h.get(provinceIndex).get(cityIndex).get(countyIndex).name);
        return regionNames;
    }

    /**
     * code is a county id: AREA uses it directly, CITY uses its parent and PROVINCE its
     * grandparent; any other level gives 0.
     */
    public int getDefaultIndex(int code, int level) {
        switch (level) {
            case AREA:
                return c.get(code);
            case CITY:
                return b.get(d.get(code));
            case PROVINCE:
                return a.get(d.get(d.get(code)));
        }

        return 0;
    }

    /**
     * Reads the asset with a single read sized by available() and decodes it as UTF-8; any failure
     * is printed and returns an empty string.
     */
    public String getFromAssets(Context context, String fileName) {
        String result;
        try {
            InputStream stream = context.getResources().getAssets().open(fileName);
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            result = new String(buffer, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            result = "";
        }
        return result;
    }

    /**
     * Returns the live county lists h, or null before loading finishes.
     */
    public ArrayList<ArrayList<ArrayList<AreaModel>>> getaData() {
        return h;
    }

    /**
     * Returns the live city lists g.
     */
    public ArrayList<ArrayList<AreaModel>> getcData() {
        return g;
    }

    /**
     * Returns the live province list f.
     */
    public ArrayList<AreaModel> getpData() {
        return f;
    }

    /**
     * Returns at once; the data is usable only after the thread finishes a(). Read or parse
     * failures are only logged and leave the maps null.
     */
    public void initData(final Context context) {
        if (e == null) {
            Logger.d("loadAddressArea加载地址数据库数据!");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String json = getFromAssets(context.getApplicationContext(), "address.json");
                        JSONAddressDao.this.e = JSON.parseArray(json, JSONAreaModel.class);
                        JSONAddressDao.this.a();
                    } catch (Exception e) {
                        Logger.d("read error读取地址数据出现异常:" + e);
                    }
                }
            }).start();
        } else {
            Logger.d("read error地址数据库已经加载完成!");
        }
    }

}
