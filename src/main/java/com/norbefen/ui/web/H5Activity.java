/*
 * Routable screen registered under "h5" that puts an H5Fragment in its container and hands the
 * back key to that fragment, which chooses between web history and closing the activity.
 */
package com.norbefen.ui.web;

import android.os.Bundle;

import com.github.mzule.activityrouter.annotation.Router;
import com.norbefen.R;
import com.norbefen.base.BaseActivity;

/**
 * 加载h5的页面
 */
@Router("h5")
public class H5Activity extends BaseActivity {


    private H5Fragment contentFragment;



    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_h5);
        setFullScreen(true);
        contentFragment = new H5Fragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, contentFragment).commit();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the activity directly here.
        if (contentFragment != null) contentFragment.backPage();
    }
}
