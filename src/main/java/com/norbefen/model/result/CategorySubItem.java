/*
 * Category entry that may nest sub-entries in Subs. Equality and hash use only cid, so lookups
 * treat entries with the same cid as one, whatever their isSelected or name, and toString prints
 * just the cid.
 */
package com.norbefen.model.result;

import java.util.List;

public class CategorySubItem {

    public int cid;
    public String hasChildren;
    public String description;
    public String icon;
    public String name;
    public List<CategorySubItem> Subs;

    public boolean isSelected;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CategorySubItem)) return false;

        CategorySubItem that = (CategorySubItem) o;

        return cid == that.cid;
    }

    @Override
    public int hashCode() {
        return cid;
    }

    @Override
    public String toString() {
        return String.valueOf(cid);
    }
}
