/*
 * Stand-in for Ping++'s PaymentActivity (com.pingplusplus.android.PaymentActivity), which no registry serves: the
 * screen Pingpp.createPayment opens. It reaches no payment channel: it closes at once with RESULT_OK and Ping++'s
 * extras pay_result / error_msg / extra_msg, "cancel" / "user_cancelled" unless a test chose another answer with
 * Pingpp.answerForTests (see Pingpp). The app's manifest must declare it, as upstream's AAR does.
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends Activity {
    static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String payResult = Pingpp.answer();
        String errorMsg;
        try {
            new JSONObject(String.valueOf(getIntent().getStringExtra(EXTRA_CHARGE)));
            errorMsg = errorMessage(payResult);
        } catch (JSONException e) {
            payResult = "fail";
            errorMsg = "invalid_charge";
        }
        Intent result = new Intent();
        result.putExtra("pay_result", payResult);
        result.putExtra("error_msg", errorMsg);
        result.putExtra("extra_msg", "");
        setResult(RESULT_OK, result);
        finish();
    }

    private static String errorMessage(String payResult) {
        switch (payResult) {
            case "cancel":
                return "user_cancelled";
            case "fail":
                return "channel_returns_fail";
            case "invalid":
                return "wx_app_not_installed";
            default:
                return "";
        }
    }
}
