/*
 * Drives the pay screen for seeded order 100001 against the API that the login fixture uses. Each
 * test first logs in as "test" and stores the returned user. payOrder routes to PayActivity, picks
 * WeChat and confirms. It waits for the charge intent that PayActivity starts for a result, runs
 * PaymentActivity on that intent, and hands its result code and data back to PayActivity. The
 * dialog that follows therefore depends on what Pingpp.answerForTests was given, and the @After
 * hook puts that answer back to null before the next test.
 */
package com.norbefen.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.github.mzule.activityrouter.router.Routers;
import com.norbefen.R;
import com.norbefen.ShopTest;
import com.norbefen.api.ApiClient;
import com.norbefen.api.ApiService;
import com.norbefen.base.BaseApplication;
import com.norbefen.model.post.LoginPostModel;
import com.norbefen.ui.main.MainActivity;
import com.norbefen.ui.main.MainActivityTest;
import com.pingplusplus.android.PaymentActivity;
import com.pingplusplus.android.Pingpp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayActivityTest extends ShopTest {
    private final ApiService api = ApiClient.getInstance().getApiService();

    @Before
    public void login() {
        // blockingFirst waits for the first login response, and its data becomes the application's
        // current user before any screen is built.
        BaseApplication.sMyApplication.updateUserData(api.login(new LoginPostModel("test", "123456")).blockingFirst().data);
    }

    @After
    public void unpaid() {
        Pingpp.answerForTests(null);
    }

    /** Opens the seeded unpaid order 100001 (¥69.00) for payment and pays it through Ping++'s stand-in. */
    private PayActivity payOrder() throws Exception {
        // The route carries the amount as 69.0, and the screen must format it with two decimals
        // and a space after the currency sign.
        Intent intent = Routers.resolve(RuntimeEnvironment.getApplication(), "pay?orderid=100001&orderAmount=69.0");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        assertEquals("¥ 69.00", ((TextView) pay.findViewById(R.id.tv_order_price)).getText().toString());
        // The tap goes to the fl_wx container rather than the checkbox, so the assertion below
        // checks that the container click checks cb_wx.
        tap(pay.findViewById(R.id.fl_wx));
        assertTrue(((CheckBox) pay.findViewById(R.id.cb_wx)).isChecked());
        tap(pay.findViewById(R.id.btn_confirm_pay));
        // The charge request is asynchronous, so the test polls with peek, which leaves the intent
        // queued for the get on the next line.
        await(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        Intent charge = shadowOf(pay).getNextStartedActivityForResult().intent;
        Activity payment = Robolectric.buildActivity(PaymentActivity.class, charge).setup().get();
        // The result PaymentActivity set on itself is delivered back to PayActivity, and that
        // result is what makes PayActivity show its outcome dialog.
        shadowOf(pay).receiveResult(charge, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        return pay;
    }

    /** A tap, then the main looper runs (ButterKnife lets the next click through only after that). */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the message text of the most recently shown dialog through the framework's
     * android.R.id.message view.
     */
    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void anUnpaidAnswerLeavesTheOrderUnpaid() throws Exception {
        payOrder();
        assertEquals("您已取消支付", dialogMessage());
        // The order is fetched again from the server, and its status must still be 1 after the
        // cancelled payment.
        assertEquals(1, api.orderDetail("100001").blockingFirst().data.OrderStatus);
    }

    @Test
    public void aChargeThatFailsCanBeAskedForAgain() throws Exception {
        Intent intent = Routers.resolve(RuntimeEnvironment.getApplication(), "pay?orderid=100001&orderAmount=69.0");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        View button = pay.findViewById(R.id.btn_confirm_pay);
        // Keeps the current network info in online so it can be put back after the offline
        // attempt.
        ConnectivityManager network = (ConnectivityManager) pay.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the pay request cannot go out, and the screen answers with a
        // dialog.
        shadowOf(network).setActiveNetworkInfo(null);
        tap(button);
        await(() -> ShadowDialog.getLatestDialog() != null);
        // The confirm button must still be clickable after the failure, or the second attempt
        // below could not happen.
        assertTrue(button.isClickable());

        shadowOf(network).setActiveNetworkInfo(online);
        tap(button);
        // Once the network is back, the same button must start the charge activity.
        await(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
    }

    @Test
    public void aPaidAnswerReachesTheSuccessPage() throws Exception {
        // Set before payOrder so that PaymentActivity reports a success result.
        Pingpp.answerForTests("success");
        PayActivity pay = payOrder();
        assertEquals("您已支付成功", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button of the success dialog must start the next screen with the order id
        // and finish the pay screen.
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals("100001", next.getStringExtra("orderid"));
        assertTrue(pay.isFinishing());

        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, next).setup().get();
        // describe collects the text of the success page's views, and that text must include 支付成功.
        assertTrue(MainActivityTest.describe(success.getWindow().getDecorView()).contains("支付成功"));
        success.findViewById(R.id.iv_back_home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
    }
}
