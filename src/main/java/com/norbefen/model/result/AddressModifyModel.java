/*
 * Result model whose payload carries a single shipAddressId string.
 */
package com.norbefen.model.result;

import com.norbefen.api.BaseBean;

public class AddressModifyModel extends BaseBean<AddressModifyModel.AddressModify> {

    public static class AddressModify{

        public String shipAddressId;

    }
}
