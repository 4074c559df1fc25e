/*
 * Checks the product page and provides the static helpers that other tests share: login,
 * openProduct, tap, find and text. The tests cover the SKU sheet adding to the cart, the quantity
 * being cut to the next SKU's stock, sold-out combinations and buy-now, coupon claiming, the
 * flash-sale display, and the drag to the description with the promotion, share and chat entries.
 * Pages opened with open() are destroyed by @After; those opened with openProduct are destroyed by
 * the test itself.
 */
package com.norbefen.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.github.mzule.activityrouter.router.Routers;
import com.norbefen.R;
import com.norbefen.ShopTest;
import com.norbefen.api.ApiClient;
import com.norbefen.base.BaseApplication;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.norbefen.model.other.ShareContentBean;
import com.norbefen.model.post.LoginPostModel;
import com.norbefen.model.result.CartItemInfo;
import com.norbefen.model.result.CartModel;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that the SKU sheet (2/3 of the screen) shows every attribute row. */
@Config(qualifiers = "w360dp-h1600dp")
public class GoodsDetailActivityTest extends ShopTest {

    /**
     * Set only by open(). A second open() in one test would replace it, and only the last page
     * would be destroyed.
     */
    private ActivityController<GoodsDetailActivity> controller;

    @After
    public void closeDetail() {
        if (controller != null) {
            controller.destroy();
        }
    }

    /**
     * Logs in as the test account through the API and stores the user, for any test that needs to
     * be signed in.
     */
    public static void login() {
        BaseApplication.sMyApplication.updateUserData(
                ApiClient.getInstance().getApiService().login(new LoginPostModel("test", "123456")).blockingFirst().data);
    }

    /** Opens products/ID as a link does and waits for the server's answer. */
    public static ActivityController<GoodsDetailActivity> openProduct(String id) throws Exception {
        Intent intent = Routers.resolve(RuntimeEnvironment.getApplication(), "products/" + id);
        ActivityController<GoodsDetailActivity> controller = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup();
        TextView title = (TextView) controller.get().findViewById(R.id.tv_goods_title);
        // A non-empty title means the product's data has arrived.
        await(() -> title.getText().length() > 0);
        return controller;
    }

    private GoodsDetailActivity open(String id) throws Exception {
        controller = openProduct(id);
        return controller.get();
    }

    public static void tap(View view) {
        // Idling the looper after the click runs what the click posted, such as toasts and
        // dialogs. Network results still need await.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first visible TextView under root showing exactly text. */
    public static TextView find(View root, String text) {
        // The search is depth-first, checking a view before its children. isShown skips views
        // under a hidden parent, and the result is null when nothing matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void theChosenSkuAndQuantityGoToTheCart() throws Exception {
        login();
        GoodsDetailActivity detail = open("102");
        assertEquals("氨基酸洁面乳", ((TextView) detail.findViewById(R.id.tv_goods_title)).getText().toString());
        assertEquals("39.00", ((TextView) detail.findViewById(R.id.tv_goods_price)).getText().toString());

        tap(detail.findViewById(R.id.tv_add_cart));
        Dialog sku = ShadowDialog.getLatestDialog();
        assertTrue(sku.isShowing());
        tap(sku.findViewById(R.id.bt_sku_confirm));
        // Confirming before any choice shows a toast that names every attribute still missing.
        assertEquals("请选择 类型、容量", ShadowToast.getTextOfLatestToast());

        tap(find(sku.getWindow().getDecorView(), "滋润型"));
        tap(find(sku.getWindow().getDecorView(), "100g"));
        assertEquals("库存 15 件", text(sku, R.id.tv_sku_stock));
        assertEquals("¥39.00", text(sku, R.id.tv_sku_price));
        // Two adds from 1 make the quantity of 3 that the cart line must hold.
        tap(sku.findViewById(R.id.ll_sku_num_add));
        tap(sku.findViewById(R.id.ll_sku_num_add));
        tap(sku.findViewById(R.id.bt_sku_confirm));
        await(() -> !sku.isShowing());
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());

        CartModel cart = ApiClient.getInstance().getApiService().cart().blockingFirst();
        assertEquals(1, cart.data.CartItemInfo.size());
        assertEquals("102_4_5", cart.data.CartItemInfo.get(0).SkuID);
        assertEquals(3, cart.data.CartItemInfo.get(0).Quantity);

        // another product opened from this page (as its guess-you-like does) starts its own sheet at 1
        ActivityController<GoodsDetailActivity> other = openProduct("106");
        tap(other.get().findViewById(R.id.tv_add_cart));
        Dialog otherSku = ShadowDialog.getLatestDialog();
        tap(find(otherSku.getWindow().getDecorView(), "默认"));
        // The new sheet starts at 1, although the previous sheet ended at 3.
        assertEquals("1", text(otherSku, R.id.et_sku_num_display));
        tap(otherSku.findViewById(R.id.bt_sku_confirm));
        await(() -> !otherSku.isShowing());
        cart = ApiClient.getInstance().getApiService().cart().blockingFirst();
        assertEquals(2, cart.data.CartItemInfo.size());
        for (CartItemInfo line : cart.data.CartItemInfo) {
            // Each line keeps its own quantity: 1 for the 106 SKU and 3 for the 102 one.
            assertEquals(line.SkuID.startsWith("106_") ? 1 : 3, line.Quantity);
        }
        other.destroy();
    }

    @Test
    public void aQuantityCutToTheNextSkusStockIsTheQuantityAdded() throws Exception {
        login();
        GoodsDetailActivity detail = open("102");
        tap(detail.findViewById(R.id.tv_add_cart));
        Dialog sku = ShadowDialog.getLatestDialog();
        tap(find(sku.getWindow().getDecorView(), "清爽型"));
        tap(find(sku.getWindow().getDecorView(), "100g"));
        // Nineteen adds from 1 reach 20.
        for (int i = 1; i < 20; i++) {
            tap(sku.findViewById(R.id.ll_sku_num_add));
        }
        assertEquals("20", text(sku, R.id.et_sku_num_display));
        tap(find(sku.getWindow().getDecorView(), "滋润型"));
        assertEquals("库存 15 件", text(sku, R.id.tv_sku_stock));
        // Switching to an SKU with 15 in stock cuts the 20 down to 15, and 15 is what reaches the
        // cart.
        assertEquals("15", text(sku, R.id.et_sku_num_display));
        tap(sku.findViewById(R.id.bt_sku_confirm));
        await(() -> !sku.isShowing());
        CartItemInfo line = ApiClient.getInstance().getApiService().cart().blockingFirst().data.CartItemInfo.get(0);
        assertEquals("102_4_5", line.SkuID);
        assertEquals(15, line.Quantity);
    }

    @Test
    public void skuChoiceGreysOutSoldOutCombinationsAndASecondTapClearsIt() throws Exception {
        login();
        GoodsDetailActivity detail = open("102");
        tap(detail.findViewById(R.id.ll_sku_select_info_all));
        Dialog sku = ShadowDialog.getLatestDialog();
        View sheet = sku.getWindow().getDecorView();

        tap(find(sheet, "150g"));
        // With only 150g chosen, the stock shown is 25 and "滋润型" is disabled, since that
        // combination is sold out.
        assertEquals("库存 25 件", text(sku, R.id.tv_sku_stock));
        assertFalse(find(sheet, "滋润型").isEnabled());
        assertTrue(find(sheet, "清爽型").isEnabled());
        assertEquals("150g ", text(sku, R.id.tv_sku_choice));

        // Tapping the chosen value again clears it and enables every option again.
        tap(find(sheet, "150g"));
        assertTrue(find(sheet, "滋润型").isEnabled());
        assertEquals("请选择 类型、容量", text(sku, R.id.tv_sku_choice_text));

        tap(find(sheet, "清爽型"));
        tap(sku.findViewById(R.id.tv_buy_immediately));
        // Buy-now with only one attribute chosen opens a dialog that asks for the rest.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请选择商品的类型、容量"));

        tap(find(sheet, "150g"));
        tap(sku.findViewById(R.id.tv_buy_immediately));
        Intent buyNow = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), buyNow.getComponent().getClassName());
        assertEquals("signbuy", buyNow.getStringExtra("type"));
        assertEquals("102_3_6", buyNow.getStringExtra("id"));
        // Buy-now passes type, SKU id and quantity to the confirm page as string extras.
        assertEquals("1", buyNow.getStringExtra("buynum"));
    }

    @Test
    public void aCouponIsClaimedAfterLoginUntilTheUsersLimit() throws Exception {
        GoodsDetailActivity detail = open("102");
        tap(detail.findViewById(R.id.ll_preferential_all_top));
        Dialog coupons = ShadowDialog.getLatestDialog();
        TextView first = find(coupons.getWindow().getDecorView(), "满100元可用");
        // The claim button sits two levels above the coupon's condition text.
        View claim = ((View) first.getParent().getParent()).findViewById(R.id.tv_get_coupon);
        tap(claim);
        // Before login, a claim only asks the user to log in.
        assertEquals("您还没有登录,请先登录!", ShadowToast.getTextOfLatestToast());

        login();
        tap(claim);
        await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(claim);
        // The second claim of the same coupon is refused, showing the per-user limit is one.
        await(() -> "您已达到领取上限".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFlashSaleShowsItsPriceLimitAndTheTimeLeft() throws Exception {
        GoodsDetailActivity detail = open("104");
        assertEquals("¥9.90", ((TextView) detail.findViewById(R.id.tv_goods_count_down_price)).getText().toString());
        assertEquals("限量100件", ((TextView) detail.findViewById(R.id.tv_count_down_max_num)).getText().toString());
        assertEquals("抢购中", ((TextView) detail.findViewById(R.id.tv_count_down_state)).getText().toString());
        assertEquals("距结束", ((TextView) detail.findViewById(R.id.tv_count_down_time_state)).getText().toString());
        String left = ((TextView) detail.findViewById(R.id.cv_count_down_time)).getText().toString();
        // The pattern allows the countdown to read 24:00:00, when it has just started, or 23:59
        // with any seconds.
        assertTrue(left, left.matches("23:59:\\d\\d|24:00:00"));
        assertTrue(detail.findViewById(R.id.bt_count_down_buy_imm).isEnabled());
    }

    @Test
    public void dragsToTheDescriptionAndOpensPromotionsShareAndChat() throws Exception {
        GoodsDetailActivity detail = open("101");
        // 100000 is beyond the content height, so the first page is scrolled to its bottom before
        // the drag.
        detail.findViewById(R.id.sl_menu).scrollTo(0, 100000);
        View pages = detail.findViewById(R.id.dl_container);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // DOWN at y 1200, then MOVE and UP at y 200, makes a 1000-pixel upward drag that turns
            // to the description page.
            pages.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, action == MotionEvent.ACTION_DOWN ? 1200 : 200, 0));
        }
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_image_des_all).getVisibility());
        // The description is loaded into the WebView as data, which the shadow records.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.wv_img_des)).getLastLoadData().data.contains("<p>有机山茶油</p>"));

        tap(detail.findViewById(R.id.rl_man_send));
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "满99包邮"));

        tap(detail.findViewById(R.id.ll_preferential_all_top));
        // The coupon dialog is dismissed before the discount entry is tapped.
        ShadowDialog.getLatestDialog().dismiss();
        tap(detail.findViewById(R.id.rl_man_discount));
        assertEquals("折扣优惠", text(ShadowDialog.getLatestDialog(), R.id.tv_title_discount));

        tap(detail.findViewById(R.id.ll_goods_share));
        Intent share = shadowOf(detail).getNextStartedActivity();
        ShareContentBean shared = share.getParcelableExtra("shareData");
        assertEquals("有机山茶油", shared.content);
        // The share URL is the sharePdUrl string followed by the product id.
        assertEquals(detail.getString(R.string.sharePdUrl) + "101", shared.shareUrl);

        tap(detail.findViewById(R.id.ll_service));
        // The service entry starts the chat conversation screen.
        assertEquals(MQConversationActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
