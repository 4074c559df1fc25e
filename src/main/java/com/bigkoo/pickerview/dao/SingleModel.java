/*
 * Pairs a display name with an integer index; it holds data only.
 */
package com.bigkoo.pickerview.dao;

public class SingleModel {
    public String name;
    public int index;

    public SingleModel(String name, int index) {
        this.name = name;
        this.index = index;
    }

}
