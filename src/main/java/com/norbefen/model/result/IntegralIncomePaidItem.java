/*
 * One entry of a points income and expense list, with value-based equality so that entries can be
 * compared or deduplicated.
 */
package com.norbefen.model.result;

public class IntegralIncomePaidItem {
    public String JournalNumber;
    public String OrderId;
    public String Point;
    public String Remark;
    public String SignInSource;
    public String TradeDate;
    public String TradeType;
    public String TradeTypeName;
    public String UserId;

    /**
     * Compares OrderId, Point, TradeDate, TradeType, TradeTypeName and UserId, treating two nulls
     * as equal. JournalNumber, Remark and SignInSource are ignored, so entries that differ only
     * there are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IntegralIncomePaidItem)) return false;

        IntegralIncomePaidItem that = (IntegralIncomePaidItem) o;

        if (OrderId != null ? !OrderId.equals(that.OrderId) : that.OrderId != null) return false;
        if (Point != null ? !Point.equals(that.Point) : that.Point != null) return false;
        if (TradeDate != null ? !TradeDate.equals(that.TradeDate) : that.TradeDate != null)
            return false;
        if (TradeType != null ? !TradeType.equals(that.TradeType) : that.TradeType != null)
            return false;
        if (TradeTypeName != null ? !TradeTypeName.equals(that.TradeTypeName) : that.TradeTypeName != null)
            return false;
        return UserId != null ? UserId.equals(that.UserId) : that.UserId == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields as equals, in the same order, using the usual 31 multiplier,
        // so equal items hash alike; keep the two methods in step when the field set changes.
        int result = OrderId != null ? OrderId.hashCode() : 0;
        result = 31 * result + (Point != null ? Point.hashCode() : 0);
        result = 31 * result + (TradeDate != null ? TradeDate.hashCode() : 0);
        result = 31 * result + (TradeType != null ? TradeType.hashCode() : 0);
        result = 31 * result + (TradeTypeName != null ? TradeTypeName.hashCode() : 0);
        result = 31 * result + (UserId != null ? UserId.hashCode() : 0);
        return result;
    }
}
