/*
 * Shows the user's shipping addresses, either for managing them or for picking one for an order,
 * which happens when the "type" extra equals TYPE_CHOICE. The list is filled from a parcelable
 * list passed in the intent, or else from the server. Adding and editing happen on another page,
 * which reports back through EventBus events handled by onPageResult. The chosen address also goes
 * back to the order page as an EventBus post, so the activity registers on the default bus at
 * start and unregisters in onDestroy. Changes to the default address go through markDefault, which
 * clears the flag on every other loaded item.
 */
package com.norbefen.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.github.mzule.activityrouter.annotation.Router;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norbefen.R;
import com.norbefen.api.BaseBean;
import com.norbefen.api.BeanObserver;
import com.norbefen.base.BaseActivity;
import com.norbefen.model.other.EventInterface;
import com.norbefen.model.result.AddressListModel;
import com.norbefen.prestener.AddressItemViewHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.CommonDialog;

/**
 * 收货地址列表: addresses/0 管理地址, addresses/1 为订单选择地址
 */
@Router("addresses/:type")
public class AddressListActivity extends BaseActivity {
    /**
     * Key of the optional parcelable ArrayList extra; when it is present the list shows it and no
     * server request is made.
     */
    public static final String EXTRA_ADDRESS_LIST = "extraAddressList";
    /**
     * Value of the "type" route parameter that turns on choice mode; any other value, or no extras
     * at all, means management mode.
     */
    public static final String TYPE_CHOICE = "1";

    private RecyclerArrayAdapter<AddressListModel.AddressItem> adapter;
    /**
     * 是否是为订单选择地址
     */
    private boolean choiceMode;

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // Registration happens before any view work so that page results posted by the add/edit
        // page are received; it is paired with the unregister in onDestroy.
        EventBus.getDefault().register(activityInstance);
        setContentView(R.layout.activity_address_list);
        Bundle extras = getIntent().getExtras();
        // With no extras choiceMode is false; calling equals on the constant also copes with a
        // null "type" string.
        choiceMode = extras != null && TYPE_CHOICE.equals(extras.getString("type"));
        setToolbarTitleWithBack(getString(choiceMode ? R.string.address_choose : R.string.address_manage));

        EasyRecyclerView list = (EasyRecyclerView) findViewById(R.id.er_address_list);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new RecyclerArrayAdapter<AddressListModel.AddressItem>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Each holder reads choiceMode when it is built, so the flag must be set before
                // the adapter creates views.
                return new AddressItemViewHolder(parent, choiceMode);
            }
        };
        // Clicks are wired in both modes, but onAddressClick ignores them outside choice mode.
        adapter.setOnItemClickListener(this::onAddressClick);
        list.setAdapter(adapter);
        findViewById(R.id.btn_add_address).setOnClickListener(this::toAddAddress);

        // With no extras the list comes from the server; an empty list passed in is non-null, so
        // it shows an empty page without loading.
        ArrayList<AddressListModel.AddressItem> given = extras == null ? null : extras.getParcelableArrayList(EXTRA_ADDRESS_LIST);
        if (given != null) {
            adapter.addAll(given);
        } else {
            loadAddresses();
        }
    }

    /**
     * 从服务端加载地址列表
     */
    private void loadAddresses() {
        request(apiService.addressList(), new BeanObserver<AddressListModel>() {
            @Override
            public void onSuccess(String message, AddressListModel data) {
                // The list is cleared first so a repeated load replaces the rows instead of
                // appending to them.
                adapter.clear();
                // A null payload leaves the list empty.
                if (data.data != null) {
                    adapter.addAll(data.data);
                }
            }

            @Override
            public void onFailure(String status, String message, String body) {
                showToast(message);
            }
        });
    }

    /**
     * 选择模式下点击地址, 把地址返回给订单界面
     */
    private void onAddressClick(int position) {
        // In management mode a row click does nothing here; editing, deleting and defaults go
        // through the public methods below.
        if (!choiceMode) {
            return;
        }
        AddressListModel.AddressItem item = adapter.getItem(position);
        // The flag is set on the same object the adapter holds, and that object is posted.
        item.isSelected = true;
        // The order page gets the chosen address from this event; finish follows at once, so only
        // one selection is sent.
        EventBus.getDefault().post(new EventInterface(EventInterface.FROM_SELECTED_ADDRESS, item));
        finish();
    }

    private void toAddAddress(View view) {
        Bundle bundle = new Bundle();
        bundle.putString(AddressAddModifyActivity.ADDADDRESS, AddressAddModifyActivity.ADDADDRESS);
        // Adding uses route "addresses/0/0", while editing uses "addresses/0/1" with the same
        // ADDADDRESS marker.
        openPage("addresses/0/0", bundle);
    }

    /**
     * 编辑地址
     */
    public void toEditAddress(AddressListModel.AddressItem item) {
        Bundle bundle = new Bundle();
        // The whole item is passed under "modifyData"; the edit page reports its changes back as
        // an ADDRESS_MODIFY event.
        bundle.putParcelable("modifyData", item);
        bundle.putString(AddressAddModifyActivity.ADDADDRESS, AddressAddModifyActivity.ADDADDRESS);
        openPage("addresses/0/1", bundle);
    }

    /**
     * 确认后删除地址
     */
    public void toDelAddress(final AddressListModel.AddressItem item) {
        // The left button only dismisses the dialog; the delete request is sent only from the
        // right button.
        showMessageDialog("", getString(R.string.address_delete_confirm), getString(android.R.string.cancel), getString(android.R.string.ok),
                new CommonDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onLeftClick(Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        request(apiService.addressDelete(item.ShippingId), new BeanObserver<BaseBean>() {
                            @Override
                            public void onSuccess(String message, BaseBean data) {
                                // The row is removed locally only after the server confirms the
                                // deletion.
                                adapter.remove(item);
                                // Tells subscribers, such as an order page that may hold this
                                // address as its selection, that it is gone.
                                EventBus.getDefault().post(new EventInterface(EventInterface.FROM_SELECTED_ADDRESS_DELETE, item));
                            }

                            @Override
                            public void onFailure(String status, String message, String body) {
                                showToast(message);
                            }
                        });
                    }
                });
    }

    /**
     * 设为默认地址
     */
    public void setDefaultAddress(final AddressListModel.AddressItem item) {
        // The adapter is left unchanged until the server answers.
        request(apiService.addressSetDefault(item.ShippingId), new BeanObserver<BaseBean>() {
            @Override
            public void onSuccess(String message, BaseBean data) {
                markDefault(item);
            }

            @Override
            public void onFailure(String status, String message, String body) {
                showToast(message);
                // On failure the rows are redrawn from the unchanged IsDefault flags.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 只有一个默认地址
     */
    private void markDefault(AddressListModel.AddressItem item) {
        // Compares by reference, so exactly the given object becomes default. For example, with
        // items A, B and C and item B, only B stays true; if the item is not in the adapter, every
        // flag becomes false.
        for (AddressListModel.AddressItem address : adapter.getObjects()) {
            address.IsDefault = address == item;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Delivered on the main thread because the handler changes the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageResult(EventInterface event) {
        // The cast is applied to every event this page receives, so its data must be an
        // AddressItem or null.
        AddressListModel.AddressItem item = (AddressListModel.AddressItem) event.data;
        switch (event.type) {
            case EventInterface.ADDRESS_ADD:
                if (item != null) {
                    // New addresses are appended at the end of the list.
                    adapter.insert(item, adapter.getCount());
                    // A new default address clears the default flag on all the others.
                    if (item.IsDefault) {
                        markDefault(item);
                    }
                }
                break;
            case EventInterface.ADDRESS_MODIFY:
                if (item != null) {
                    // modifyIndex must be the edited row's current adapter position; the existing
                    // object is updated in place rather than replaced.
                    AddressListModel.AddressItem old = adapter.getItem(item.modifyIndex);
                    old.changeData(item);
                    if (old.IsDefault) {
                        markDefault(old);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // The updated object is posted under the same type used after a delete, so
                    // listeners holding it as a selection are notified.
                    EventBus.getDefault().post(new EventInterface(EventInterface.FROM_SELECTED_ADDRESS_DELETE, old));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (choiceMode) {
            // In choice mode, leaving without picking posts a null address, so the waiting page
            // learns that nothing was chosen.
            EventBus.getDefault().post(new EventInterface(EventInterface.FROM_SELECTED_ADDRESS, null));
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in initData2, so the bus no longer holds or calls this activity.
        EventBus.getDefault().unregister(activityInstance);
    }
}
