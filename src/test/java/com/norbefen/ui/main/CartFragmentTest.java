/*
 * Drives the cart screen against the local backend. login runs before each test and stores the
 * seed user, add fills the server cart, and open resolves the "cart" route and waits for a given
 * number of item rows. The tests then tap views and compare the screen totals with the server cart
 * read back through serverCart. The cart field is set by open and read by rows, row and the tests,
 * so open must run first. admin posts name/value form pairs to the backend's admin paths to change
 * sale state outside the app.
 */
package com.norbefen.ui.main;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mzule.activityrouter.router.Routers;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.norbefen.R;
import com.norbefen.ShopTest;
import com.norbefen.api.ApiClient;
import com.norbefen.api.ApiService;
import com.norbefen.base.BaseApplication;
import com.norbefen.model.post.LoginPostModel;
import com.norbefen.model.post.SubmitOrderParams;
import com.norbefen.model.result.CartItemInfo;
import com.norbefen.ui.CartActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tall screen lets more rows be laid out at once, and rows() can only see rows that are attached
 * as children of the RecyclerView.
 */
@Config(qualifiers = "w400dp-h1600dp")
public class CartFragmentTest extends ShopTest {
    /**
     * Every call on this service is made with blockingFirst, so the server state is settled before
     * the UI is checked.
     */
    private final ApiService api = ApiClient.getInstance().getApiService();
    private View cart;

    @Before
    public void login() {
        // Stores the login answer in the application so that the screen and the later API calls
        // act as the seed user.
        BaseApplication.sMyApplication.updateUserData(api.login(new LoginPostModel("test", "123456")).blockingFirst().data);
    }

    private void add(String skuId, int quantity) {
        Map<String, String> params = new HashMap<>();
        params.put("SkuID", skuId);
        params.put("Quantity", String.valueOf(quantity));
        // Blocks until the server answers, so the line is in the cart before open loads it.
        api.cartAdd(params).blockingFirst();
    }

    /** The cart on the server: SkuID → quantity. */
    private Map<String, Integer> serverCart() {
        Map<String, Integer> lines = new HashMap<>();
        // An empty cart can come back as a null list, which yields an empty map. A repeated SkuID
        // keeps the quantity of its last entry.
        List<CartItemInfo> items = api.cart().blockingFirst().data.CartItemInfo;
        for (CartItemInfo item : items == null ? Collections.<CartItemInfo>emptyList() : items) {
            lines.put(item.SkuID, item.Quantity);
        }
        return lines;
    }

    /** Opens the route "cart" and waits for its rows. */
    private void open(int rows) throws Exception {
        // Resolving the route the way the router does makes the test open whatever activity "cart"
        // maps to, and the cast requires it to be CartActivity.
        Intent intent = Routers.resolve(RuntimeEnvironment.getApplication(), "cart");
        CartActivity activity = Robolectric.buildActivity(CartActivity.class, intent).setup().get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fl_cart_container);
        assertTrue(fragment instanceof CartFragment);
        cart = fragment.getView();
        await(() -> rows().size() == rows);
    }

    /**
     * Only children that contain tv_cart_item_title count as product rows, so rows without a
     * title, such as the clear-lost-goods row, are left out of every count.
     */
    private List<View> rows() {
        RecyclerView list = ((EasyRecyclerView) cart.findViewById(R.id.er_cart_list)).getRecyclerView();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_cart_item_title) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /**
     * A missing title fails with its name instead of returning null.
     */
    private View row(String name) {
        for (View row : rows()) {
            if (text(row, R.id.tv_cart_item_title).equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private void tap(View view) {
        view.performClick();
        // Idling runs the work the click handler posted to the main looper before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void totalsFollowTheSelectionAndChangesReachTheServer() throws Exception {
        add("101_1", 2);
        add("103_7", 1);
        add("102_3_5", 1);
        open(3);
        // describe joins the visible texts line by line, and trim drops the trailing newline.
        assertEquals("购物车(3)", MainActivityTest.describe(cart.findViewById(R.id.tl_container_center)).trim());
        // Nothing is selected when the screen opens, so the total shows only its label.
        assertEquals("合计:", text(cart, R.id.tv_cart_all_price));

        // Select-all gives 286.00. That is at least 199 and 99 but below 300, which matches the
        // promotions the test expects to see and not see.
        tap(cart.findViewById(R.id.ll_check_all));
        assertEquals("合计:¥ 286.00", text(cart, R.id.tv_cart_all_price));
        assertEquals("(可获27积分)", text(cart, R.id.tv_cart_can_get_integral));
        String shown = MainActivityTest.describe(cart);
        assertTrue(shown, shown.contains("•满199减20") && shown.contains("•满99包邮") && !shown.contains("•满300送双倍积分"));

        // The right toolbar item switches the screen to edit mode, where the pay button turns into
        // the delete button.
        tap(cart.findViewById(R.id.tl_container_right));
        assertEquals("删除", text(cart, R.id.tv_cart_pay_and_delete_pd));
        // Raising 101_1 from 2 to 3 is sent to the server, so the test waits for the shown count.
        // The extra unit adds 59.00, giving 286.00 + 59.00 = 345.00.
        tap(row("有机山茶油").findViewById(R.id.ll_cart_item_add));
        await(() -> text(row("有机山茶油"), R.id.tv_cart_item_add_sub_num).equals("3"));
        assertEquals(3, (int) serverCart().get("101_1"));
        assertEquals("合计:¥ 345.00", text(cart, R.id.tv_cart_all_price));
        assertEquals("(可获64积分)", text(cart, R.id.tv_cart_can_get_integral));

        // Deleting the row removes its SKU on the server as well as on screen.
        tap(row("氨基酸洁面乳").findViewById(R.id.tv_delete));
        await(() -> rows().size() == 2);
        assertFalse(serverCart().containsKey("102_3_5"));

        // Every row was selected, so this tap deselects 101_1 and leaves only 103_7 to be moved to
        // the favourites.
        tap(row("有机山茶油").findViewById(R.id.ll_cart_item_check));
        tap(cart.findViewById(R.id.tv_cart_move_collections));
        await(() -> rows().size() == 1);
        // Map.equals compares entries, so the HashMap equals the singleton when 101_1 with
        // quantity 3 is its only line.
        assertEquals(Collections.singletonMap("101_1", 3), serverCart());
        Map<String, String> product = new HashMap<>();
        product.put("productId", "103");
        assertTrue(api.goodsDetail(product).blockingFirst().data.IsFavorite);
    }

    @Test
    public void theServerCorrectsAnOverStockRowAndClearsLostGoods() throws Exception {
        // The cart holds 20 of 101_2, then a direct order takes 5 more of the same SKU, and
        // product 106 is taken off sale.
        add("101_2", 20);
        add("106_10", 1);
        SubmitOrderParams order = new SubmitOrderParams();
        order.fromPage = "signbuy";
        order.productSku = "101_2";
        order.buyAmount = "5";
        order.shippingId = "1";
        api.submitOrder(order).blockingFirst();
        admin("admin/product/sale", "productId", "106", "onSale", "false");
        open(2);
        // The off-sale item is the second row.
        assertEquals("百花蜂蜜 250g", text(rows().get(1), R.id.tv_cart_item_title));
        assertEquals(View.VISIBLE, row("有机山茶油").findViewById(R.id.iv_cart_item_no_stock).getVisibility());

        tap(cart.findViewById(R.id.tl_container_right));
        tap(row("有机山茶油").findViewById(R.id.ll_cart_item_add));
        // Tapping add on 20 shows 15, not 21, so the quantity comes from the server's answer
        // rather than from local arithmetic.
        await(() -> text(row("有机山茶油"), R.id.tv_cart_item_add_sub_num).equals("15"));

        tap(cart.findViewById(R.id.tv_cart_item_clear_invalid_pd));
        // The clear action asks for confirmation first, and only the positive button clears the
        // lost goods.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认清空所有的失效商品?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        await(() -> rows().size() == 1);
        assertFalse(serverCart().containsKey("106_10"));
    }

    @Test
    public void pullingTheCartAgainKeepsOneClearLostGoodsRow() throws Exception {
        add("106_10", 1);
        admin("admin/product/sale", "productId", "106", "onSale", "false");
        open(1);
        EasyRecyclerView list = (EasyRecyclerView) cart.findViewById(R.id.er_cart_list);
        add("101_1", 1);
        list.setRefreshing(true);
        // Each refresh has to show the item added just before it as one more row.
        await(() -> rows().size() == 2);
        add("103_7", 1);
        list.setRefreshing(true);
        await(() -> rows().size() == 3);
        int clearRows = 0;
        RecyclerView shown = list.getRecyclerView();
        // Every laid-out child is scanned, including the rows that rows() skips, because the clear
        // row has no title.
        for (int i = 0; i < shown.getChildCount(); i++) {
            clearRows += shown.getChildAt(i).findViewById(R.id.tv_cart_item_clear_invalid_pd) != null ? 1 : 0;
        }
        assertEquals(1, clearRows);
    }

    /**
     * form alternates names and values, so an odd length throws ArrayIndexOutOfBoundsException.
     * close releases the response, and its status is never checked.
     */
    private static void admin(String path, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:8086/" + path).post(body.build()).build()).execute().close();
    }
}
