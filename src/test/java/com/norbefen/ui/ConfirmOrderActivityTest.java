/*
 * Runs checkout as a user would, moving from screen to screen. Each screen is built by hand from
 * the intent the previous one recorded, then changes are checked on both the confirm page and the
 * order the server saved. The first test fills the cart through the API, then changes the address,
 * coupon, invoice and remark before submitting. The second test starts with no addresses at all,
 * creates one from the prompt, and checks that a route with nothing to buy closes the page. The
 * login runs before each test, so every screen and API call acts for the same user.
 */
package com.norbefen.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.AreaPickerView;
import com.bigkoo.pickerview.dao.JSONAddressDao;
import com.github.mzule.activityrouter.router.Routers;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norbefen.R;
import com.norbefen.ShopTest;
import com.norbefen.api.ApiClient;
import com.norbefen.api.ApiService;
import com.norbefen.base.BaseApplication;
import com.norbefen.model.other.InvoiceInfo;
import com.norbefen.model.post.LoginPostModel;
import com.norbefen.model.result.AddressListModel;
import com.norbefen.model.result.CartItemInfo;
import com.norbefen.model.result.OrderDetailModel;
import com.norbefen.ui.coupon.CanUseCouponListActivity;
import com.norbefen.ui.main.MainActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import widget.view.edittext.MultiEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tall window lets more rows be laid out as RecyclerView children, which the helpers read by
 * index.
 */
@Config(qualifiers = "w400dp-h1600dp")
public class ConfirmOrderActivityTest extends ShopTest {
    private final ApiService api = ApiClient.getInstance().getApiService();

    @Before
    public void login() {
        BaseApplication.sMyApplication.updateUserData(api.login(new LoginPostModel("test", "123456")).blockingFirst().data);
    }

    /** Builds the activity of the intent the screen started last. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void tap(View view) {
        PayActivityTest.tap(view);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The index counts laid-out children, not adapter positions, so it only reaches rows that are
     * currently on screen.
     */
    private static View row(Activity activity, int list, int index) {
        RecyclerView rows = ((EasyRecyclerView) activity.findViewById(list)).getRecyclerView();
        return rows.getChildAt(index);
    }

    @Test
    public void checkoutWithAChosenAddressCouponAndInvoiceSubmitsWhatTheScreenShows() throws Exception {
        // The map is reused: the second put replaces SkuID but keeps Quantity "1", so the cart
        // gets one of 101_1 and one of 106_10.
        Map<String, String> line = new HashMap<>();
        line.put("SkuID", "101_1");
        line.put("Quantity", "1");
        api.cartAdd(line).blockingFirst();
        line.put("SkuID", "106_10");
        api.cartAdd(line).blockingFirst();
        Activity cart = Robolectric.buildActivity(CartActivity.class, Routers.resolve(RuntimeEnvironment.getApplication(), "cart")).setup().get();
        await(() -> ((EasyRecyclerView) cart.findViewById(R.id.er_cart_list)).getRecyclerView().getChildCount() >= 2);
        // Check-all selects both lines before the pay button moves on to the confirm page.
        tap(cart.findViewById(R.id.ll_check_all));
        tap(cart.findViewById(R.id.tv_cart_pay_and_delete_pd));

        // 59 + 45 = 104, free freight from 99, the 5 yuan coupon, 500 points = 5 yuan, the gift card's 20 yuan
        ConfirmOrderActivity confirm = next(cart, ConfirmOrderActivity.class);
        // 104 minus the 5 coupon, 5 for the points and 20 from the gift card gives 74.00, with
        // freight at 0.
        await(() -> text(confirm, R.id.tv_order_real_pay_money).equals("实付款:¥74.00"));
        assertEquals("¥ 104.00", text(confirm, R.id.tv_order_all_pd_price));
        assertEquals("免运费", text(confirm, R.id.tv_address_freight));
        assertEquals("-¥5.0", text(confirm, R.id.tv_order_coupon_price));

        tap(confirm.findViewById(R.id.rl_order_address_all));
        AddressListActivity addresses = next(confirm, AddressListActivity.class);
        // Opened from the confirm page, a row tap picks that address and closes the list instead
        // of opening it for editing.
        tap(row(addresses, R.id.er_address_list, 1));
        assertTrue(addresses.isFinishing());
        await(() -> text(confirm, R.id.tv_order_address_UserName).equals("李四(收)"));

        tap(confirm.findViewById(R.id.ll_order_coupon_all));
        CanUseCouponListActivity coupons = next(confirm, CanUseCouponListActivity.class);
        tap(coupons.findViewById(R.id.btn_no_use_coupon));
        // Without the coupon the total is 74 + 5 = 79. It is checked right after the tap, with no
        // wait, and row 0 brings it back to 74.
        assertEquals("实付款:¥79.00", text(confirm, R.id.tv_order_real_pay_money));
        tap(confirm.findViewById(R.id.ll_order_coupon_all));
        coupons = next(confirm, CanUseCouponListActivity.class);
        tap(row(coupons, R.id.er_coupon_list, 0));
        assertEquals("实付款:¥74.00", text(confirm, R.id.tv_order_real_pay_money));

        tap(confirm.findViewById(R.id.ll_invoice_all));
        InvoiceActivity invoice = next(confirm, InvoiceActivity.class);
        tap(invoice.findViewById(R.id.rb_invoice_normal));
        tap(invoice.findViewById(R.id.rb_invoice_company));
        tap(invoice.findViewById(R.id.btn_invoice_confirm));
        // The company title is checked only on confirm, so an empty name shows this message and
        // the form stays open.
        assertEquals("公司名称不可为空!", PayActivityTest.dialogMessage());
        ((MultiEditText) invoice.findViewById(R.id.met_invoice_company)).setInputText("诺贝芬科技");
        tap(invoice.findViewById(R.id.ll_invoice_content));
        // The content choices open in a dialog, and row 1 there is "办公用品".
        tap(((EasyRecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.er_invoice_content)).getRecyclerView().getChildAt(1));
        assertEquals("办公用品", text(invoice, R.id.tv_invoice_content));
        tap(invoice.findViewById(R.id.btn_invoice_confirm));
        // The confirm page joins the invoice type, company and content with hyphens.
        assertEquals("普通纸质发票-诺贝芬科技-办公用品", text(confirm, R.id.tv_invoice_des));

        ((EditText) confirm.findViewById(R.id.et_order_remarks)).setText("周末送货");
        tap(confirm.findViewById(R.id.tv_order_pay));
        // peekNextStartedActivity leaves the intent in place, so the following
        // getNextStartedActivity can still take it.
        await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The amount travels as a String built from a double, so it reads "74.0", not "74.00".
        assertEquals("74.0", pay.getStringExtra("orderAmount"));
        OrderDetailModel.OrderDetail order = api.orderDetail(pay.getStringExtra("orderid")).blockingFirst().data;
        // On the server, SurplusMoney is 74, CouponValue is the 5 coupon and DeductionMoney is the
        // 5 paid with points.
        assertEquals(74.0, order.SurplusMoney, 0.001);
        assertEquals(5.0, order.CouponValue, 0.001);
        assertEquals(5.0, order.DeductionMoney, 0.001);
        assertEquals("李四", order.ShipTo);
        assertEquals("周末送货", order.Remark);
        InvoiceInfo sent = order.Invoice;
        // InType 1 goes with the company title that was chosen.
        assertEquals(1, sent.InType);
        assertEquals("公司", sent.InTitle);
        assertEquals("诺贝芬科技", sent.Company);
        assertEquals("办公用品", sent.InContent);
        // Once the order is placed, the cart reports CartItemInfo as null, not as an empty list.
        assertNull(api.cart().blockingFirst().data.CartItemInfo);
    }

    @Test
    public void withoutAnAddressTheConfirmPageAsksForOneAndANewOneIsUsed() throws Exception {
        // Deleting ids 1 and 2 leaves the account with no address; later the new one is the only
        // entry.
        api.addressDelete("1").blockingFirst();
        api.addressDelete("2").blockingFirst();
        // A "signbuy" route for SKU 104_8 with quantity 1, which needs no cart.
        Intent intent = Routers.resolve(RuntimeEnvironment.getApplication(), "firmorder/signbuy/104_8/1");
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        // With no address, the page opens this prompt on its own once its data has loaded.
        await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您还没有设置默认收货地址,还不能提交订单", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // Paying while the prompt is open is still refused, and a second message dialog explains
        // why.
        tap(confirm.findViewById(R.id.tv_order_pay));
        assertEquals("请先添加收货地址", PayActivityTest.dialogMessage());

        tap(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
        AddressAddModifyActivity form = next(confirm, AddressAddModifyActivity.class);
        // On an empty form, the recipient's name is the first field checked.
        tap(form.findViewById(R.id.btn_complete));
        assertEquals("收货人姓名不能为空", PayActivityTest.dialogMessage());
        ((MultiEditText) form.findViewById(R.id.met_address_name)).setInputText("王五");
        ((MultiEditText) form.findViewById(R.id.met_address_phone)).setInputText("13700137000");
        ((MultiEditText) form.findViewById(R.id.met_address_detail)).setInputText("望京街1号");
        // The area picker fills its lists from JSONAddressDao, so the form waits until that data
        // is loaded.
        await(() -> JSONAddressDao.getInstance().getpData() != null);
        tap(form.findViewById(R.id.met_address_area).findViewById(R.id.view_click_panel));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Province index 1, then city 0 and county 0, give "北京市,北京市,朝阳区". pick idles the looper
        // between levels so each list can update before the next pick.
        pick(picker.findViewWithTag(AreaPickerView.PROVINCE_TAG), 1);
        pick(picker.findViewWithTag(AreaPickerView.CITY_TAG), 0);
        pick(picker.findViewWithTag(AreaPickerView.COUNTY_TAG), 0);
        assertEquals("北京市,北京市,朝阳区", ((MultiEditText) form.findViewById(R.id.met_address_area)).getInputText());
        tap(form.findViewById(R.id.btn_complete));

        await(() -> text(confirm, R.id.tv_order_address_UserName).equals("王五(收)"));
        // The confirm page separates area and detail with a space, while the server's FullAddress
        // separates every part with a space.
        assertEquals("北京市,北京市,朝阳区 望京街1号", text(confirm, R.id.tv_order_address_info));
        List<AddressListModel.AddressItem> saved = api.addressList().blockingFirst().data;
        assertEquals(1, saved.size());
        assertEquals(110105, saved.get(0).RegionId);
        // As the only address, the new one is saved as the default.
        assertTrue(saved.get(0).IsDefault);
        assertEquals("北京市 北京市 朝阳区 望京街1号", saved.get(0).FullAddress);

        // An empty type, unknown SKU 999_9 and quantity -1 leave nothing to buy, so the page shows
        // a toast and finishes.
        intent = Routers.resolve(RuntimeEnvironment.getApplication(), "firmorder//999_9/-1");
        ConfirmOrderActivity nothing = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        await(nothing::isFinishing);
        assertEquals("没有可购买的商品", ShadowToast.getTextOfLatestToast());
    }

    private static void pick(View list, int position) {
        ((ListView) list).performItemClick(null, position, position);
        // Idling runs the work the click posted before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
