/*
 * Stand-in for Ping++ (com.pingplusplus.android.Pingpp), which no registry serves. Payment is not rebuilt:
 * createPayment(activity, charge) opens the stand-in PaymentActivity with startActivityForResult(...,
 * REQUEST_CODE_PAYMENT), as upstream does, and that screen answers at once the way Ping++ answers: RESULT_OK with
 * the extras "pay_result", "error_msg" and "extra_msg". The answer is "cancel" (error_msg "user_cancelled"): the
 * user has not paid. Only a test's own call may change it: answerForTests("success") makes the following payments
 * answer paid ("fail" and "invalid" can be had the same way), answerForTests(null) goes back to "cancel". Nothing
 * in the app calls answerForTests. A charge that is not a JSON object answers "fail" / "invalid_charge".
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 241;

    private static final String DEFAULT_ANSWER = "cancel";
    private static volatile String answer = DEFAULT_ANSWER;
    private static volatile boolean debugLog;

    public static void enableDebugLog(boolean enable) {
        debugLog = enable;
    }

    public static void createPayment(Activity activity, String charge) {
        if (debugLog) {
            Log.d("Pingpp", "createPayment: " + charge);
        }
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_CHARGE, charge);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    /**
     * For tests only: the pay_result the following payments answer ("success", "fail", "cancel" or "invalid");
     * null restores the default "cancel".
     */
    public static void answerForTests(String payResult) {
        answer = payResult != null ? payResult : DEFAULT_ANSWER;
    }

    static String answer() {
        return answer;
    }
}
