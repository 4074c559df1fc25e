/*
 * Walks through the security centre as user "test": first it changes the login password, then it
 * sets a payment password, each time through ModifyPasswordActivity after an SMS code. modify
 * opens the centre, taps one entry, takes the ModifyPasswordActivity it starts and asks for a code
 * with the TimeButton. It waits until that button disables itself and then types the code that
 * smsCode returns for 13800138000. The second step depends on the first, because the final login
 * check uses the new password abc12345.
 */
package com.norbefen.ui;

import android.widget.TextView;

import com.norbefen.R;
import com.norbefen.api.ApiClient;
import com.norbefen.api.ApiService;
import com.norbefen.base.BaseApplication;
import com.norbefen.model.other.EventInterface;
import com.norbefen.model.post.LoginPostModel;
import com.norbefen.ui.mime.AccountTest;

import org.junit.Test;

import widget.view.TimeButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SafeCenterActivityTest extends AccountTest {

    /** Opens the security centre, taps one of its entries and answers the SMS code on the screen it opens. */
    private ModifyPasswordActivity modify(int entry) throws Exception {
        SafeCenterActivity center = open("user/safecenter", SafeCenterActivity.class);
        tap(center.findViewById(entry));
        ModifyPasswordActivity modify = started(center, ModifyPasswordActivity.class);
        final TimeButton button = modify.mMetVerifyCode.getTimeButton();
        tap(button);
        await(() -> !button.isEnabled());
        type(modify.mMetVerifyCode, smsCode("13800138000"));
        return modify;
    }

    @Test
    public void changesTheLoginPasswordAndSetsThePaymentPassword() throws Exception {
        login("test", "123456");
        ApiService api = ApiClient.getInstance().getApiService();

        ModifyPasswordActivity login = modify(R.id.ll_login_pwd);
        // The phone number appears masked, with only its first three and last four digits shown.
        assertEquals(login.getString(R.string.verify_code_send_to, "138****8000"), ((TextView) login.findViewById(R.id.tv_send_to_phone)).getText().toString());
        type(login.mMetNewPassword, "abc12345");
        tap(login.findViewById(R.id.btn_confirm));
        await(login::isFinishing);
        assertTrue(events.contains(EventInterface.MODIFY_USER_PWD_SUCCESS));
        // Logging in with the new password must now succeed.
        assertEquals("Success", api.loginByUserName(new LoginPostModel("test", "abc12345")).blockingFirst().Status);

        ModifyPasswordActivity pay = modify(R.id.ll_safe_pwd);
        // A three-digit entry is refused with the input_pay_password dialog and the screen stays
        // open, while the six-digit entry below goes through.
        pay.mGpvPayPassword.setText("135");
        tap(pay.findViewById(R.id.btn_confirm));
        assertEquals(pay.getString(R.string.input_pay_password), dialogMessage());
        pay.mGpvPayPassword.setText("135790");
        tap(pay.findViewById(R.id.btn_confirm));
        await(pay::isFinishing);
        // Both the locally cached user and the server's login response must report that a payment
        // password now exists.
        assertTrue(BaseApplication.sMyApplication.getUserData(true).TradePassword);
        assertTrue(api.loginByUserName(new LoginPostModel("test", "abc12345")).blockingFirst().data.TradePassword);
    }
}
