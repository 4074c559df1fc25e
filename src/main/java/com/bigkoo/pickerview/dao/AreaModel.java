/*
 * Holds one place name with its numeric id, and shows the name both as picker text and as its
 * string form.
 */
package com.bigkoo.pickerview.dao;

public class AreaModel {
    public String name;
    public int regionid;

    public AreaModel(String name, int regionid) {
        this.name = name;
        this.regionid = regionid;
    }

    public String getPickerViewText() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
