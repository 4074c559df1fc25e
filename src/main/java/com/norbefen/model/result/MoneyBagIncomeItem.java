/*
 * One row of a wallet income or withdrawal list, as returned by the server. Identity for
 * collections rests on three fields only: the row number, the trade date and the income amount.
 */
package com.norbefen.model.result;

public class MoneyBagIncomeItem {
    public int RowNumber;
    public String TradeDate;
    public double Income;
    public double Amount;
    public String AccountDate;
    public int JournalNumber;
    public int UserId;
    public String UserName;
    public String AccountName;
    public String RequestDate;
    public String RequestError;
    public String RequestState;
    public String MerchantCode;
    public boolean IsAlipay;
    public String AlipayCode;
    public boolean IsWeixin;
    public boolean IsWithdrawToAccount;
    public String ManagerRemark;
    public int AuditStatus;
    public String Remark;
    public String ManagerUserName;
    public String BankName;
    public String AlipayRealName;
    public double Balance;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MoneyBagIncomeItem)) return false;

        MoneyBagIncomeItem that = (MoneyBagIncomeItem) o;

        // Double.compare rather than == treats two NaN incomes as equal and 0.0 and -0.0 as
        // different, which keeps equals consistent with the bit-based hash below.
        if (Double.compare(that.Income, Income) != 0) return false;
        if (RowNumber != that.RowNumber) return false;
        return TradeDate != null ? TradeDate.equals(that.TradeDate) : that.TradeDate == null;

    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal items hash alike. The double is folded by
        // XOR-ing the high and low 32 bits of its raw long bits.
        int result = TradeDate != null ? TradeDate.hashCode() : 0;
        long temp;
        temp = Double.doubleToLongBits(Income);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + RowNumber;
        return result;
    }
}
