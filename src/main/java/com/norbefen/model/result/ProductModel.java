/*
 * Value object for a product whose equals and hashCode compare all six fields: pid, price and the
 * four strings, with a null string matching only null. toString prints the same six fields.
 */
package com.norbefen.model.result;

public class ProductModel {

    public int pid;
    public double price;
    public String name;
    public String pic;
    public String saleCounts;
    public String url;

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProductModel)) return false;

        ProductModel that = (ProductModel) o;

        if (pid != that.pid) return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the bit pattern that hashCode uses for price.
        if (Double.compare(that.price, price) != 0) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (pic != null ? !pic.equals(that.pic) : that.pic != null) return false;
        if (saleCounts != null ? !saleCounts.equals(that.saleCounts) : that.saleCounts != null) return false;
        return url != null ? url.equals(that.url) : that.url == null;

    }

    @Override public int hashCode() {
        int result;
        long temp;
        result = pid;
        temp = Double.doubleToLongBits(price);
        // Folds the 64-bit price pattern into 32 bits. For pid 3, price 0.0 and all strings null,
        // the steps give 93, then 2883, 89373, 2770563 and 85887453.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (pic != null ? pic.hashCode() : 0);
        result = 31 * result + (saleCounts != null ? saleCounts.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }

    @Override public String toString() {
        return "ProductModel{" +
                "pid=" + pid +
                ", price=" + price +
                ", name='" + name + '\'' +
                ", pic='" + pic + '\'' +
                ", saleCounts=" + saleCounts +
                ", url='" + url + '\'' +
                '}';
    }
}
