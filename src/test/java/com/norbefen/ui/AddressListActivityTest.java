/*
 * Drives the address-management screen end to end against the live API, checking both what the
 * rows show and what the server's address list holds after each step. It logs in through the API
 * client, opens the list by the router path "addresses/0", makes the second address the default,
 * edits the first one's detail line and deletes the second. The steps must run in this order,
 * because each assertion depends on the server state the step before it left behind.
 */
package com.norbefen.ui;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.github.mzule.activityrouter.router.Routers;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norbefen.R;
import com.norbefen.ShopTest;
import com.norbefen.api.ApiClient;
import com.norbefen.api.ApiService;
import com.norbefen.base.BaseApplication;
import com.norbefen.model.post.LoginPostModel;
import com.norbefen.model.result.AddressListModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import widget.view.edittext.MultiEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressListActivityTest extends ShopTest {
    /**
     * Used both for logging in and for reading back, with blocking calls, what the screen saved.
     */
    private final ApiService api = ApiClient.getInstance().getApiService();

    @Test
    public void managedAddressesChangeOnTheServer() throws Exception {
        // The user data is stored before the activity is built, so the list is created with a
        // signed-in user already in place.
        BaseApplication.sMyApplication.updateUserData(api.login(new LoginPostModel("test", "123456")).blockingFirst().data);
        Intent intent = Routers.resolve(RuntimeEnvironment.getApplication(), "addresses/0");
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        RecyclerView rows = ((EasyRecyclerView) list.findViewById(R.id.er_address_list)).getRecyclerView();
        await(() -> rows.getChildCount() == 2);
        // Opened through "addresses/0", the rows hide their selection checkbox, as the first row
        // shows.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.cb_address_check).getVisibility());

        PayActivityTest.tap(rows.getChildAt(1).findViewById(R.id.cb_address_default));
        // The wait is on the first row's default box turning off, which shows the default has
        // moved; only after that is the server list read.
        await(() -> !((CheckBox) rows.getChildAt(0).findViewById(R.id.cb_address_default)).isChecked());
        List<AddressListModel.AddressItem> saved = api.addressList().blockingFirst().data;
        assertFalse(saved.get(0).IsDefault);
        assertTrue(saved.get(1).IsDefault);

        PayActivityTest.tap(rows.getChildAt(0).findViewById(R.id.tv_address_edit));
        // Robolectric only records started intents, so the test builds the edit form itself from
        // the recorded intent.
        Intent edit = shadowOf(list).getNextStartedActivity();
        AddressAddModifyActivity form = Robolectric.buildActivity(AddressAddModifyActivity.class, edit).setup().get();
        assertEquals("广东省,深圳市,南山区", ((MultiEditText) form.findViewById(R.id.met_address_area)).getInputText());
        ((MultiEditText) form.findViewById(R.id.met_address_detail)).setInputText("科技园路2号");
        PayActivityTest.tap(form.findViewById(R.id.btn_complete));
        await(form::isFinishing);
        // The row joins the area and the detail with commas, giving "广东省,深圳市,南山区,科技园路2号", while
        // the server keeps only the detail in Address.
        assertEquals("广东省,深圳市,南山区,科技园路2号", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_address_details)).getText().toString());
        assertEquals("科技园路2号", api.addressList().blockingFirst().data.get(0).Address);

        PayActivityTest.tap(rows.getChildAt(1).findViewById(R.id.tv_address_delete));
        // Delete asks for confirmation first, and tapping the latest dialog's positive button
        // confirms it.
        PayActivityTest.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // The server's count is awaited going from 2 to 1 before the row count, so the removal is
        // seen on both sides.
        await(() -> api.addressList().blockingFirst().data.size() == 1);
        await(() -> rows.getChildCount() == 1);
    }
}
