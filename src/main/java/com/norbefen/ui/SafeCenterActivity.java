/*
 * Security settings page with two rows that open the password-change route, type 1 or 2. It stays
 * registered on EventBus from setup until onDestroy and closes itself when a
 * MODIFY_USER_PWD_SUCCESS event arrives.
 */
package com.norbefen.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.github.mzule.activityrouter.annotation.Router;
import com.norbefen.R;
import com.norbefen.base.BaseActivity;
import com.norbefen.model.other.EventInterface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Router("user/safecenter")
public class SafeCenterActivity extends BaseActivity {

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // Registering here must be paired with the unregister in onDestroy, or EventBus keeps a
        // reference to the finished activity.
        EventBus.getDefault().register(activityInstance);
        setContentView(R.layout.activity_safe_center);
        setToolbarTitleWithBack(getString(R.string.safe_center));
    }

    @OnClick({R.id.ll_login_pwd, R.id.ll_safe_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_login_pwd:
                // The type query value tells the modify page which password row was tapped: 1 for
                // login, 2 for the safe password.
                openPage("user/safecenter/modify?type=1");
                break;
            case R.id.ll_safe_pwd:
                openPage("user/safecenter/modify?type=2");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(activityInstance);
    }

    /**
     * Delivered on the main thread, so finish is called from the UI thread. Every other event type
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageResult(EventInterface event) {
        if (event.type == EventInterface.MODIFY_USER_PWD_SUCCESS) {
            finish();
        }
    }
}
