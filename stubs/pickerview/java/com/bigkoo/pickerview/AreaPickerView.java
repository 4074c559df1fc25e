/*
 * Stand-in for the app's fork of Android-PickerView's three-level area picker, which no registry serves. Its data
 * are the repo-held JSONAddressDao's provinces, cities and counties (loaded by JSONAddressDao.initData; if they are
 * not loaded yet the picker asks for them and shows empty lists). Shown, it sets three ListViews side by side,
 * tagged PROVINCE_TAG, CITY_TAG and COUNTY_TAG: a click on a province or a city selects it and fills the next
 * list; a click on a county, or "确定", picks the selection: the picker closes and the listener
 * (OptionsPickerView.OnOptionsSelectListener) gets province, city and county, the county being AreaModel("", 0)
 * where a city has none. A test picks with listView.performItemClick(null, i, i) on each list in turn.
 * setRegionId preselects the area of that region id (its boolean is kept, no effect here).
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bigkoo.pickerview.dao.AreaModel;
import com.bigkoo.pickerview.dao.JSONAddressDao;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.List;

public class AreaPickerView<T> extends BasePickerView {
    public static final String PROVINCE_TAG = "pickerview:province";
    public static final String CITY_TAG = "pickerview:city";
    public static final String COUNTY_TAG = "pickerview:county";

    private OptionsPickerView.OnOptionsSelectListener<T> listener;
    private int regionId;
    private int province;
    private int city;
    private int county;
    private ArrayAdapter<AreaModel> cityAdapter;
    private ArrayAdapter<AreaModel> countyAdapter;

    /** The boolean of the fork's constructor is kept; it changes nothing here. */
    public AreaPickerView(Context context, boolean flag) {
        super(context);
    }

    public void setOnoptionsSelectListener(OptionsPickerView.OnOptionsSelectListener<T> listener) {
        this.listener = listener;
    }

    /** Preselects the province, city and county of a region id (0: the first ones) when the picker shows. */
    public void setRegionId(int regionId, boolean linkage) {
        this.regionId = regionId;
    }

    @Override
    protected View createContent() {
        JSONAddressDao dao = JSONAddressDao.getInstance();
        if (dao.getpData() == null) {
            dao.initData(context);
        }
        selectRegion(dao);

        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        ListView provinces = column(columns, PROVINCE_TAG);
        ListView cities = column(columns, CITY_TAG);
        ListView counties = column(columns, COUNTY_TAG);

        provinces.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, provinces()));
        cityAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<AreaModel>());
        cities.setAdapter(cityAdapter);
        countyAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<AreaModel>());
        counties.setAdapter(countyAdapter);
        refill();
        provinces.setSelection(province);
        cities.setSelection(city);
        counties.setSelection(county);

        provinces.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                province = position;
                city = 0;
                county = 0;
                refill();
            }
        });
        cities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                city = position;
                county = 0;
                refill();
            }
        });
        counties.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                county = position;
                onConfirm();
            }
        });
        return columns;
    }

    private ListView column(LinearLayout columns, String tag) {
        ListView list = new ListView(context);
        list.setTag(tag);
        columns.addView(list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return list;
    }

    private void selectRegion(JSONAddressDao dao) {
        province = 0;
        city = 0;
        county = 0;
        if (regionId == 0 || dao.getpData() == null) {
            return;
        }
        try {
            province = dao.getDefaultIndex(regionId, JSONAddressDao.PROVINCE);
            city = dao.getDefaultIndex(regionId, JSONAddressDao.CITY);
            county = dao.getDefaultIndex(regionId, JSONAddressDao.AREA);
        } catch (RuntimeException e) {
            province = 0;
            city = 0;
            county = 0;
        }
        if (province >= provinces().size()) {
            province = 0;
        }
        if (city >= cities().size()) {
            city = 0;
        }
        if (county >= counties().size()) {
            county = 0;
        }
    }

    private void refill() {
        cityAdapter.clear();
        cityAdapter.addAll(cities());
        countyAdapter.clear();
        countyAdapter.addAll(counties());
    }

    private List<AreaModel> provinces() {
        List<AreaModel> list = JSONAddressDao.getInstance().getpData();
        return list != null ? list : new ArrayList<AreaModel>();
    }

    private List<AreaModel> cities() {
        ArrayList<ArrayList<AreaModel>> all = JSONAddressDao.getInstance().getcData();
        return all != null && province < all.size() ? all.get(province) : new ArrayList<AreaModel>();
    }

    private List<AreaModel> counties() {
        ArrayList<ArrayList<ArrayList<AreaModel>>> all = JSONAddressDao.getInstance().getaData();
        if (all == null || province >= all.size() || city >= all.get(province).size()) {
            return new ArrayList<>();
        }
        return all.get(province).get(city);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onConfirm() {
        List<AreaModel> provinces = provinces();
        List<AreaModel> cities = cities();
        if (province >= provinces.size() || city >= cities.size()) {
            return;
        }
        List<AreaModel> counties = counties();
        AreaModel area = county < counties.size() ? counties.get(county) : new AreaModel("", 0);
        dismiss();
        if (listener != null) {
            listener.onOptionsSelect((T) provinces.get(province), (T) cities.get(city), (T) area);
        }
    }
}
