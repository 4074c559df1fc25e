/*
 * Carries the order, shipment and optional recipient details handed to the logistics view.
 * getTransData rebuilds it from a Bundle, and toString renders it as text through NetUtils. The
 * three-argument constructor fills only the order id and company fields; the rest stay null until
 * set.
 */
package com.norbefen.model.other;

import android.os.Bundle;
import android.text.TextUtils;

import utils.NetUtils;

/**
 * 用于跳转到查看物流界面的时候的数据
 */
public class CheckExpressTrans {

    public String orderId;
    public String expressId;
    public String ExpressCompanyAbb;
    public String ExpressCompanyName;

    /**
     * Boxed so it can stay null, which is what getTransData leaves it as when the bundle has no
     * non-empty string under this key.
     */
    public Boolean hasAddressInfo;
    public String address;
    public String receiver;
    public String receiverPhone;

    public CheckExpressTrans() {

    }

    public CheckExpressTrans(String orderId, String expressCompanyAbb, String expressCompanyName) {
        this.orderId = orderId;
        ExpressCompanyAbb = expressCompanyAbb;
        ExpressCompanyName = expressCompanyName;
    }

    /**
     * 将bundle转换为数据对象
     *
     * @param bundle bundle 数据
     * @return 数据对象
     */
    public CheckExpressTrans getTransData(Bundle bundle) {

        // Builds and returns a new object rather than filling this one; a null bundle yields null,
        // so callers must check the result.
        CheckExpressTrans CheckexpressTrans = null;
        if (bundle != null) {
            CheckexpressTrans = new CheckExpressTrans();
            CheckexpressTrans.orderId = bundle.getString("orderId");
            CheckexpressTrans.expressId = bundle.getString("expressId");
            CheckexpressTrans.ExpressCompanyAbb = bundle.getString("ExpressCompanyAbb");
            CheckexpressTrans.ExpressCompanyName = bundle.getString("ExpressCompanyName");

            // The flag is read as a string, so it has to be put into the bundle as a string;
            // parseBoolean gives true only for "true" in any letter case, so "1" becomes false.
            String _hasAddressInfo = bundle.getString("hasAddressInfo");
            if (!TextUtils.isEmpty(_hasAddressInfo)) {
                CheckexpressTrans.hasAddressInfo = Boolean.parseBoolean(_hasAddressInfo);
            }
            CheckexpressTrans.address = bundle.getString("address");
            CheckexpressTrans.receiver = bundle.getString("receiver");
            CheckexpressTrans.receiverPhone = bundle.getString("receiverPhone");
        }
        return CheckexpressTrans;
    }

    @Override
    public String toString() {
        return NetUtils.getInstance().getGetRequestParamsByJson(this);
    }
}
