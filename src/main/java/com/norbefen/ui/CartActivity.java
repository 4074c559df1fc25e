/*
 * Hosts the cart fragment in a full-screen activity that the router opens by the path "cart".
 */
package com.norbefen.ui;

import android.os.Bundle;

import com.github.mzule.activityrouter.annotation.Router;
import com.norbefen.R;
import com.norbefen.base.BaseActivity;
import com.norbefen.ui.main.CartFragment;

/**
 * 单独打开的购物车页面(不在主界面中时)
 */
@Router("cart")
public class CartActivity extends BaseActivity {

    @Override
    protected void initData2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cart);
        setFullScreen(true);
        // After recreation the fragment manager restores the fragment itself, so adding it only on
        // a fresh start avoids a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_cart_container, new CartFragment()).commit();
        }
    }
}
