/*
 * Reads the crash details that the crash handler put in the launching intent, logs them, sends
 * them to the default analytics tracker as a fatal exception, and closes at once without ever
 * showing a view.
 */
package com.norbefen.ui.other;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.norbefen.base.BaseApplication;
import com.norbefen.widget.CustomActivityOnCrash;

/**
 * 保存崩溃信息到服务端
 */

public final class DefaultErrorActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String errorInfo = CustomActivityOnCrash.getErrorDetailsFromIntent(this, getIntent());
        Log.e("AppCrash~:", errorInfo);
        BaseApplication.sMyApplication.getDefaultTracker().send(new HitBuilders.ExceptionBuilder().setDescription("errorInfo:" + errorInfo).setFatal(true).build());//保存
        finish();


    }

}
