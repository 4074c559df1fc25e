/*
 * Holds one return record as public fields and implements java.io.Serializable. Its toString
 * prints every field in a fixed order.
 */
package com.norbefen.model.result;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape.
 * Adding, removing or retyping a field changes that value, and streams written with the earlier
 * shape then fail to read.
 */
public class ReturnInfoBean implements java.io.Serializable {
    /**
     * A String here, unlike the int AfterSaleType in the ReturnInfoBean nested in
     * OrderRefundModel.
     */
    public String AfterSaleType;
    public double RefundAmount;
    public String OrderId;
    public String AdminRemark;
    /**
     * The Object fields must hold serializable values at runtime, or writing this bean through
     * java.io serialization throws NotSerializableException.
     */
    public Object AdminCellPhone;
    public String BankAccountName;
    public String ApplyForTime;
    public String UserRemark;
    public Object OrderTotal;
    public Object AdminShipTo;
    public String BankAccountNo;
    public int RefundType;
    public String ShipOrderNumber;
    public Object UserName;
    public int Quantity;
    public String UserSendGoodsTime;
    public String UserCredentials;
    public String AlipayCode;
    public int UserId;
    public String SkuId;
    public Object Operator;
    public String AgreedOrRefusedTime;
    public String ExpressCompanyName;
    public String ExpressCompanyAbb;
    public Object AdminShipAddress;
    public String AlipayRealName;
    public String ReturnReason;
    public int StoreId;
    /**
     * RealRetreat is an int while RefundAmount is a double, so comparing the two widens the int.
     */
    public int RealRetreat;
    public int HandleStatus;
    public String ShopName;
    public int ReturnId;
    public String BankName;
    public String FinishTime;
    public int OrderStatus;
    public String ConfirmGoodsTime;
    public String RefundOrderId;
    public String RefundGateWay;

    /**
     * Quotes String fields and prints Object and number fields bare, with null shown as null. It
     * labels SkuId as SkuID and UserName as userName. RealRetreat and the two Alipay fields come
     * after the mostly alphabetical run.
     */
    @Override public String toString() {
        return "ReturnInfoBean{" +
                "AdminCellPhone=" + AdminCellPhone +
                ", AdminRemark=" + AdminRemark +
                ", AdminShipAddress=" + AdminShipAddress +
                ", AdminShipTo=" + AdminShipTo +
                ", AfterSaleType='" + AfterSaleType + '\'' +
                ", AgreedOrRefusedTime='" + AgreedOrRefusedTime + '\'' +
                ", ApplyForTime='" + ApplyForTime + '\'' +
                ", BankAccountName='" + BankAccountName + '\'' +
                ", BankAccountNo='" + BankAccountNo + '\'' +
                ", BankName='" + BankName + '\'' +
                ", ConfirmGoodsTime='" + ConfirmGoodsTime + '\'' +
                ", ExpressCompanyAbb='" + ExpressCompanyAbb + '\'' +
                ", ExpressCompanyName='" + ExpressCompanyName + '\'' +
                ", FinishTime='" + FinishTime + '\'' +
                ", HandleStatus=" + HandleStatus +
                ", Operator=" + Operator +
                ", OrderId='" + OrderId + '\'' +
                ", OrderStatus=" + OrderStatus +
                ", OrderTotal=" + OrderTotal +
                ", Quantity=" + Quantity +
                ", RefundAmount=" + RefundAmount +
                ", RefundGateWay='" + RefundGateWay + '\'' +
                ", RefundOrderId='" + RefundOrderId + '\'' +
                ", RefundType=" + RefundType +
                ", ReturnId=" + ReturnId +
                ", ReturnReason='" + ReturnReason + '\'' +
                ", ShipOrderNumber='" + ShipOrderNumber + '\'' +
                ", ShopName='" + ShopName + '\'' +
                ", SkuID='" + SkuId + '\'' +
                ", StoreId=" + StoreId +
                ", UserCredentials='" + UserCredentials + '\'' +
                ", UserId=" + UserId +
                ", userName=" + UserName +
                ", UserRemark='" + UserRemark + '\'' +
                ", UserSendGoodsTime='" + UserSendGoodsTime + '\'' +
                ", RealRetreat=" + RealRetreat +
                ", AlipayRealName='" + AlipayRealName + '\'' +
                ", AlipayCode='" + AlipayCode + '\'' +
                '}';
    }
}
