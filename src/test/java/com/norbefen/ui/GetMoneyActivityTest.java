/*
 * Checks the withdrawal form. @Before logs in and opens it through a route with 30.00 available;
 * the tests then fill fields, request a withdrawal and read the outcome from dialogs and the API.
 * request() taps submit and, given a password, fills the payment-password dialog. message() waits
 * for the next message dialog, closes it and returns its text; the gift-card tests use it as well.
 * One test checks a successful withdrawal and the completion page; the other checks the validation
 * messages in the order the form checks them.
 */
package com.norbefen.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.github.mzule.activityrouter.router.Routers;
import com.jungly.gridpasswordview.GridPasswordView;
import com.norbefen.R;
import com.norbefen.ShopTest;
import com.norbefen.api.ApiClient;
import com.norbefen.base.BaseApplication;
import com.norbefen.model.post.LoginPostModel;
import com.norbefen.model.result.MoneyBagIncomePaidModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import widget.view.edittext.MultiEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class GetMoneyActivityTest extends ShopTest {

    /**
     * A new form is built for each test, so field values never carry over from one test to the
     * next.
     */
    private GetMoneyActivity form;

    @Before
    public void openTheForm() {
        BaseApplication.sMyApplication.updateUserData(ApiClient.getInstance().getApiService()
                .login(new LoginPostModel("test", "123456")).blockingFirst().data);
        // The route's money=30.00 becomes the available amount on screen.
        Intent intent = Routers.resolve(RuntimeEnvironment.getApplication(), "user/getmoney?money=30.00");
        form = Robolectric.buildActivity(GetMoneyActivity.class, intent).setup().get();
    }

    /**
     * Text is set on the inner EditText of the MultiEditText.
     */
    private void type(int field, String text) {
        ((MultiEditText) form.findViewById(field)).getInputEditText().setText(text);
    }

    /** Taps 申请提现 and answers the payment-password dialog, when it opens, with password. */
    private void request(String password) throws Exception {
        form.findViewById(R.id.bt_request_get_real_money).performClick();
        // Idling lets any dialog the click posted open before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With a null password the dialog is left as it is. Filling all six cells is what submits,
        // since no confirm button is tapped.
        if (password != null && dialog.isShowing()) {
            ((GridPasswordView) dialog.findViewById(R.id.et_input_safeCode)).setText(password);
        }
    }

    /** The message of the dialog shown last, which is then closed. */
    static String message() throws Exception {
        Dialog[] shown = new Dialog[1];
        // The wait needs a dialog that is showing and has a message view. The dialog is then
        // dismissed before its text is read, so the next call waits for a new dialog rather than
        // this one.
        await(() -> (shown[0] = ShadowDialog.getLatestDialog()) != null && shown[0].isShowing()
                && shown[0].findViewById(android.R.id.message) != null);
        shown[0].dismiss();
        return ((TextView) shown[0].findViewById(android.R.id.message)).getText().toString();
    }

    private static MoneyBagIncomePaidModel.MoneyBagIncomePaid withdrawals() {
        return ApiClient.getInstance().getApiService().getMoneybagExpenditureList(1, 10).blockingFirst().data;
    }

    @Test
    public void aWithdrawalGoesToTheLedgerAndShowsTheCompletePage() throws Exception {
        assertEquals("30.00", ((TextView) form.findViewById(R.id.tv_can_get_real_money)).getText().toString());
        type(R.id.met_get_real_money_amount, "12.5");
        type(R.id.met_alipay_account, "13800138000");
        type(R.id.met_acount_user_name, "测试");
        request("666666");
        await(() -> shadowOf(form).getNextStartedActivity() != null || form.isFinishing());
        // The ledger already held one record (the failure test still sees 1), so a successful
        // withdrawal makes 2, newest first.
        assertEquals(2, withdrawals().TotalRecords);
        assertEquals(12.5, withdrawals().List.get(0).Amount, 0.001);
        // 30.00 - 12.5 leaves 17.5 available.
        assertEquals(17.5, ApiClient.getInstance().getApiService().getMoneybagIncomeList(1, 10).blockingFirst().data.UseSplittin, 0.001);

        GetMoneyActivity done = Robolectric.buildActivity(GetMoneyActivity.class,
                Routers.resolve(form, "user/getmoney?complete=true")).setup().get();
        // With complete=true the page shows its completion view and hides the form.
        assertEquals(View.VISIBLE, done.findViewById(R.id.view_complete_page).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.nsv_content_all).getVisibility());
    }

    @Test
    public void amountsAndPaymentPasswordAreChecked() throws Exception {
        request(null);
        assertEquals("请输入提现金额", message());
        type(R.id.met_get_real_money_amount, "0");
        request(null);
        assertEquals("请输入正确的提现金额", message());
        // 30.01 is over the 30.00 available; 30, used next, is equal to it and passes this check.
        type(R.id.met_get_real_money_amount, "30.01");
        request(null);
        assertEquals("提现金额不能大于可提现金额", message());

        type(R.id.met_get_real_money_amount, "30");
        // Choosing a bank card makes the card number required.
        form.findViewById(R.id.rb_bank_card).performClick();
        request(null);
        assertEquals("请输入银行卡号", message());
        type(R.id.met_bank_card_num, "6222000011112222");
        type(R.id.met_band_card_name, "测试");
        type(R.id.met_band_card_from_bank, "工商银行");
        request("111111");
        assertEquals("支付密码错误", message());
        // A wrong password adds no record and starts no screen.
        assertEquals(1, withdrawals().TotalRecords);
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
