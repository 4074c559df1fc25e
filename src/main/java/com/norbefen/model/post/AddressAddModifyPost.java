/*
 * Request body for adding or editing a delivery address, with every value carried as a string.
 */
package com.norbefen.model.post;

/**
 * 新增或者修改地址的时候的bean类
 * cellphone    :联系人手机号
 * address      :联系人地址
 * shipTo       :联系人名称
 * shippingid   :地址id，新增隐藏，修改编辑用
 * isDefault    :是否默认地址
 * regionId    :地址ID
 */
public class AddressAddModifyPost {

    /**
     * 新增
     */
    public static final int ADDRESS_ADD = 1;
    /**
     * 修改
     */
    public static final int ADDRESS_MODIFY = 2;


    public String address;
    public String shipTo;
    public String cellphone;
    public String regionId;
    public String isDefault;
    public String shippingid;
    public String BuildingNumber;
    public String LatLng;//地址经纬度

    public int type;        //类型(1新增，2修改)

    /**
     * Turns the flag and the region id into text, so true and 12 become "true" and "12".
     * shippingid, BuildingNumber, LatLng and type are left for the caller, so type stays 0 and
     * matches neither ADDRESS_ADD nor ADDRESS_MODIFY until set.
     */
    public AddressAddModifyPost(String address, String cellphone, String shipTo, boolean isDefault, int regionId) {
        this.address = address;
        this.cellphone = cellphone;
        this.regionId = "" + regionId;
        this.shipTo = shipTo;
        this.isDefault = "" + isDefault;
    }
}
