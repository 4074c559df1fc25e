/*
 * Shows one saved address in a list row and forwards edit, delete and set-default taps to the
 * hosting AddressListActivity. setData stores the item and its position, and the click handler
 * later uses them, so a tap acts on the data from the most recent bind. The holder's context must
 * be an AddressListActivity because every click casts it; any other context throws
 * ClassCastException.
 */
package com.norbefen.prestener;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.norbefen.R;
import com.norbefen.model.result.AddressListModel;
import com.norbefen.ui.AddressListActivity;

public class AddressItemViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<AddressListModel.AddressItem> {
    @BindView(R.id.tv_address_details)
    TextView mTvAddressDetails;
    @BindView(R.id.cb_address_check)
    CheckBox mCbAddressCheck;
    @BindView(R.id.tv_address_name_with_phone)
    TextView mTvAddressNameWithPhone;
    @BindView(R.id.cb_address_default)
    CheckBox mCbAddressDefault;
    @BindView(R.id.tv_address_edit)
    TextView mTvAddressEdit;
    @BindView(R.id.tv_address_delete)
    TextView mTvAddressDelete;
    @BindView(R.id.view_bottom_line)
    View mViewBottomLine;

    private int position;
    private AddressListModel.AddressItem addressItem;
    /**
     * When true, a selection check box is shown and reflects the item's isSelected flag; otherwise
     * it is removed from the layout.
     */
    private boolean selectable;

    public AddressItemViewHolder(ViewGroup parent, boolean selectable) {
        super(parent, R.layout.item_address);
        this.selectable = selectable;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(AddressListModel.AddressItem data, int position) {
        this.addressItem = data;
        this.position = position;

        // Spaces in the address become commas, so "A B C" shows as "A,B,C".
        mTvAddressDetails.setText(data.FullAddress.replace(" ", ","));
        mCbAddressDefault.setChecked(data.IsDefault);
        mTvAddressNameWithPhone.setText(data.ShipTo + "(收)" + data.CellPhone);

        if (selectable) {
            mCbAddressCheck.setVisibility(View.VISIBLE);
            mCbAddressCheck.setChecked(data.isSelected);
        } else {
            mCbAddressCheck.setVisibility(View.GONE);
        }

        // The divider under the row is hidden only on the last row. With no attached RecyclerView
        // or adapter, its visibility stays as the previous bind left it.
        if (getOwnerRecyclerView() != null && getOwnerRecyclerView().getAdapter() != null) {
            if (position == (getOwnerRecyclerView().getAdapter().getItemCount() - 1)) {
                mViewBottomLine.setVisibility(View.GONE);
            } else {
                mViewBottomLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.tv_address_edit, R.id.tv_address_delete, R.id.cb_address_default})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_address_edit://编辑
                Logger.d("编辑当前item地址:");

                // The row position is written onto the item before the item is handed to the
                // activity.
                addressItem.modifyIndex = position;
                ((AddressListActivity) getContext()).toEditAddress(addressItem);
                break;
            case R.id.tv_address_delete://删除
                Logger.d("删除当前item地址");
                ((AddressListActivity) getContext()).toDelAddress(addressItem);
                break;
            case R.id.cb_address_default://设置默认收获地址
                Logger.d("设置默认收获地址");
                addressItem.modifyIndex = position;

                // The click has already toggled the check box. For an address that is already the
                // default, the box is checked again and a message is shown instead of making a
                // call.
                if (!addressItem.IsDefault) {
                    ((AddressListActivity) getContext()).setDefaultAddress(addressItem);
                } else {
                    mCbAddressDefault.setChecked(true);
                    ((AddressListActivity) getContext()).showMessageDialog("当前地址已经是默认地址!");
                }
                break;
        }
    }
}
