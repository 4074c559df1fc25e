/*
 * Row of three string fields. equals and hashCode both use Years, Sales and Bonus, with a null
 * field matching only null.
 */
package com.norbefen.model.result;

public class SalesItem {
    public String Bonus;
    public String Sales;
    public String Years;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SalesItem)) return false;

        SalesItem salesItem = (SalesItem) o;

        if (Years != null ? !Years.equals(salesItem.Years) : salesItem.Years != null) return false;
        if (Sales != null ? !Sales.equals(salesItem.Sales) : salesItem.Sales != null) return false;
        return Bonus != null ? Bonus.equals(salesItem.Bonus) : salesItem.Bonus == null;

    }

    @Override
    public int hashCode() {
        // Null fields add 0, so an item with all three fields null hashes to 0, the same as any
        // item equal to it.
        int result = Years != null ? Years.hashCode() : 0;
        result = 31 * result + (Sales != null ? Sales.hashCode() : 0);
        result = 31 * result + (Bonus != null ? Bonus.hashCode() : 0);
        return result;
    }
}
