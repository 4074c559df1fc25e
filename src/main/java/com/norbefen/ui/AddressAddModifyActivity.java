/*
 * Screen for creating or editing a shipping address, reached through the router with a type
 * parameter. In edit mode it fills the fields from a parcelled old address and takes its region
 * id. An area picker writes the comma-joined region names and updates regionId. On completion the
 * four fields are validated and a post object is built, along with a local AddressItem that
 * mirrors it. One of two API calls is sent, and on success the item is broadcast over EventBus
 * before the screen closes. Pressing back instead broadcasts an event with no data, whose type
 * reflects the mode.
 */
package com.norbefen.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.dao.AreaModel;
import com.bigkoo.pickerview.dao.JSONAddressDao;
import com.github.mzule.activityrouter.annotation.Router;
import com.orhanobut.logger.Logger;
import com.norbefen.R;
import com.norbefen.api.BeanObserver;
import com.norbefen.base.BaseActivity;
import com.norbefen.model.other.EventInterface;
import com.norbefen.model.post.AddressAddModifyPost;
import com.norbefen.model.result.AddressListModel;
import com.norbefen.model.result.AddressModifyModel;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

import utils.KeyBoardUtils;

import widget.view.edittext.MultiEditText;

/**
 * The :type route segment arrives as the "type" extra. It must be ROUTE_PARAMS_ADD_ADDRESS or
 * ROUTE_PARAMS_MODIFY_ADDRESS for the screen to set up.
 */
@Router("addresses/0/:type")
public class AddressAddModifyActivity extends BaseActivity {
    /**
     * Used as both the extra key and its expected value. When an edit-mode intent carries this
     * pair, saving goes through addressModify instead of updateShippingAddress.
     */
    public static final String ADDADDRESS = "ADDADDRESS";
    public final static String ROUTE_PARAMS_ADD_ADDRESS = "0";         //新增地址
    public final static String ROUTE_PARAMS_MODIFY_ADDRESS = "1";      //地址维护
    @BindView(R.id.met_address_name)
    MultiEditText mMetAddressName;
    @BindView(R.id.met_address_phone)
    MultiEditText mMetAddressPhone;
    @BindView(R.id.met_address_area)
    MultiEditText mMetAddressArea;
    @BindView(R.id.met_address_detail)
    MultiEditText mMetAddressDetail;
    @BindView(R.id.cb_address_default)
    CheckBox mCbAddressDefault;
    @BindView(R.id.ll_default_address)
    LinearLayout mLlDefaultAddress;
    @BindView(R.id.btn_complete)
    Button mBtnComplete;
    /**
     * Non-null only in modify mode when a "modifyData" parcel was passed. Its presence decides
     * request type, event type and endpoint.
     */
    private AddressListModel.AddressItem oldAddress;    //老地址

    //存放滚轮数据
    private com.bigkoo.pickerview.AreaPickerView areaPicker;
    //存放最新的地址对象
    private AddressListModel.AddressItem newAddress;
    /**
     * 0 until set from the old address or by the picker. It is sent in the post and used to
     * preselect the picker.
     */
    private int regionId;

    @OnClick({R.id.cb_address_default, R.id.ll_default_address, R.id.btn_complete})
    public void onClick(View view) {
        // A click on the checkbox itself matches no case; the CheckBox toggles on its own. The
        // surrounding row toggles it by hand.
        switch (view.getId()) {
            //单击是否设置为默认地址
            case R.id.ll_default_address:
                mCbAddressDefault.setChecked(!mCbAddressDefault.isChecked());
                break;
            //完成按钮,新建或者维护地址的提交
            case R.id.btn_complete:
                // The && chain short-circuits, so checking stops at the first field whose
                // validateInput returns false and nothing is sent.
                if (mMetAddressName.validateInput(this) && mMetAddressPhone.validateInput(this)
                        && mMetAddressArea.validateInput(this) && mMetAddressDetail.validateInput(this)) {
                    //封装一个最新的地址post数据
                    AddressAddModifyPost newAddress = new AddressAddModifyPost(
                            mMetAddressDetail.getInputText(),
                            mMetAddressPhone.getInputText(),
                            mMetAddressName.getInputText(),
                            mCbAddressDefault.isChecked(),
                            regionId);
                    Logger.d("发送数据到服务端:" + newAddress);
                    //保存最新的地址对象
                    this.newAddress = new AddressListModel.AddressItem();
                    this.newAddress.CellPhone = newAddress.cellphone;
                    this.newAddress.Address = newAddress.address;
                    this.newAddress.ShipTo = newAddress.shipTo;
                    this.newAddress.RegionId = Integer.parseInt(newAddress.regionId);
                    this.newAddress.IsDefault = Boolean.parseBoolean(newAddress.isDefault);
                    // FullAddress is the area text, a space, then the detail text. showOldAddress
                    // reverses this format when editing.
                    this.newAddress.FullAddress = mMetAddressArea.getInputText() + " " + newAddress.address;

                    // Edit requests use type 2 and carry the old ShippingId and modifyIndex. New
                    // addresses use type 1.
                    if (oldAddress != null) {
                        newAddress.type = 2;
                        newAddress.shippingid = oldAddress.ShippingId;
                        this.newAddress.ShippingId = newAddress.shippingid;
                        this.newAddress.modifyIndex = oldAddress.modifyIndex;
                    } else {
                        newAddress.type = 1;
                    }
                    Observable observable;
                    BeanObserver<AddressModifyModel> observer;

                    // Short-circuit means getIntent().getExtras() is only read when oldAddress
                    // exists. An add, or an edit flagged with ADDADDRESS, goes to addressModify;
                    // any other edit goes to updateShippingAddress.
                    if (oldAddress == null || ADDADDRESS.equals(getIntent().getExtras().getString(ADDADDRESS))) {
                        //新增或修改地址
                        observable = apiService.addressModify(newAddress);
                        observer = new BeanObserver<AddressModifyModel>() {

                            @Override
                            public void onSuccess(String id, AddressModifyModel data) {
                                EventInterface eventInterface = new EventInterface();
                                if (oldAddress == null) {
                                    // For a new address, the id passed to onSuccess becomes the
                                    // item's ShippingId, so listeners receive a complete item.
                                    AddressAddModifyActivity.this.newAddress.ShippingId = id;
                                    eventInterface.type = EventInterface.ADDRESS_ADD;
                                } else {
                                    eventInterface.type = EventInterface.ADDRESS_MODIFY;
                                }
                                eventInterface.data = AddressAddModifyActivity.this.newAddress;
                                Logger.d("界面返回的数据:" + eventInterface.data);
                                //1.通知其他界面地址已更新
                                EventBus.getDefault().post(eventInterface);
                                //2.关闭当前界面
                                AddressAddModifyActivity.this.finish();
                            }

                            @Override
                            public void onFailure(String code, String desc, String id) {
                                showMessageDialog(desc);
                            }
                        };
                    } else {
                        //更新收货地址
                        newAddress.shippingid = oldAddress.ShippingId;
                        // Sends the post again with shippingid taken from the old address.
                        observable = apiService.updateShippingAddress(newAddress);
                        observer = new BeanObserver<AddressModifyModel>() {

                            @Override
                            public void onSuccess(String id, AddressModifyModel data) {
                                EventInterface eventInterface = new EventInterface();
                                eventInterface.type = EventInterface.ADDRESS_MODIFY;
                                eventInterface.data = AddressAddModifyActivity.this.newAddress;
                                Logger.d("界面返回的数据:" + eventInterface.data);
                                //1.通知其他界面地址已更新
                                EventBus.getDefault().post(eventInterface);
                                //2.关闭当前界面
                                AddressAddModifyActivity.this.finish();
                            }

                            @Override
                            public void onFailure(String code, String desc, String id) {
                                showMessageDialog(desc);
                            }
                        };
                    }
                    // Subscribes the chosen observable with its matching observer through the base
                    // activity. Both success paths close the screen, and both failure paths show
                    // the server's description.
                    request(observable, observer);
                }
                break;
        }
    }

    /**
     * 显示地址滚轮
     */
    private void onAreaClick(View view) {
        Logger.d("显示地址滚轮!");
        showAreaPicker();
    }

    private void initAddOrModify() {
        //获取传递的界面标记是新增还是维护地址
        String addressState = getIntent().getExtras().getString("type");
        // With no type, the method returns before setting the title, the area click handler and
        // the picker, so the area field never opens a picker.
        if (TextUtils.isEmpty(addressState)) {
            Logger.d("界面参数异常!");
            return;
        }
        String title = "";
        switch (addressState) {
            //新增地址
            case ROUTE_PARAMS_ADD_ADDRESS:
                title = getString(R.string.add_new_address);
                break;
            //修改地址
            case ROUTE_PARAMS_MODIFY_ADDRESS:
                title = getString(R.string.modify_address);
                //获得可能的地址数据
                oldAddress = getIntent().getExtras().getParcelable("modifyData");
                // A missing parcel leaves oldAddress null and regionId 0, so saving then acts as
                // an add.
                regionId = oldAddress != null ? oldAddress.RegionId : 0;
                Logger.d("维护的地址数据:" + oldAddress);
                showOldAddress();
                break;
        }
        setToolbarTitleWithBack(title);
        //滚轮
        mMetAddressArea.setOnEditTextClickListener(this::onAreaClick);
        // Runs after regionId may have been taken from the old address, so the picker can
        // preselect that region.
        initAreaPicker();

    }

    /**
     * 初始化地址滚轮
     */
    private void initAreaPicker() {
        //初始化滚轮,三级联动
        areaPicker = new com.bigkoo.pickerview.AreaPickerView<AreaModel>(this, false);
        areaPicker.setTitle(getString(R.string.choise_area));
        //设置三级联动
        areaPicker.setOnoptionsSelectListener(new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener<AreaModel>() {
            @Override
            public void onOptionsSelect(AreaModel pName, AreaModel cName, AreaModel aName) {
                Logger.d("pName:" + pName + " cName:" + cName + " aName:" + aName);
                // The area name is appended only when non-empty. For example, province P and city
                // C with an empty area give "P,C" and use C's regionid, because the area's
                // regionid is 0 there.
                mMetAddressArea.setInputText(pName.name + "," + cName.name + (TextUtils.isEmpty(aName.name) ? "" : "," + aName.name));
                regionId = aName.regionid != 0 ? aName.regionid : cName.regionid;
            }
        });
        //绑定数据到picker中
        areaPicker.setRegionId(regionId, false);
    }

    /**
     * 关闭软键盘并弹出地址滚轮
     */
    private void showAreaPicker() {
        //可能输入框因为输入被选中了,所以需要先关闭软键盘
        KeyBoardUtils.closeKeyboard(this, mMetAddressName.getInputEditText());
        KeyBoardUtils.closeKeyboard(this, mMetAddressDetail.getInputEditText());
        KeyBoardUtils.closeKeyboard(this, mMetAddressPhone.getInputEditText());
        //滚轮未显示时才弹出
        if (areaPicker != null && !areaPicker.isShowing()) {
            areaPicker.show();
        }
    }

    private void showOldAddress() {
        //绑定数据
        if (oldAddress != null) {
            mMetAddressName.setInputText(oldAddress.ShipTo);
            mMetAddressPhone.setInputText(oldAddress.CellPhone);
            // Removes the detail part, then turns spaces into commas to match the picker's text
            // format. "X Y Z Road1" with Address "Road1" becomes "X,Y,Z". FullAddress must be
            // non-null here.
            String fullAddress = oldAddress.FullAddress.replace(" " + oldAddress.Address, "");
            fullAddress = fullAddress.replace(" ", ",");
            mMetAddressArea.setInputText(fullAddress);
            mMetAddressDetail.setInputText(oldAddress.Address);
            mCbAddressDefault.setChecked(oldAddress.IsDefault);
        }
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        //先初始化json地址数据
        JSONAddressDao.getInstance().initData(this);
        setContentView(R.layout.activity_address_add_modify);
        initAddOrModify();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //直接返回时发送不带数据的事件
        EventInterface eventInterface = new EventInterface();
        // data is left unset, which lets listeners tell a plain back press apart from a saved
        // address of the same type.
        eventInterface.type = oldAddress == null ? EventInterface.ADDRESS_ADD : EventInterface.ADDRESS_MODIFY;
        Logger.d("直接返回携带空的数据!");
        EventBus.getDefault().post(eventInterface);
    }
}
