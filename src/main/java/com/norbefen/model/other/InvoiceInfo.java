/*
 * Holds the invoice choice attached to an order, passes it between screens as a Parcelable, and
 * renders it as one summary line in toString. equals and hashCode use the same nine fields, so
 * they agree with each other; CompanyCompany is written to and read from the parcel but takes part
 * in neither. The parcel constructor reads fields in exactly the order writeToParcel writes them.
 */
package com.norbefen.model.other;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 订单发票信息的实体类
 * <p>
 * "Code":"发票代码",
 * "Company":"发票抬头公司",
 * "RegAddress":"注册地址",
 * "RegPhone":"注册电话",
 * "Bank":"开户银行",
 * "BankAccount":"银行账号",
 * "InType":1发票类型（1普通发票，2增值税发票，0不要发票）
 * "InTitle":"发票抬头类型（个人，公司）"
 * "InContent":发票内容，默认“明细”
 * "CompanyCompany":"公司名称"
 */

public class InvoiceInfo implements Parcelable {

    public static final int INVOICE_TYPE_NOT = 0;//不需要发票
    public static final int INVOICE_TYPE_PERSONAL = 1;//普通发票
    public static final int INVOICE_TYPE_ZENGZHI = 2;//增值票

    public static final String INVOICE_TITLE_PERSONAL = "个人";
    public static final String INVOICE_TITLE_CONPANY = "公司";


    public String Code;
    public String Company;
    public String RegAddress;
    public String RegPhone;
    public String Bank;
    public String BankAccount;
    /**
     * One of the INVOICE_TYPE constants; toString yields an empty string for any value other than
     * 1 or 2.
     */
    public int InType;
    /**
     * Matched against INVOICE_TITLE_PERSONAL and INVOICE_TITLE_CONPANY by exact string equality in
     * toString.
     */
    public String InTitle;
    public String InContent;
    public String CompanyCompany;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InvoiceInfo)) return false;

        InvoiceInfo that = (InvoiceInfo) o;

        if (InType != that.InType) return false;
        if (InTitle != null ? !InTitle.equals(that.InTitle) : that.InTitle != null) return false;
        if (InContent != null ? !InContent.equals(that.InContent) : that.InContent != null)
            return false;
        if (Company != null ? !Company.equals(that.Company) : that.Company != null) return false;
        if (Code != null ? !Code.equals(that.Code) : that.Code != null) return false;
        if (RegAddress != null ? !RegAddress.equals(that.RegAddress) : that.RegAddress != null)
            return false;
        if (RegPhone != null ? !RegPhone.equals(that.RegPhone) : that.RegPhone != null)
            return false;
        if (Bank != null ? !Bank.equals(that.Bank) : that.Bank != null) return false;
        return BankAccount != null ? BankAccount.equals(that.BankAccount) : that.BankAccount == null;

    }

    @Override
    public int hashCode() {
        // Starts from InType and folds in each string field with the usual 31 multiplier, using 0
        // for null, over the same field set as equals.
        int result = InType;
        result = 31 * result + (InTitle != null ? InTitle.hashCode() : 0);
        result = 31 * result + (InContent != null ? InContent.hashCode() : 0);
        result = 31 * result + (Company != null ? Company.hashCode() : 0);
        result = 31 * result + (Code != null ? Code.hashCode() : 0);
        result = 31 * result + (RegAddress != null ? RegAddress.hashCode() : 0);
        result = 31 * result + (RegPhone != null ? RegPhone.hashCode() : 0);
        result = 31 * result + (Bank != null ? Bank.hashCode() : 0);
        result = 31 * result + (BankAccount != null ? BankAccount.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        String invoiceInfoString = "";
        //默认是不需要发票的
        switch (InType) {
            case INVOICE_TYPE_NOT:
                invoiceInfoString = "";
                break;
            case INVOICE_TYPE_PERSONAL:
                //普通发票
                switch (InTitle != null ? InTitle : "") {
                    case INVOICE_TITLE_CONPANY: {
                        String SOemployerName;
                        // The name prefers CompanyCompany and falls back to Company when
                        // CompanyCompany is null or empty; with CompanyCompany empty, Company "A"
                        // and InContent empty, the result is 普通纸质发票-A-明细.
                        if (!TextUtils.isEmpty(CompanyCompany)) {
                            SOemployerName = CompanyCompany;
                        } else {
                            SOemployerName = Company;
                        }
                        invoiceInfoString = "普通纸质发票-" + SOemployerName;
                        if (!TextUtils.isEmpty(InContent)) {
                            invoiceInfoString = invoiceInfoString + "-" + InContent;
                        } else {
                            invoiceInfoString = invoiceInfoString + "-明细";
                        }
                    }
                    // Returns directly instead of breaking, so the company case never reaches the
                    // VAT text below.
                    return invoiceInfoString;
                    case INVOICE_TITLE_PERSONAL:
                        invoiceInfoString = "普通纸质发票-个人";
                        if (!TextUtils.isEmpty(InContent)) {
                            invoiceInfoString = invoiceInfoString + "-" + InContent;
                        } else {
                            invoiceInfoString = invoiceInfoString + "-明细";
                        }
                        return invoiceInfoString;
                }
                //其他抬头类型按增值票显示
            case INVOICE_TYPE_ZENGZHI:
                // Reached both for InType 2 and by fall-through from InType 1 with an unmatched
                // title; for example InType 1, InTitle null and InContent "办公用品" give
                // 纸质发票-增值税-办公用品.
                invoiceInfoString = "纸质发票-增值税";
                if (!TextUtils.isEmpty(InContent)) {
                    invoiceInfoString = invoiceInfoString + "-" + InContent;
                } else {
                    invoiceInfoString = invoiceInfoString + "-明细";
                }
                break;
        }
        return invoiceInfoString;
    }


    public InvoiceInfo() {
    }


    /**
     * Reads in the same order writeToParcel writes: the int type first, then nine strings from
     * InTitle to BankAccount; changing one side without the other shifts every later field.
     */
    protected InvoiceInfo(Parcel in) {
        InType = in.readInt();
        InTitle = in.readString();
        InContent = in.readString();
        CompanyCompany = in.readString();
        Company = in.readString();
        Code = in.readString();
        RegAddress = in.readString();
        RegPhone = in.readString();
        Bank = in.readString();
        BankAccount = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(InType);
        dest.writeString(InTitle);
        dest.writeString(InContent);
        dest.writeString(CompanyCompany);
        dest.writeString(Company);
        dest.writeString(Code);
        dest.writeString(RegAddress);
        dest.writeString(RegPhone);
        dest.writeString(Bank);
        dest.writeString(BankAccount);


    }

    /**
     * Lets Android rebuild instances from a parcel through the protected constructor.
     */
    public static final Creator<InvoiceInfo> CREATOR = new Creator<InvoiceInfo>() {
        @Override
        public InvoiceInfo createFromParcel(Parcel in) {
            return new InvoiceInfo(in);
        }

        @Override
        public InvoiceInfo[] newArray(int size) {
            return new InvoiceInfo[size];
        }
    };

}
