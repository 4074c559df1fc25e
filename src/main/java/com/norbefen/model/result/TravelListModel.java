/*
 * Holds a list of travel items and reorders it by indexes saved on the device, highest saved index
 * first. getLocalSortData tags each item with its saved index, sorts, reverses and returns the
 * same list object it changed.
 */
package com.norbefen.model.result;

import com.norbefen.api.BaseBean;
import com.norbefen.widget.IdsPrefs;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class TravelListModel extends BaseBean<List<TravelListModel.TravelListItem>> {
    public List<TravelListItem> getLocalSortData() {
        final Map<String, Integer> indexMap = IdsPrefs.getIndexMap();
        for (TravelListItem item : data) {
            // Items missing from the saved map get -1, so after the reverse they follow any item
            // whose saved index is 0 or more.
            item.srotIndex = indexMap.containsKey(item.PID) ? indexMap.get(item.PID) : -1;
        }
        //本地排序（按保存的索引倒序）
        Collections.sort(data, new Comparator<TravelListItem>() {
            @Override
            public int compare(TravelListItem o1, TravelListItem o2) {
                return o1.srotIndex.compareTo(o2.srotIndex);
            }
        });
        // An ascending sort followed by a reverse gives descending order: saved indexes 2, 5 and
        // none end up as 5, 2, -1.
        Collections.reverse(data);
        return data;
    }

    public static class TravelListItem {
        public String PID;
        public String ProductName;
        public String Image;
        public double MarketPrice;
        public double SalePrice;
        /* 是否在编辑状态 */
        public boolean isEditMode;
        /* 是否选中 */
        public boolean isCheck;
        /* 是否有效 */
        public boolean IsValid;
        //保存索引
        public Integer srotIndex;

        @Override
        public boolean equals(Object o) {
            // Equality and hashCode look only at PID, so list lookups treat two items with the
            // same PID as one item, and two null PIDs count as equal.
            return o instanceof TravelListItem &&
                    (PID != null ? PID.equals(((TravelListItem) o).PID)
                            : ((TravelListItem) o).PID == null);
        }

        @Override
        public int hashCode() {
            return PID != null ? PID.hashCode() : 0;
        }

        @Override
        public String toString() {
            return PID;
        }
    }
}
